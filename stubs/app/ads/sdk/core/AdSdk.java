// Stand-in for the ad SDK's entry point: init starts nothing.
package app.ads.sdk.core;

import android.app.Activity;

public class AdSdk {
    private static final AdSdk instance = new AdSdk();

    public static AdSdk getInstance() {
        return instance;
    }

    public void init(Activity activity) {
    }
}
