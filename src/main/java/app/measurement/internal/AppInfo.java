/*
 * Holds one app's stored state: an id fixed once when the object is made, plus a mutable attribute
 * map that flushing merges into.
 */
package app.measurement.internal;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** What the manager keeps for one app: its instance id, given when it is first stored, and its user attributes. */
public final class AppInfo {
    private final String appInstanceId = UUID.randomUUID().toString();
    public final Map<String, Object> attributes = new HashMap<>();

    public String getAppInstanceId() {
        return appInstanceId;
    }
}
