/*
 * Records the component a client is connected to; notifyComponent overwrites any earlier value
 * with the one given, even null.
 */
package app.measurement.internal;

import android.content.ComponentName;

/** A client of the measurement service; it keeps the component it is connected to. */
public final class ServiceClient {
    public ComponentName component;

    public static void notifyComponent(ServiceClient client, ComponentName componentName) {
        client.component = componentName;
    }
}
