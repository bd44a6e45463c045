/*
 * Covers choosing a server and how the main and report screens show it, the holding screen shown
 * on return to the foreground, and the wallpaper buttons that depend on the installer package.
 * choose opens the list from any screen with a server button, taps a row and returns whatever
 * follow lands on.
 */
package com.raltatix.cutespeedvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltatix.cutespeedvpn.activity.MainActivity;
import com.raltatix.cutespeedvpn.activity.ReportActivity;
import com.raltatix.cutespeedvpn.activity.ResumeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    final Application app = RuntimeEnvironment.getApplication();

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Activity choose(Activity main, int row) {
        main.findViewById(R.id.mServerButton).performClick();
        RecyclerView list = AppStart.follow().findViewById(R.id.mRecyclerView);
        // There are seven rows, matching serverNumber's range of 0 to 6.
        assertEquals(7, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        return AppStart.follow();
    }

    @Test
    public void choosingAServerShowsItOnMainAndReport() {
        MainActivity main = AppStart.launchMain();
        // Before any choice the main screen shows United States; row 5 is Japan and row 6 is
        // Singapore.
        assertEquals("United States", text(main, R.id.mCountry));
        Activity back = choose(main, 5);
        assertTrue(back instanceof MainActivity);
        assertEquals("Japan", text(back, R.id.mCountry));
        assertEquals(0xFFEF6C00, ((BitmapDrawable) back.findViewById(R.id.mCountryIcon).getBackground()).getBitmap().getPixel(0, 0));
        // A report built afresh shows Japan as well, since the choice lives in MyApplication's
        // static fields rather than in an intent.
        Activity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        assertEquals("Japan", text(report, R.id.mrepCountry));
        assertEquals("Singapore", text(choose(back, 6), R.id.mCountry));
    }

    @Test
    public void returnToForegroundShowsHoldingScreenThenMain() {
        AppStart.launchMain();
        assertEquals(1, AppStart.stack.size());
        ActivityController<? extends Activity> top = AppStart.stack.peek();
        // Stopping the only started activity while it is not finishing marks the app as in the
        // background, so the next start opens ResumeActivity first.
        top.pause().stop();
        top.restart().resume();
        assertEquals(ResumeActivity.class.getName(),
                shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
        // Following the holding screen ends on the main screen again.
        assertTrue(AppStart.follow() instanceof MainActivity);
    }

    @Test
    public void wallpaperButtonsShowOnlyWhenInstalledFromThePlayStore() {
        MainActivity main = AppStart.launchMain();
        assertEquals(View.GONE, main.findViewById(R.id.mWallButton).getVisibility());
        assertEquals(View.GONE, Robolectric.buildActivity(ReportActivity.class).setup().get()
                .findViewById(R.id.mPicListButton).getVisibility());

        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        // Pausing and resuming the main screen makes it check the installer again, so the button
        // appears without a relaunch; a new report screen checks when it starts.
        AppStart.stack.peek().pause().resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.mWallButton).getVisibility());
        assertEquals(View.VISIBLE, Robolectric.buildActivity(ReportActivity.class).setup().get()
                .findViewById(R.id.mPicListButton).getVisibility());
    }
}
