package com.raltatix.cutespeedvpn;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.ui.main.decor.AssetImages;

import com.app.ui.CountryItem;
import com.raltatix.cutespeedvpn.activity.ResumeActivity;

/**
 * Holds the chosen server, and opens the holding screen when the app comes back to the foreground
 * after all of its activities had stopped.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
    public static boolean enabled;
    /**
     * The chosen server, null until one is chosen.
     */
    public static CountryItem countryInfo;
    /**
     * The chosen server's number, 0 to 6 in the order of ServerActivity's list.
     */
    public static int serverNumber;
    public int startedActivities;
    public boolean inBackground;

    public static boolean isInstalledFromPlayStore(Context context) {
        return "com.android.vending".equals(
                context.getPackageManager().getInstallerPackageName(context.getPackageName()));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AssetImages.assets = getAssets();
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0 && inBackground) {
            inBackground = false;
            startActivity(new Intent(this, ResumeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A finishing activity (Cancel on the welcome panel) closes the app, it does not send it
        // to the background.
        if (--startedActivities == 0 && !activity.isFinishing())
            inBackground = true;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
