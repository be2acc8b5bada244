/*
 * Carries the app id that the manager uses as its map key.
 */
package app.measurement.internal;

/** Which app a call is about. */
public final class AppMetadata {
    public final String appId;

    public AppMetadata(String appId) {
        this.appId = appId;
    }
}
