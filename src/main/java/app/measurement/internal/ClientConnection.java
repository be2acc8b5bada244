/*
 * Wraps the ServiceClient whose component a connected-service task sets, as the tests check.
 */
package app.measurement.internal;

/** A service connection made for a client (see ServiceConnectedTask). */
public final class ClientConnection {
    public final ServiceClient client;

    public ClientConnection(ServiceClient client) {
        this.client = client;
    }
}
