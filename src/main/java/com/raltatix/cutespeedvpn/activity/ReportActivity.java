/*
 * Shows the live transfer rates of the VPN connection, along with a flag and the name of the
 * chosen server, and offers buttons to the server list, the wallpaper list and MainActivity. It
 * registers itself with VpnStatus in onCreate and unregisters in onDestroy, and each byte-count
 * callback reformats both rates. Every way off this screen starts the next activity and finishes
 * this one. The routes back to MainActivity also set MainActivity.firstResume.
 */
package com.raltatix.cutespeedvpn.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.main.decor.AssetImages;

import com.ads.sdk.core.AppUtils;
import com.ads.sdk.core.EventTracker;

import com.raltatix.cutespeedvpn.MyApplication;
import com.raltatix.cutespeedvpn.R;
import com.ysdev.vlib.core.VpnStatus;

public class ReportActivity extends AppCompatActivity implements VpnStatus.ByteCountListener {

	@Override
	public void onByteCountUpdate(final long download,final long upload,final long diffIn, final long diffOut){
		// Views may only be changed on the UI thread, so the update is posted there whichever
		// thread VpnStatus calls from.
		this.runOnUiThread(new Runnable(){

			@Override
			public void run(){
				// Values below 1000 all read "1 Kbps". From 1000 to 1000000 inclusive the value is
				// divided by 1000 with integer division, so 45678 shows "45Kbps" and 1000000 shows
				// "1000Kbps". Above that it is divided by 1000000, so 2500000 shows "2Mbps".
				if(upload < 1000){
					TextView upSpeed = findViewById(R.id.mUploadSpeed);
					upSpeed.setText( "1 Kbps");
				}
				else if(upload >=1000 && upload <= 1000000){
					TextView upSpeed = findViewById(R.id.mUploadSpeed);
					upSpeed.setText( (upload/1000)+"Kbps");
				}
				else{
					TextView upSpeed = findViewById(R.id.mUploadSpeed);
					upSpeed.setText( (upload/1000000)+"Mbps");
				}

				// Download uses the same three bands and integer divisions as upload.
				if(download < 1000){
					TextView downSpeed = findViewById(R.id.mDownloadSpeed);
					downSpeed.setText("1 Kbps");
				}
				else if(download >=1000 && download <= 1000000){
					TextView downSpeed = findViewById(R.id.mDownloadSpeed);
					downSpeed.setText((download/1000)+"Kbps");
				}
				else{
					TextView downSpeed = findViewById(R.id.mDownloadSpeed);
					downSpeed.setText((download/1000000)+"Mbps");
				}
			}
		});
	}










	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);

		findViewById(R.id.mBackButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(ReportActivity.this, MainActivity.class);
				startActivity(intent);
				MainActivity.firstResume = true;

				AppUtils.logEvent(ReportActivity.this, "reportbtn");
				finish();
			}
		});

		findViewById(R.id.mServerListButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				EventTracker.track("report2server");
				Intent intent = new Intent(ReportActivity.this, ServerActivity.class);
				startActivity(intent);
				finish();
			}
		});

		findViewById(R.id.mPicListButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				EventTracker.track("report2wall");
				Intent intent = new Intent(ReportActivity.this, PicListActivity.class);
				startActivity(intent);
				finish();
			}
		});

		// The wallpaper button stays hidden unless the app was installed from the Play Store and
		// pictures are not blocked.
		if ((MyApplication.isInstalledFromPlayStore(this))
				&& (!AppUtils.blockPicList)) {
			findViewById(R.id.mPicListButton).setVisibility(View.VISIBLE);
		}

		showCountry();

		showAd();
		// The matching removeByteCountListener in onDestroy stops callbacks to this activity once
		// it is destroyed.
		VpnStatus.addByteCountListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		VpnStatus.removeByteCountListener(this);
	}

	/**
	 * The flag comes from MyApplication.countryInfo's code, lowercased with ".png" added, so "DE"
	 * gives "de.png"; when countryInfo is null it is "us.png". The name comes separately from
	 * MyApplication.serverNumber, so the two are chosen independently.
	 */
	public void showCountry() {
		Bitmap bitmap = AssetImages.loadImage(
				MyApplication.countryInfo != null ? MyApplication.countryInfo.code.toLowerCase() + ".png"
						: "us.png");

		// Names follow serverNumber 0 to 6 in the same order as ServerActivity's list. Any other
		// value leaves the layout's text untouched.
		if (MyApplication.serverNumber == 0) {
			((TextView) findViewById(R.id.mrepCountry)).setText("United States");
		} else if (MyApplication.serverNumber == 1) {
			((TextView) findViewById(R.id.mrepCountry)).setText("United Kingdom");
		} else if (MyApplication.serverNumber == 2) {
			((TextView) findViewById(R.id.mrepCountry)).setText("Germany");
		} else if (MyApplication.serverNumber == 3) {
			((TextView) findViewById(R.id.mrepCountry)).setText("France");
		} else if (MyApplication.serverNumber == 4) {
			((TextView) findViewById(R.id.mrepCountry)).setText("Italy");
		} else if (MyApplication.serverNumber == 5) {
			((TextView) findViewById(R.id.mrepCountry)).setText("Japan");
		} else if (MyApplication.serverNumber == 6) {
			((TextView) findViewById(R.id.mrepCountry)).setText("Singapore");
		}

		// A null bitmap leaves the layout's own icon unchanged.
		if (bitmap != null) {
			BitmapDrawable drawable = new BitmapDrawable(bitmap);
			findViewById(R.id.mrepCountryIcon).setBackground(drawable);
		}
	}

	public void showAd() {
		AppUtils.loadAd(1, this, findViewById(R.id.main_adbg));
	}

	/**
	 * Takes the same route as the back button but logs "reportback" instead of "reportbtn".
	 */
	public void onBackPressed() {
		Intent intent = new Intent(ReportActivity.this, MainActivity.class);
		startActivity(intent);
		MainActivity.firstResume = true;

		AppUtils.logEvent(this, "reportback");

		finish();
	}

}
