/*
 * Stores attributes in two stages. prepare opens a batch and applyAttribute records values per app
 * id in it. flush then merges the batch into each app's AppInfo and closes the batch, so
 * getAppInfo sees values only after a flush.
 */
package app.measurement.internal;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the AppInfo of each app. Attributes go into a batch opened by prepare and are written
 * to their apps by flush.
 */
public final class MeasurementManager {
    private final Map<String, AppInfo> apps = new HashMap<>();
    private final Logger logger = new Logger();
    // app id to the attributes set on it in the open batch; null when no batch is open
    private Map<String, Map<String, Object>> pending;

    /**
     * Calling it again while a batch is open keeps that batch and its values.
     */
    public void prepare() {
        if (pending == null) {
            pending = new LinkedHashMap<>();
        }
    }

    public void applyAttribute(UserAttribute attribute, AppMetadata metadata) {
        // Needs an open batch from prepare. A repeated name overwrites, so setting plan to free
        // and then paid leaves paid.
        pending.computeIfAbsent(metadata.appId, id -> new LinkedHashMap<>()).put(attribute.name, attribute.value);
    }

    public void flush() {
        if (pending == null) {
            return;
        }
        for (Map.Entry<String, Map<String, Object>> app : pending.entrySet()) {
            // An app's AppInfo, and with it its instance id, is made only on its first flush;
            // later flushes merge into it and keep the id.
            apps.computeIfAbsent(app.getKey(), id -> new AppInfo()).attributes.putAll(app.getValue());
        }
        // After this, further attributes need another prepare.
        pending = null;
    }

    public AppInfo getAppInfo(AppMetadata metadata) {
        // Gives null for any app that has never been flushed.
        return apps.get(metadata.appId);
    }

    public Logger logger() {
        return logger;
    }
}
