package app.measurement.internal;

public final class SequencedTask implements Runnable {
    @Override
    public final void run() {
        // Preparation always runs before the attribute and its metadata are applied to the
        // service's manager.
        owner.manager.prepare();
        owner.manager.applyAttribute(first, second);
    }

    public SequencedTask(WorkerService service, UserAttribute attribute, AppMetadata metadata) {
        owner = service;
        first = attribute;
        second = metadata;
    }

    public final UserAttribute first;
    public final AppMetadata second;
    public final WorkerService owner;
}
