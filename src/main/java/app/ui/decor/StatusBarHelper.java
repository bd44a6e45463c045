/*
 * Makes an activity's status bar transparent and, optionally, tints it while keeping the content
 * below it. apply first lets the window draw under the status bar. Then, if a colour other than
 * white was set, it pads the content view by the status bar height and colours the bar. Below
 * KitKat both steps do nothing.
 */
package app.ui.decor;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarHelper {

	public Activity activity;

	// Color.WHITE (-1) means no status bar colour is applied
	public int statusBarColor = Color.WHITE;

	public StatusBarHelper(Activity activity) {
		this.activity = activity;
	}

	public static int getStatusBarHeight(Activity activity) {
		int height = 0;
		// Looks up the framework's status_bar_height dimension by name. An ID of 0 means it was
		// not found, and the height stays 0.
		int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) height = activity.getResources().getDimensionPixelSize(resourceId);
		Log.e("getStatusBarHeight", height + "");
		return height;
	}

	public static StatusBarHelper create(Activity activity) {
		return new StatusBarHelper(activity);
	}

	public final void setStatusBarColor(Activity activity, int statusColor) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			ViewGroup contentView = this.activity.getWindow().getDecorView().findViewById(android.R.id.content);
			// Needed because setTranslucent lets the window lay out under the status bar; without
			// the top padding, content would sit behind it.
			contentView.setPadding(0, getStatusBarHeight(this.activity), 0, 0);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// From API 21 the bar colour can be set on the window directly.
				activity.getWindow().setStatusBarColor(statusColor);
			} else {
				ViewGroup decorView = (ViewGroup) this.activity.getWindow().getDecorView();

				// On KitKat there is no window colour call, so a View as tall as the status bar,
				// filled with the colour, is added to the decor view instead.
				View statusBarView = new View(activity);
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
				statusBarView.setBackgroundColor(statusColor);
				decorView.addView(statusBarView, layoutParams);

			}
		}
	}

	public final void setTranslucent(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = activity.getWindow();
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				View decorView = window.getDecorView();
				// setStatusBarColor takes effect only when FLAG_TRANSLUCENT_STATUS is cleared and
				// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, as done here. LAYOUT_FULLSCREEN with
				// LAYOUT_STABLE lets content extend under the bar.
				window.clearFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(Color.TRANSPARENT);
			}else{
				WindowManager.LayoutParams winParams = window.getAttributes();
				final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
				// On KitKat the translucent status flag is added to the window attributes instead.
				winParams.flags |= bits;
				window.setAttributes(winParams);
			}
		}
	}

	public void apply() {
		// The window is made translucent before the padding and colour are applied. With the white
		// default the content is not padded and extends under the status bar.
		setTranslucent(activity);
		if (statusBarColor != Color.WHITE) {
			setStatusBarColor(activity, statusBarColor);
		}
	}

}
