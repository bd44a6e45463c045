// Stand-in for the ad SDK's banner helper: no ad is loaded or shown and nothing goes over the network.
package app.ads.sdk.core;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public class AdHelper {
    /** Ads are not blocked. */
    public static boolean blocked = false;

    public static void showBanner(int type, Activity activity, FrameLayout container) {
        Log.i("AdHelper", "showBanner");
    }
}
