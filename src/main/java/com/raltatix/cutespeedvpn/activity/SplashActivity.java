/*
 * The entry screen: it either asks the user to accept a welcome panel or moves on to MainActivity
 * once AppUtils.isReady(false) is true or a time limit runs out. Acceptance is stored as WlVal in
 * the "appall_info_data" preferences, so the panel appears on each launch until it is accepted.
 * Messages with what equal to 1 arriving through EventBus carry a dash-joined string that is split
 * and passed to MainActivity.setServerIps. AppUtils.pending is set in onCreate and cleared on
 * every path that starts MainActivity.
 */
package com.raltatix.cutespeedvpn.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.decor.StatusBarHelper;

import com.ads.sdk.core.AppUtils;
import com.ads.sdk.core.EventBus;

import com.raltatix.cutespeedvpn.R;

public class SplashActivity extends AppCompatActivity {
	public String currentState = "splash";

	/**
	 * WlVal is 0 until the welcome panel is accepted, then 1.
	 */
	public int getWelcomeFlag() {
		return getSharedPreferences("appall_info_data", MODE_PRIVATE).getInt("WlVal", 0);
	}

	public static void navigateToMainFrom(SplashActivity splashActivity) {
		splashActivity.scheduleMainNavigation();
	}

	public void setWelcomeFlag(int value) {
		SharedPreferences.Editor editor = getSharedPreferences("appall_info_data", MODE_PRIVATE).edit();
		editor.putInt("WlVal", value);
		// commit writes synchronously, so the flag is stored before navigation begins.
		editor.commit();
	}

	public final void showWelcomeBg() {
		findViewById(R.id.sl_welbg).setVisibility(View.VISIBLE);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// When the system only brings an existing task forward, this instance finishes without
		// showing anything.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
			return;
		}
		setContentView(R.layout.activity_splash);

		StatusBarHelper.create(this).apply();

		// The empty listener makes the panel clickable, so taps on it are consumed and do not
		// reach the views beneath it.
		findViewById(R.id.sl_welbg).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
			}
		});
		findViewById(R.id.mProtocol).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				try {
					// Opens this app's own store page through a market URI. If starting it throws,
					// the exception is printed and the splash stays open.
					Uri uri = Uri.parse("market://details?id=" + SplashActivity.this.getPackageName());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.setPackage("com.android.vending");
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		findViewById(R.id.mCancelButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				try {
					// Declining only closes the splash. The flag stays 0, so the panel shows again
					// on the next launch.
					finish();
				} catch (Throwable ex) {
				}
			}
		});
		findViewById(R.id.mAcceptButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				try {
					// The flag is written before navigation, so a later launch skips the panel
					// even if this one is interrupted.
					setWelcomeFlag(1);
					findViewById(R.id.sl_welbg).setVisibility(View.GONE);
					navigateToMainFrom(SplashActivity.this);
				} catch (Throwable ex) {
				}
			}
		});

		// cap nhat server lists
		EventBus.register(this, new Handler.Callback() {
			public boolean handleMessage(Message message) {
				try {
					if (message.what == 1) {
						// For example, "a-b-c" gives three parts. A string made only of dashes
						// gives an empty array and is skipped, and an obj that is not a String
						// throws ClassCastException, which the catch swallows.
						String[] parts = ((String) message.obj).split("-");
						if (parts.length > 0) {
							MainActivity.setServerIps(parts);
						}
					}
				} catch (Throwable ex) {
				}
				return false;
			}
		});

		AppUtils.pending = true;

		if (getWelcomeFlag() == 0) {
			currentState = "welcome";
			showWelcomeBg();
		} else {
			scheduleMainNavigation();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		AppUtils.onAppPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		AppUtils.onAppResume(this);
	}

	/**
	 * If AppUtils is ready now, MainActivity starts after one second. Otherwise readiness is
	 * checked again at 3 and 6 seconds, and at 9 seconds MainActivity starts regardless. Every
	 * path clears AppUtils.pending before finish.
	 */
	public final void scheduleMainNavigation() {
		if (AppUtils.isReady(false)) {
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					Intent intent = new Intent(SplashActivity.this, MainActivity.class);
					startActivity(intent);
					AppUtils.pending = false;
					finish();
				}
			}, 1000L);
			return;
		}

		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				if (AppUtils.isReady(false)) {
					Intent intent = new Intent(SplashActivity.this, MainActivity.class);
					startActivity(intent);
					AppUtils.pending = false;
					finish();
				} else {
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						@Override
						public void run() {
							if (AppUtils.isReady(false)) {
								Intent intent = new Intent(SplashActivity.this, MainActivity.class);
								startActivity(intent);
								AppUtils.pending = false;
								finish();
							} else {
								// The last fallback, after the third 3-second wait, starts
								// MainActivity without checking readiness.
								new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
									@Override
									public void run() {
										Intent intent = new Intent(SplashActivity.this, MainActivity.class);
										startActivity(intent);
										AppUtils.pending = false;
										finish();
									}
								}, 3000L);
							}
						}
					}, 3000L);
				}
			}
		}, 3000L);
	}

	@Override
	public void onBackPressed() {
		// Vô hiệu hóa nút quay lại
	}

}
