// Stand-in for the SDK's event tracker: each event is written to the log under its name, nothing is sent.
package com.ads.sdk.core;

import android.util.Log;

public class EventTracker {
    public static void track(String event) {
        Log.i("EventTracker", event);
    }
}
