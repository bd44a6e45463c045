// Stand-in for the analytics SDK: each event is written to the log under its name, nothing is sent.
package app.ads.sdk.core;

import android.util.Log;

public class Analytics {
    public static void logEvent(String event) {
        Log.i("Analytics", event);
    }
}
