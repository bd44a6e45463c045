/*
 * Lists seven servers, each a country code paired with its index, in a vertical RecyclerView
 * through ServerAdapter, and passes the main_adbg frame to AppUtils.loadAd. The back button and
 * the system back key both start MainActivity, set MainActivity.firstResume, log an event name and
 * finish.
 */
package com.raltatix.cutespeedvpn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.core.AppUtils;
import com.app.ui.CountryItem;
import com.app.ui.ServerAdapter;

import com.raltatix.cutespeedvpn.R;

import java.util.ArrayList;
import java.util.List;

public class ServerActivity extends AppCompatActivity {
	public void showAd() {
		FrameLayout adbg = findViewById(R.id.main_adbg);
		AppUtils.loadAd(1, this, adbg);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_server);

		findViewById(R.id.mBackButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(ServerActivity.this, MainActivity.class);
				startActivity(intent);
				MainActivity.firstResume = true;

				AppUtils.logEvent(ServerActivity.this, "serverbtn");

				finish();
			}
		});
		// The list is rebuilt on every onCreate, so the order here is the only source of each
		// index.
		List<CountryItem> list = new ArrayList<>();
		// The numbers run 0 to 6 in the same order as the names ReportActivity shows for
		// serverNumber 0 to 6. Keep both in step.
		list.add(new CountryItem("US", 0));
		list.add(new CountryItem("UK", 1));
		list.add(new CountryItem("DE", 2));
		list.add(new CountryItem("FR", 3));
		list.add(new CountryItem("IT", 4));
		list.add(new CountryItem("JP", 5));
		list.add(new CountryItem("SG", 6));

		// The RecyclerView is looked up once per call below. A cache size of 100 is well above the
		// seven rows, so rows scrolled off screen are kept instead of being rebound.
		ServerAdapter adapter = new ServerAdapter(list);
		((RecyclerView) findViewById(R.id.mRecyclerView)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		((RecyclerView) findViewById(R.id.mRecyclerView)).setAdapter(adapter);
		((RecyclerView) findViewById(R.id.mRecyclerView)).setItemViewCacheSize(100);

		showAd();
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(ServerActivity.this, MainActivity.class);
		startActivity(intent);
		MainActivity.firstResume = true;

		AppUtils.logEvent(ServerActivity.this, "serverback");
		// Logs "serverback", unlike the "serverbtn" logged by the back button.
		finish();
	}
}
