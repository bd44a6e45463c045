/*
 * Drives a full connect under Robolectric: the connect button, the consent screen, the service
 * start, then the status and speed screens. tapConnect plays the system's part, handing back the
 * consent result and delivering the start intent to a service built by hand. Each test then
 * follows the app with AppStart from that point.
 */
package com.raltatix.cutespeedvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.VpnService;
import android.os.Looper;
import android.widget.TextView;

import app.vpn.profile.service.ProfileManager;

import com.raltatix.cutespeedvpn.activity.MainActivity;
import com.raltatix.cutespeedvpn.activity.ReportActivity;
import com.ysdev.vlib.core.LaunchVPN;
import com.ysdev.vlib.core.OpenVPNService;
import com.ysdev.vlib.core.VpnProfile;
import com.ysdev.vlib.core.VpnStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectTest {
    final Application app = RuntimeEnvironment.getApplication();
    OpenVPNService service;
    MainActivity main;
    VpnProfile profile;

    @After
    public void clearServers() {
        // tapConnect sets this property, and clearing it keeps later tests on their own server
        // list.
        System.clearProperty("servers");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps connect and plays the host: the user's consent, then starting the service. */
    void tapConnect() {
        System.setProperty("servers", "127.0.0.1");
        // Binding to OpenVPNService now resolves to this instance, so the app and the test share
        // one service object.
        service = Robolectric.buildService(OpenVPNService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OpenVPNService.class),
                service.onBind(new Intent(OpenVPNService.START_SERVICE)));
        main = AppStart.launchMain();
        main.findViewById(R.id.mConnectButton).performClick();
        Activity launch = AppStart.follow();
        assertTrue(launch instanceof LaunchVPN);
        // Answers the consent screen as if the user accepted, which lets LaunchVPN finish and hand
        // control back to the main screen.
        shadowOf(launch).receiveResult(VpnService.prepare(app), Activity.RESULT_OK, null);
        assertTrue(AppStart.follow() == main);
        Intent start; // bindService is recorded there too
        while ((start = shadowOf(app).getNextStartedService()).getAction() != null);
        profile = ProfileManager.get(app, start.getStringExtra(LaunchVPN.EXTRA_KEY));
        // The service is started by hand because the shadow only records the start request.
        service.onStartCommand(start, 0, 1);
    }

    @Test
    public void connectShowsWaitThenConnectedAndOpensTheReport() {
        tapConnect();
        // The host comes from the servers property set in tapConnect, while the port comes from
        // the app itself.
        assertEquals("127.0.0.1", profile.mServerName);
        assertEquals("28864", profile.mServerPort);
        // Before the looper runs, the button shows Wait and the rate is 0; following then runs the
        // pending state changes, which open the report and switch to Connected and 1.
        assertEquals("Wait", text(main, R.id.mConnectButton));
        assertEquals(0, main.getRateValue());
        assertTrue(AppStart.follow() instanceof ReportActivity);
        assertEquals("Connected", text(main, R.id.mConnectButton));
        assertEquals(1, main.getRateValue());
    }

    @Test
    public void reportShowsSpeedsInThreeBands() {
        tapConnect();
        Activity report = AppStart.follow();
        // The expected strings mark the band edges: 1000000 still reads in Kbps while 2500000
        // reads in Mbps, and 999 gets the spaced Kbps form.
        VpnStatus.updateByteCount(1500, 2500000);
        assertEquals("1Kbps", text(report, R.id.mDownloadSpeed));
        assertEquals("2Mbps", text(report, R.id.mUploadSpeed));
        VpnStatus.updateByteCount(999, 1000000);
        assertEquals("1 Kbps", text(report, R.id.mDownloadSpeed));
        assertEquals("1000Kbps", text(report, R.id.mUploadSpeed));
    }

    @Test
    public void tappingAgainDisconnectsAndForgetsTheProfile() {
        tapConnect();
        // Leaves the report by its back button, so following returns to the main screen, which
        // still shows the connection.
        AppStart.follow().findViewById(R.id.mBackButton).performClick();
        Activity again = AppStart.follow();
        assertEquals("Connected", text(again, R.id.mConnectButton));
        again.findViewById(R.id.mConnectButton).performClick();
        // The disconnect is posted to the main looper; once it runs, the profile is gone from
        // ProfileManager as well as from the button text.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Not Connected", text(again, R.id.mConnectButton));
        assertNull(ProfileManager.get(app, profile.getUUID().toString()));
    }
}
