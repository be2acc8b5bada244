/*
 * Runnable that, when run, passes a connected service's component name and the connection's client
 * to the static notifyComponent.
 */
package app.measurement.internal;

import android.content.ComponentName;

public final class ServiceConnectedTask implements Runnable {
    @Override
    public final void run() {
        // The client is read from the connection when the task runs, not when it is built.
        ServiceClient.notifyComponent(connection.client, componentName);
    }

    public final ComponentName componentName;
    public final ClientConnection connection;

    public ServiceConnectedTask(ClientConnection connection, ComponentName componentname) {
        this.connection = connection;
        componentName = componentname;
    }
}
