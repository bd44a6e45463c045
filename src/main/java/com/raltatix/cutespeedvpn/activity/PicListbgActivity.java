/*
 * Previews one asset image with Glide and, when asked, sets it as the system wallpaper. The image
 * is whatever the static selectedPicUri holds when this activity starts, and its default points at
 * piclist/1.png. After a successful set it starts PicListActivity again and finishes. On failure
 * it shows an error toast and finishes without starting the list.
 */
package com.raltatix.cutespeedvpn.activity;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ads.sdk.core.EventTracker;
import com.bumptech.glide.Glide;

import com.raltatix.cutespeedvpn.R;

import java.io.InputStream;

public class PicListbgActivity extends AppCompatActivity {

	/**
	 * Shared by every instance. PicListActivity overwrites it on each tap.
	 */
	public static String selectedPicUri = "file:///android_asset/piclist/1.png";
	public static String assetPath = "piclist/1.png";

	public static void setWallpaperFrom(PicListbgActivity activity) {
		activity.setWallpaper();
	}

	public void backToPicList() {
		Intent intent = new Intent(this, PicListActivity.class);
		startActivity(intent);
		finish();
	}

	public final void setWallpaper() {
		WallpaperManager manager = WallpaperManager.getInstance(this);

		assetPath = selectedPicUri.replace("file:///android_asset/", "");
		// try-with-resources closes the stream after setStream has read it, whether the call
		// succeeds or throws.
		try (InputStream stream = getResources().getAssets().open(assetPath)) {

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				manager.setStream(stream);
			} else {
				manager.setStream(stream);
			}

			Toast.makeText(this, "Wallpaper set success", Toast.LENGTH_SHORT).show();

			Intent intent = new Intent(this, PicListActivity.class);
			startActivity(intent);

			EventTracker.track("setwall");

			finish();
		} catch (Throwable e) {
			e.printStackTrace();
			EventTracker.track("setwallerror");
			Toast.makeText(this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	public void onBackPressed() {
		backToPicList();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_piclist_info);
		Glide.with(this).load(selectedPicUri).centerCrop()
				.placeholder(R.mipmap.cute_main_btn_wp)
				.into((ImageView) findViewById(R.id.wlpic_bg));

		findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				PicListbgActivity.this.backToPicList();
			}
		});
		findViewById(R.id.wlstbtn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				PicListbgActivity.setWallpaperFrom(PicListbgActivity.this);
			}
		});
	}
}
