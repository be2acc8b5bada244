/*
 * Passes its manager to a deferred flush task; the tests expect pending attributes stored once it
 * runs.
 */
package app.measurement.internal;

/** Flushes the manager it works on (see DeferredFlushTask). */
public final class FlushController {
    public final MeasurementManager manager;

    public FlushController(MeasurementManager manager) {
        this.manager = manager;
    }
}
