/*
 * Runnable that, when run, prepares the worker service's manager and then applies one user
 * attribute for the given app metadata.
 */
package app.measurement.internal;

public final class SequencedTask implements Runnable {
    @Override
    public final void run() {
        // Each run calls prepare before it applies the attribute.
        owner.manager.prepare();
        owner.manager.applyAttribute(attribute, metadata);
    }

    public SequencedTask(WorkerService service, UserAttribute attribute, AppMetadata metadata) {
        owner = service;
        this.attribute = attribute;
        this.metadata = metadata;
    }

    public final UserAttribute attribute;
    public final AppMetadata metadata;
    public final WorkerService owner;
}
