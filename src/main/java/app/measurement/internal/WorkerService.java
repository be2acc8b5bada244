/*
 * Holds the manager that a sequenced task applies user attributes through; the tests build one per
 * attribute.
 */
package app.measurement.internal;

/** Applies user attributes through the manager it works on (see SequencedTask). */
public final class WorkerService {
    public final MeasurementManager manager;

    public WorkerService(MeasurementManager manager) {
        this.manager = manager;
    }
}
