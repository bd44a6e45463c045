/*
 * Shows the launcher layout for two seconds, then starts MainActivity with firstResume set, logs
 * "appsume" and finishes. The back key does nothing in the meantime.
 */
package com.raltatix.cutespeedvpn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.ads.sdk.core.AppUtils;

import com.raltatix.cutespeedvpn.R;

public class ResumeActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// When the system has only brought an existing task to the front, this instance finishes
		// at once and the current screen stays in place.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
			return;
		}

		setContentView(R.layout.activity_launcher);

		// Hoãn 2 giây rồi chuyển sang MainActivity
		navigateToMainDelayed();
	}

	@Override
	public void onBackPressed() {
		// Vô hiệu hóa nút quay lại
	}

	public final void navigateToMainDelayed() {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(ResumeActivity.this, MainActivity.class);
				startActivity(intent);
				// startActivity does not run the new activity's callbacks straight away, so
				// setting the flag just after it still takes effect first.
				MainActivity.firstResume = true;

				AppUtils.logEvent(ResumeActivity.this, "appsume");

				finish();
			}
		}, 2000L);
	}
}
