/*
 * Walks the secondary screens from the main one: settings, the server list, the rating panel, and
 * the wallpaper grid with its preview. launchFromPlayStore sets the installer package before
 * launch, because the wallpaper button shows only for that installer. AppStart.follow moves the
 * task on after each tap, so a finishing screen is popped and the one below it restarted.
 */
package com.raltatix.cutespeedvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.decor.DividerItemDecoration;

import com.raltatix.cutespeedvpn.activity.MainActivity;
import com.raltatix.cutespeedvpn.activity.PicListActivity;
import com.raltatix.cutespeedvpn.activity.PicListbgActivity;
import com.raltatix.cutespeedvpn.activity.ServerActivity;
import com.raltatix.cutespeedvpn.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    final Application app = RuntimeEnvironment.getApplication();

    MainActivity launchFromPlayStore() {
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        return AppStart.launchMain();
    }

    @Test
    public void mainButtonsOpenTheirScreens() {
        MainActivity main = launchFromPlayStore();
        main.findViewById(R.id.mSettingButton).performClick();
        Activity settings = AppStart.follow();
        assertTrue(settings instanceof SettingActivity);
        // Settings only finishes, so following restarts the same MainActivity instance rather than
        // creating a new one.
        settings.findViewById(R.id.mBackButton).performClick();
        assertTrue(AppStart.follow() == main);

        main.findViewById(R.id.mServerButton).performClick();
        assertTrue(AppStart.follow() instanceof ServerActivity);
        AppStart.stack.peek().get().onBackPressed();
        // The back key finishes the server list; the cast holds because follow returns the
        // restarted main screen.
        main = (MainActivity) AppStart.follow();

        main.findViewById(R.id.mWallButton).performClick();
        assertTrue(AppStart.follow() instanceof PicListActivity);
    }

    @Test
    public void ratingPanelLightsStarsAndSubmits() {
        // Presetting this value makes the rating panel visible at launch, and the close button
        // then hides it.
        app.getSharedPreferences("all_info_data", 0).edit().putInt("GdRtVal", 1).commit();
        MainActivity main = AppStart.launchMain();
        View panel = main.findViewById(R.id.mainRtbg);
        assertEquals(View.VISIBLE, panel.getVisibility());
        main.findViewById(R.id.mainxbtn).performClick();
        assertEquals(View.GONE, panel.getVisibility());

        int[] stars = {R.id.star_1, R.id.star_2, R.id.star_3, R.id.star_4, R.id.star_5};
        main.findViewById(R.id.star_3).performClick();
        // Tapping the third star lights stars one to three (indexes 0 to 2) and leaves stars four
        // and five dim.
        for (int i = 0; i < 5; i++)
            assertEquals(i <= 2 ? R.mipmap.cute_sz_rate_star1 : R.mipmap.cute_sz_rate_star0,
                    shadowOf(((ImageView) main.findViewById(stars[i])).getDrawable()).getCreatedFromResId());
        // With three stars Submit opens nothing, while with five stars it opens the store page,
        // hides the panel and leaves getRateValue at 2.
        main.findViewById(R.id.mSubmitButton).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());

        panel.setVisibility(View.VISIBLE);
        main.findViewById(R.id.star_5).performClick();
        main.findViewById(R.id.mSubmitButton).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertEquals(2, main.getRateValue());
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void chosenWallpaperIsPreviewedAndSet() {
        launchFromPlayStore().findViewById(R.id.mWallButton).performClick();
        RecyclerView grid = AppStart.follow().findViewById(R.id.wlpiclist);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        DividerItemDecoration decoration = (DividerItemDecoration) grid.getItemDecorationAt(0);
        // A ColorDrawable replaces the divider so that its bounds can be read after drawing; the
        // state argument is passed as null.
        decoration.divider = new ColorDrawable();
        decoration.onDraw(new Canvas(), grid, null);
        View last = grid.getChildAt(grid.getChildCount() - 1);
        // The bounds are set for each child in turn, so after onDraw they hold the last child's:
        // the full grid width, from that child's bottom down one pixel.
        assertEquals(new Rect(0, last.getBottom(), grid.getWidth(), last.getBottom() + 1), decoration.divider.getBounds());
        // Position 2 is the third picture, so the preview receives piclist/3.png as its asset URI.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity preview = AppStart.follow();
        assertEquals("file:///android_asset/piclist/3.png", PicListbgActivity.selectedPicUri);
        preview.findViewById(R.id.wlstbtn).performClick();
        assertTrue(AppStart.follow() instanceof PicListActivity);
        // The system wallpaper file is decoded back, and its first pixel must match the chosen
        // picture's.
        assertEquals(0xFF1E88E5, BitmapFactory.decodeFileDescriptor(WallpaperManager.getInstance(app)
                .getWallpaperFile(WallpaperManager.FLAG_SYSTEM).getFileDescriptor()).getPixel(0, 0));

        // A URI that names no asset makes the set button fail, and the failure is reported as a
        // toast.
        PicListbgActivity.selectedPicUri = "file:///android_asset/piclist/none.png";
        Robolectric.buildActivity(PicListbgActivity.class).setup().get().findViewById(R.id.wlstbtn).performClick();
        assertEquals("Error setting wallpaper", ShadowToast.getTextOfLatestToast());
    }
}
