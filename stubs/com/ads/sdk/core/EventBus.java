// Stand-in for the SDK's remote config: the system property "servers" (servers joined by "-") is
// delivered as a what == 1 message on the main looper; unset, nothing is delivered.
package com.ads.sdk.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class EventBus {
    public static void register(Activity activity, Handler.Callback callback) {
        String servers = System.getProperty("servers");
        if (servers != null) {
            Handler handler = new Handler(Looper.getMainLooper(), callback);
            handler.sendMessage(handler.obtainMessage(1, servers));
        }
    }
}
