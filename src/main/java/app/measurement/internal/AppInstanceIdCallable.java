package app.measurement.internal;

import java.util.concurrent.Callable;

public final class AppInstanceIdCallable implements Callable {
    @Override
    public final Object call() {
        AppInfo f1 = helper.getAppInfo(config);
        // When no app info exists for this metadata, the error is logged and the call returns null
        // instead of an id.
        if (f1 == null) {
            helper.logger().error.log("App info was null when attempting to get app instance id");
            return null;
        }
        return f1.getAppInstanceId();
    }

    public final MeasurementManager helper;
    public final AppMetadata config;

    public AppInstanceIdCallable(MeasurementManager manager, AppMetadata metadata) {
        helper = manager;
        config = metadata;
    }
}
