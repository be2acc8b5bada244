/*
 * Callable that reads the app instance id for one app's metadata from the manager's stored app
 * info.
 */
package app.measurement.internal;

import java.util.concurrent.Callable;

public final class AppInstanceIdCallable implements Callable {
    @Override
    public final Object call() {
        AppInfo appInfo = manager.getAppInfo(metadata);
        // When there is no app info for this metadata, it logs an error and returns null instead
        // of throwing.
        if (appInfo == null) {
            manager.logger().error.log("App info was null when attempting to get app instance id");
            return null;
        }
        return appInfo.getAppInstanceId();
    }

    public final MeasurementManager manager;
    public final AppMetadata metadata;

    public AppInstanceIdCallable(MeasurementManager manager, AppMetadata metadata) {
        this.manager = manager;
        this.metadata = metadata;
    }
}
