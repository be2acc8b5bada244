/*
 * Writes error messages to the Android log at error level under the tag Measurement, where the
 * tests read them back.
 */
package app.measurement.internal;

import android.util.Log;

/** The manager's logger; error writes at error level to Android's log. */
public final class Logger {
    public final ErrorLog error = new ErrorLog();

    public static final class ErrorLog {
        public void log(String message) {
            Log.e("Measurement", message);
        }
    }
}
