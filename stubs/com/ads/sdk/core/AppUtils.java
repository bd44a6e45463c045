// Stand-in for the ad SDK's app helper: no ads are loaded, so it is always ready; events go to the log.
package com.ads.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class AppUtils {
    public static boolean pending;
    public static boolean blockPicList = false;

    public static void onAppPause(Activity activity) {
    }

    public static void onAppResume(Activity activity) {
    }

    public static boolean isReady(boolean wait) {
        return true;
    }

    public static void loadAd(int type, Activity activity, FrameLayout container) {
        Log.i("AppUtils", "loadAd");
    }

    public static void logEvent(Context context, String event) {
        Log.i("AppUtils", event);
    }
}
