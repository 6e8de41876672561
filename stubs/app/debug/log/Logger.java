package debug.log;

import android.util.Log;

/**
 * Stand-in for the outside debug logging library the app calls; it writes to Android's log.
 */
public final class Logger {

    private static final String TAG = "cash";

    private Logger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
