/*
 * Checks the launch path: the welcome panel on first run, its store link, Accept and Cancel, the
 * skipped panel on later runs, and the server list taken from the servers property. Each test
 * starts through AppStart.launch, which resets the app's static state first.
 */
package com.raltatix.cutespeedvpn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.raltatix.cutespeedvpn.activity.MainActivity;
import com.raltatix.cutespeedvpn.activity.SplashActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearServers() {
        System.clearProperty("servers");
    }

    @Test
    public void firstLaunchShowsWelcomePanelAndAcceptOpensMainAfterDelay() {
        Activity splash = AppStart.launch();
        assertTrue(splash instanceof SplashActivity);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.sl_welbg).getVisibility());

        splash.findViewById(R.id.mProtocol).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        // The store link opens the app's own details page and is pinned to the store's package.
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertEquals("com.android.vending", store.getPackage());

        splash.findViewById(R.id.mAcceptButton).performClick();
        assertEquals(1, app.getSharedPreferences("appall_info_data", 0).getInt("WlVal", 0));
        // Accept saves the flag at once but opens the main screen only after a delay: at 999 ms
        // nothing has started yet, and follow then runs the rest of the queue.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertTrue(AppStart.follow() instanceof MainActivity);
    }

    @Test
    public void cancelClosesTheApp() {
        AppStart.launch().findViewById(R.id.mCancelButton).performClick();
        // follow returns null when no activity is left, so Cancel finishes the splash screen and
        // leaves the flag unset.
        assertNull(AppStart.follow());
        assertEquals(0, app.getSharedPreferences("appall_info_data", 0).getInt("WlVal", 0));
    }

    @Test
    public void laterLaunchSkipsThePanel() {
        assertTrue(AppStart.launchMain() instanceof MainActivity);
    }

    @Test
    public void serverListArrivesFromTheRemoteConfig() {
        // The addresses in the property are split on "-", and their order is kept.
        System.setProperty("servers", "127.0.0.1-127.0.0.2");
        AppStart.launchMain();
        assertArrayEquals(new String[] {"127.0.0.1", "127.0.0.2"}, MainActivity.serverIps);
    }
}
