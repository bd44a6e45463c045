// Stand-in for the VPN library's launch activity: finds the profile by its UUID, asks the user's
// consent to a VPN where Android needs it, starts OpenVPNService with the profile and closes.
package com.ysdev.vlib.core;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

import app.vpn.profile.service.ProfileManager;

public class LaunchVPN extends Activity {
    public static final String EXTRA_KEY = "de.blinkt.openvpn.shortcutProfileUUID";
    private static final int START_VPN_PROFILE = 70;
    private String uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uuid = getIntent().getStringExtra(EXTRA_KEY);
        if (ProfileManager.get(this, uuid) == null) {
            finish();
            return;
        }
        Intent consent = VpnService.prepare(this);
        if (consent != null)
            startActivityForResult(consent, START_VPN_PROFILE);
        else
            onActivityResult(START_VPN_PROFILE, RESULT_OK, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == START_VPN_PROFILE && resultCode == RESULT_OK)
            startService(new Intent(this, OpenVPNService.class).putExtra(EXTRA_KEY, uuid));
        finish();
    }
}
