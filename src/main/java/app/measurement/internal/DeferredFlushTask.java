/*
 * Runnable that calls flush on the manager held by the given flush controller when it runs.
 */
package app.measurement.internal;

public final class DeferredFlushTask implements Runnable {
    @Override
    public final void run() {
        owner.manager.flush();
    }

    public DeferredFlushTask(FlushController controller, boolean force) {
        owner = controller;
        this.force = force;
    }

    public final boolean force;
    public final FlushController owner;
}
