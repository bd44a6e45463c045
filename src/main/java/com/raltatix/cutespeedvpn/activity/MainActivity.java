/*
 * Main screen of the VPN client. While visible it binds to the OpenVPN service and listens to
 * VpnStatus, and it shows each connection level on the connect button, the background and the
 * foreground images. Tapping connect fills a decoded config template with a randomly picked server
 * and a port, turns the result into a VpnProfile named after the device model, saves it and passes
 * its UUID to LaunchVPN. Tapping again stops the tunnel through the bound service and removes that
 * profile. A rating value kept in shared preferences goes from 0 to 1 after the first connection
 * the user asked for succeeds, and to 2 once the rating panel is submitted.
 */
package com.raltatix.cutespeedvpn.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.sdk.core.AdHelper;
import app.ads.sdk.core.AdSdk;
import app.ads.sdk.core.Analytics;
import app.main.binding.MainBinding;
import app.ui.main.decor.AssetImages;
import app.ui.decor.StatusBarHelper;
import app.vpn.service.OpenVpnServiceInternal;
import app.vpn.profile.service.ProfileManager;

import com.raltatix.cutespeedvpn.MyApplication;
import com.raltatix.cutespeedvpn.R;
import com.ysdev.vlib.core.ConfigParser;
import com.ysdev.vlib.core.ConnectionStatus;
import com.ysdev.vlib.core.LaunchVPN;
import com.ysdev.vlib.core.OpenVPNService;
import com.ysdev.vlib.core.VpnProfile;
import com.ysdev.vlib.core.VpnStatus;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class MainActivity
        extends AppCompatActivity
        implements VpnStatus.StateListener
{

    /**
     * Static, so it lives for the whole process: the banner in onResume is shown only on the first
     * resume after the process starts, not again when the activity is recreated.
     */
    public static boolean firstResume=true;
    /**
     * Set in updateConnectionUi when the rating value first moves to 1. onResume reads it once and
     * clears it, so the rating background appears on the next resume rather than in the middle of
     * a connection update.
     */
    public static boolean pendingRtBg=false;
    /**
     * Empty until onCreate decodes encodedConfigTemplate into it. Because it is static, the decode
     * happens once per process. startVpn uses it as a String.format template.
     */
    public static String  configTemplate="";
    public static String  encodedConfigTemplate="Y2xpZW50CnByb3RvIHVkcApleHBsaWNpdC1leGl0LW5vdGlmeQpyZW1vdGUgJXMgJXMKZGV2IHR1\nbgpyZXNvbHYtcmV0cnkgaW5maW5pdGUKbm9iaW5kCnBlcnNpc3Qta2V5CnBlcnNpc3QtdHVuCnJl\nbW90ZS1jZXJ0LXRscyBzZXJ2ZXIKdmVyaWZ5LXg1MDktbmFtZSBzZXJ2ZXJfZ1ZEcDdxNnhFQklP\nZU5mUyBuYW1lCmF1dGggU0hBMjU2CmF1dGgtbm9jYWNoZQpjaXBoZXIgQUVTLTEyOC1HQ00KdGxz\nLWNsaWVudAp0bHMtdmVyc2lvbi1taW4gMS4yCnRscy1jaXBoZXIgVExTLUVDREhFLUVDRFNBLVdJ\nVEgtQUVTLTEyOC1HQ00tU0hBMjU2Cmlnbm9yZS11bmtub3duLW9wdGlvbiBibG9jay1vdXRzaWRl\nLWRucwpzZXRlbnYgb3B0IGJsb2NrLW91dHNpZGUtZG5zICMgUHJldmVudCBXaW5kb3dzIDEwIERO\nUyBsZWFrCnZlcmIgMwpjb21wcmVzcyBsejQtdjIKPGNhPgotLS0tLUJFR0lOIENFUlRJRklDQVRF\nLS0tLS0KTUlJQndUQ0NBV2VnQXdJQkFnSUpBTElwNXYrdnRpQVZNQW9HQ0NxR1NNNDlCQU1DTUI0\neEhEQWFCZ05WQkFNTQpFMk51WDB4RlF6TndVa2huZVRWU2RuWnRibTR3SGhjTk1qRXdNekUxTURn\nME5ESTVXaGNOTXpFd016RXpNRGcwCk5ESTVXakFlTVJ3d0dnWURWUVFEREJOamJsOU1SVU16Y0ZK\nSVozazFVbloyYlc1dU1Ga3dFd1lIS29aSXpqMEMKQVFZSUtvWkl6ajBEQVFjRFFnQUVqTU8xMGVv\ncFpxT3NDOU1SdHNvbmhrSWI0RS9kVGdxcEIwaGtMd3RsVVlrLwpWRkNSS0RGMHczLzlIRlMwRFZu\ncEIyRFhXdFhsa09FbGxLdDE3SW9wQXFPQmpUQ0JpakFkQmdOVkhRNEVGZ1FVCkwydW51dlRwSnln\nbFZpYzVIUi9UT1NZL2o0VXdUZ1lEVlIwakJFY3dSWUFVTDJ1bnV2VHBKeWdsVmljNUhSL1QKT1NZ\nL2o0V2hJcVFnTUI0eEhEQWFCZ05WQkFNTUUyTnVYMHhGUXpOd1VraG5lVFZTZG5adGJtNkNDUUN5\nS2ViLwpyN1lnRlRBTUJnTlZIUk1FQlRBREFRSC9NQXNHQTFVZER3UUVBd0lCQmpBS0JnZ3Foa2pP\nUFFRREFnTklBREJGCkFpQXorcFF6R1RnNE83cFplSWZHc3FZVTl3SzJkMDRGWVJpL3BVcVAwb2lR\nNHdJaEFMNUk0VWMyMWpXcW96Mm4KL3B5cnNXTmYyb2NyZGVkaDJtTHp2MExnbzZ2YQotLS0tLUVO\nRCBDRVJUSUZJQ0FURS0tLS0tCjwvY2E+CjxjZXJ0PgotLS0tLUJFR0lOIENFUlRJRklDQVRFLS0t\nLS0KTUlJQnlUQ0NBVytnQXdJQkFnSVFhOUdxNVFVODJqdUlJV1VzN0o2aE1EQUtCZ2dxaGtqT1BR\nUURBakFlTVJ3dwpHZ1lEVlFRRERCTmpibDlNUlVNemNGSklaM2sxVW5aMmJXNXVNQjRYRFRJeE1E\nTXhOVEE0TkRVeE5Wb1hEVEl6Ck1EWXhPREE0TkRVeE5Wb3dEVEVMTUFrR0ExVUVBd3dDZG5Bd1dU\nQVRCZ2NxaGtqT1BRSUJCZ2dxaGtqT1BRTUIKQndOQ0FBUlBrbS9RM1c2OEREWjdMWUJnS1NNL3Bi\namtjRDBOMFA0NEs0NldRUTEzVis5S2tFUVR5MWUvbDdXVQp1S2VHV0lKaC95TmY2dmhwV0VHamZX\nZ3YvQXRFbzRHZk1JR2NNQWtHQTFVZEV3UUNNQUF3SFFZRFZSME9CQllFCkZCVyt3Vzk2RThwTkZE\nR3NIeTZaTUFKOFI2Z1pNRTRHQTFVZEl3UkhNRVdBRkM5cnA3cjA2U2NvSlZZbk9SMGYKMHprbVA0\nK0ZvU0trSURBZU1Sd3dHZ1lEVlFRRERCTmpibDlNUlVNemNGSklaM2sxVW5aMmJXNXVnZ2tBc2lu\nbQovNisySUJVd0V3WURWUjBsQkF3d0NnWUlLd1lCQlFVSEF3SXdDd1lEVlIwUEJBUURBZ2VBTUFv\nR0NDcUdTTTQ5CkJBTUNBMGdBTUVVQ0lEekMxSlIzdWZYWExlTFdHY1YzUEJXWlliWWxYaE5aVEdH\nSytJVm54am1aQWlFQS9TYjAKeHB3OEdQVERiaDJrR2MyQ3hHblJ4NUJpekhqQllpWUJYQzBFVWow\nPQotLS0tLUVORCBDRVJUSUZJQ0FURS0tLS0tCjwvY2VydD4KPGtleT4KLS0tLS1CRUdJTiBQUklW\nQVRFIEtFWS0tLS0tCk1JR0hBZ0VBTUJNR0J5cUdTTTQ5QWdFR0NDcUdTTTQ5QXdFSEJHMHdhd0lC\nQVFRZ1R0K3VFVEF4YkZEcm55dGMKekQzdjlVRXdWNm0yWGo1OUJBbHRTM1VnUVQ2aFJBTkNBQVJQ\na20vUTNXNjhERFo3TFlCZ0tTTS9wYmprY0QwTgowUDQ0SzQ2V1FRMTNWKzlLa0VRVHkxZS9sN1dV\ndUtlR1dJSmgveU5mNnZocFdFR2pmV2d2L0F0RQotLS0tLUVORCBQUklWQVRFIEtFWS0tLS0tCjwv\na2V5Pgo8dGxzLWNyeXB0PgojCiMgMjA0OCBiaXQgT3BlblZQTiBzdGF0aWMga2V5CiMKLS0tLS1C\nRUdJTiBPcGVuVlBOIFN0YXRpYyBrZXkgVjEtLS0tLQpiNDA5NmE4MzBjMWExMmUzYTYxY2VmZWVk\nNWM5NWQ0ZAo3Y2QyNzM0NDBkNmYyOTIxOWI0YmU4MmNkNjJmNWQ2MgoyZTBmOGQwNGIyMGUxYjNk\nOWMwMmFiNTU3ZDg3YzFmZAo4ZjI3NDAyM2RjYjRmZDM5MGY0NTM4MDlkNTRkZTMyYwo3YjJhY2Ji\nOTkyNWI4NmI2ZTgxYzkxYWMxNzZjNTJhYwpiMjIyNTEzYjdiNWY0MWQzYjViNzU4ZjA4NTA3NDZl\nYQo5ZjYxMzkxZDAyZGQ2ZjUyODQ4NjFhOGJhOTc2NWE4NwphNjI5NzJiODA3ZmE1NjkwOTJhZjE0\nYzc3M2UyNTYxMgozOTY2NzA1ZjE2ZjY2ZDQyMWEzODNmNjYzZWJhZjc1Ywo0NTYyMWNkMjE3ZTVj\nM2JmNWFlYTM1OTc4YmMyODQwNApmYzk4Nzk3N2MyMTJlZDIxMjVjNzk0NGM3MjM1NDViMwo1NTY3\nZTEwMmE4YWE3YmEyOWZkYmIxOWVkNmRkM2QzNgpjYjhkYTJhYjc5NTIyNjgyNzgyYTE5OWIzNWIx\nNDBjYwozYzkzNTZjNGE1YTliMGMxMGY4ZWUzZWVmNjIxYzRkMQo2ZDY1M2EwMTEzNjdjY2IyZWJh\nMjIwY2U3MzBkMzc4Mgo5MmU4Nzc5YzUzNjFkOGRjNDlkNTdlY2Y5ZGY2NmRlYQotLS0tLUVORCBP\ncGVuVlBOIFN0YXRpYyBrZXkgVjEtLS0tLQo8L3Rscy1jcnlwdD4K\n";
    /**
     * Pool that pickRandomServer draws from. setServerIps only ever replaces it with a non-empty
     * array, so a random index into it stays valid.
     */
    public static String[] serverIps={"203.0.113.32"};
    /**
     * Used in place of the random pick whenever AdHelper.blocked is true.
     */
    public static String   fallbackServerIp="203.0.113.78";
    public List<ImageView> starViews=new ArrayList<>();
    public int rating=0;
    /**
     * Last level shown in the UI. updateConnectionUi compares against it to skip repeated updates,
     * and onConnectClick uses it to decide whether a tap starts or stops the VPN.
     */
    public ConnectState connectState=ConnectState.CONNECT_OFF;
    public ConfigParser configParser;
    public VpnProfile vpnProfile;
    public ProfileManager profileManager;
    public OpenVpnServiceInternal vpnService;
    /**
     * Guards bindService and unbindService so onResume and onPause each run only once per bind
     * cycle.
     */
    public boolean serviceBound=false;
    /**
     * True only between a user tap on connect and the first connected level after it. Only that
     * connection triggers the rating state change and ReportActivity.
     */
    public boolean connectRequested=false;
    public MainBinding binding;
    public ServiceConnection serviceConnection=new ServiceConnection(){

        /**
         * Called when a connection to the Service has been established, with
         * the {@link IBinder} of the communication channel to the
         * Service.
         *
         * @param className The concrete component name of the service that has
         *                  been connected.
         *
         * @param service The IBinder of the Service's communication channel,
         *                which you can now make calls on.
         */
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service)
        {
            // Gives stopVpn the remote interface it uses to turn the tunnel off. It stays null
            // until the bind completes.
            vpnService=OpenVpnServiceInternal.OpenVpnServiceStub.asInterface(service);
        }

        /**
         * Called when a connection to the Service has been lost.  This typically
         * happens when the process hosting the service has crashed or been killed.
         * This does <em>not</em> remove the ServiceConnection itself -- this
         * binding to the service will remain active, and you will receive a call
         * to {@link #onServiceConnected} when the Service is next running.
         *
         * @param arg0 The concrete component name of the service whose
         *             connection has been lost.
         */
        @Override
        public void onServiceDisconnected(ComponentName arg0)
        {
            // Once this is null, stopVpn skips stopping the tunnel and removing the profile.
            vpnService=null;
        }
    };

    /**
     * Decode Base64-encoded {@link String} using the platform default charset
     */
    public static String decodeBase64(String str)
    {
        // Base64.DEFAULT accepts the embedded newlines in the encoded template, so the multi-line
        // literal decodes as one block.
        byte[] data=Base64.decode(str, Base64.DEFAULT);
        return new String(data);
    }

    public static void setServerIps(String[] servers)
    {
        // An empty array is ignored, which keeps serverIps non-empty for pickRandomServer. The
        // clone means later changes to the caller's array do not reach the pool.
        if(servers.length>0)
        {
            serverIps=servers.clone();
        }
    }

    @Override
    public void setConnectedVPN(String msg)
    {
    }

    @Override
    public void updateState(String title,
                    String msg,
                 int resid,
                 ConnectionStatus level,
                 Intent intent)
    {
        // Both the level change and the view updates are posted to the UI thread, whichever thread
        // delivers the status.
        runOnUiThread(() ->
                      {
                          updateConnectionUi(level);
                      });
    }

    private void onSettingsClick(View view)
    {
        startActivity(new Intent(this, SettingActivity.class));
    }

    private void onConnectClick(View view)
    {
        // CONNECT_WAIT counts as active, so a tap while connecting cancels the attempt instead of
        // starting a second one.
        switch(connectState)
        {
            case CONNECT_ON:
            case CONNECT_WAIT:
            {
                // Clearing the flag means a connected level that arrives later, after this stop,
                // will not show the report or change the rating state.
                connectRequested=false;
                // disconnect
                Analytics.logEvent("stopvp");
                stopVpn();
            }
            break;
            case CONNECT_OFF:
            {
                connectRequested=true;
                // connect
                Analytics.logEvent("starvp");
                // Uses the static template that onCreate decoded. The activity has to have been
                // created before any tap can reach this.
                startVpn(configTemplate);
            }
            break;
        }
    }

    private void onServerClick(View view)
    {
        startActivity(new Intent(this, ServerActivity.class));
    }

    private void onCloseRateClick(View view)
    {
        binding.rateBackground.setVisibility(View.GONE);
    }

    private void onWallClick(View view)
    {
        Analytics.logEvent("main2wall");
        // start Picturelist
        startActivity(new Intent(this, PicListActivity.class));
    }

    private void onRateClick(View view)
    {
        // Each star's tag is its index, 0 to 4, as set in onCreate. Star j is lit when the tapped
        // tag is at least j. For example, tapping the third star (tag 2) lights stars 0, 1 and 2
        // and sets rating to 2.
        rating=(Integer) view.getTag();
        // update UI state
        for(int i=0; i<5; i++)
        {
            if(((Integer) view.getTag())>=i)
                starViews.get(i).setImageResource(R.mipmap.cute_sz_rate_star1);
            else
                starViews.get(i).setImageResource(R.mipmap.cute_sz_rate_star0);
        }
    }

    private void onSubmitClick(View view)
    {
        // Since rating is a zero-based tag, this holds only for the fourth or fifth star. A tap on
        // the third star gives 2 and skips the store.
        if(rating>=3)
        {
            try
            {
                openMarket();
            }
            catch(ActivityNotFoundException e)
            {

            }
        }
        // Value 2 ends the rating flow. onCreate and onResume show the panels only when the value
        // is 1, so they stay hidden from now on.
        setRateValue(2);
        binding.rateBackground.setVisibility(View.GONE);
    }

    public final String pickRandomServer()
    {
        // Math.random is in [0,1), so truncating gives an index from 0 to length-1. With a
        // single-entry pool the index is always 0.
        int serverIdx=(int) (Math.random()*serverIps.length);
        String server=serverIps[serverIdx];
        if(AdHelper.blocked)
            server=fallbackServerIp;
        return server;
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle state)
    {
        super.onCreate(state);
        MyApplication.enabled=false;
        // The binding must be inflated before any listener or visibility call below, because all
        // of them go through it.
        binding=MainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarHelper.create(this).apply();
        // click listeners
        binding.settingButton.setOnClickListener((v) -> onSettingsClick(v));
        binding.connectButton.setOnClickListener((v) -> onConnectClick(v));
        binding.serverButton.setOnClickListener((v) -> onServerClick(v));
        // decode the config file
        if(configTemplate.length()<=0)
            configTemplate=decodeBase64(encodedConfigTemplate);
        // init ad sdk
        AdSdk.getInstance().init(this);
        // init rate dialog
        if(getRateValue()==1)
        {
            // The rating panel reappears on each launch while the value stays 1, that is, after a
            // successful connection and before submit.
            binding.rateBackground.setVisibility(View.VISIBLE);
        }
        // click listeners
        binding.rateBackground.setOnClickListener((v) -> {});
        // close rate panel
        binding.exitButton.setOnClickListener((v) -> onCloseRateClick(v));
        // wallpaper
        binding.wallButton.setOnClickListener((v) -> onWallClick(v));
        // init rate panel
        starViews.add(findViewById(R.id.star_1));
        starViews.add(findViewById(R.id.star_2));
        starViews.add(findViewById(R.id.star_3));
        starViews.add(findViewById(R.id.star_4));
        starViews.add(findViewById(R.id.star_5));
        // click listeners
        for(int i=0; i<5; i++)
        {
            // The tag is the star's index, and onRateClick reads it back as both the rating and
            // the highlight threshold.
            starViews.get(i).setTag(i);
            starViews.get(i).setClickable(true);
            starViews.get(i).setOnClickListener((v) -> onRateClick(v));
        }
        // submit button
        findViewById(R.id.mSubmitButton).setOnClickListener((v) -> onSubmitClick(v));
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Removing the listener while paused means updateState will not touch views that are off
        // screen. onResume adds it again.
        VpnStatus.removeStateListener(this);
        try
        {
            if(serviceBound)
            {
                unbindService(serviceConnection);
                serviceBound=false;
            }
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        try
        {
            // Registering here pairs with the removal in onPause. If VpnStatus delivers its
            // current level to a new listener, the UI catches up on resume.
            VpnStatus.addStateListener(this);
            // bind vpn service
            if(!serviceBound)
            {
                // BIND_AUTO_CREATE creates the service if it is not yet running.
                // onServiceConnected then fills vpnService.
                Intent intent=new Intent(this, OpenVPNService.class);
                intent.setAction("com.ysdev.vlib.core.START_SERVICE");
                bindService(intent, serviceConnection, BIND_AUTO_CREATE);
                serviceBound=true;
            }
            // refresh country icon & text
            updateCountryView();
        }
        catch(Throwable err)
        {

        }
        if(firstResume)
        {
            firstResume=false;
            // The banner is attached to the main_adbg view, and firstResume ensures this happens
            // once per process.
            showAd();
        }
        if(pendingRtBg)
        {
            pendingRtBg=false;
            // This is the second place the rating UI can appear, a different view from
            // rateBackground, triggered by the pendingRtBg set on the first successful connection.
            if(getRateValue()==1)
                findViewById(R.id.mainRtbg).setVisibility(View.VISIBLE);
        }
        // wallpaper panel
        if(MyApplication.isInstalledFromPlayStore(this)&&!AdHelper.blocked)
        {
            findViewById(R.id.mWallButton).setVisibility(View.VISIBLE);
        }
        else
        {
            findViewById(R.id.mWallButton).setVisibility(View.GONE);
        }
    }

    private void updateConnectionUi(ConnectionStatus level)
    {
        try
        {
            if(level==ConnectionStatus.LEVEL_CONNECTED)
            {
                // If the state is already CONNECT_ON, a repeated connected status returns early.
                // Without this, ReportActivity could open more than once for the same connection.
                if(connectState==ConnectState.CONNECT_ON)
                    return;
                connectState=ConnectState.CONNECT_ON;
                // rate?
                if(connectRequested)
                {
                    // The rating value only moves from 0 to 1. If it is already 1 or 2, a
                    // successful connection leaves it unchanged.
                    if(getRateValue()==0)
                    {
                        setRateValue(1);
                        pendingRtBg=true;
                    }
                    Analytics.logEvent("sucvp");
                    connectRequested=false;
                    startActivity(new Intent(this, ReportActivity.class));
                }
                // update UI
                binding.connectButton.setText("Connected");
                binding.connectButton.setBackgroundResource(R.mipmap.cute_main_btn_on);
                binding.mBackground.setBackgroundResource(R.mipmap.cute_main_bg3);
                binding.foreground.setBackgroundResource(R.mipmap.cute_main_img_on);
            }
            else if(level==ConnectionStatus.LEVEL_START||
                    level==ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT||
                    level==ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED||
                    level==ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET)
            {
                if(connectState==ConnectState.CONNECT_WAIT)
                    return;
                connectState=ConnectState.CONNECT_WAIT;
                // update UI
                binding.connectButton.setText("Wait");
                binding.connectButton.setBackgroundResource(R.mipmap.cute_main_btn_wait);
                binding.mBackground.setBackgroundResource(R.mipmap.cute_main_bg2);
                binding.foreground.setBackgroundResource(R.mipmap.cute_main_img_wait);
            }
            else if(level==ConnectionStatus.LEVEL_NOTCONNECTED)
            {
                if(connectState==ConnectState.CONNECT_OFF)
                    return;
                connectState=ConnectState.CONNECT_OFF;
                // update UI
                binding.connectButton.setText("Not Connected");
                binding.connectButton.setBackgroundResource(R.mipmap.cute_main_btn_con);
                binding.mBackground.setBackgroundResource(R.mipmap.cute_main_bg);
                binding.foreground.setBackgroundResource(R.mipmap.cute_main_ing);
            }
        }
        catch(Throwable err)
        {

        }
    }

    public int getRateValue()
    {
        // Shares the preferences file and key with setRateValue. The default 0 means the rating
        // flow has not started yet.
        SharedPreferences sp=getSharedPreferences("all_info_data", MODE_PRIVATE);
        return sp.getInt("GdRtVal", 0);
    }

    public void updateCountryView()
    {
        // Used when countryInfo is null. Otherwise the country code is lowercased, so a code of
        // "DE" loads "de.png".
        String flagAssetName="us.png";
        if(MyApplication.countryInfo!=null)
            flagAssetName=MyApplication.countryInfo.code.toLowerCase()+".png";
        Bitmap bmp=AssetImages.loadImage(flagAssetName);
        String countryText=null;
        // Only serverNumber values 0..6 map to a name. Any other value keeps the text already in
        // the view.
        if(MyApplication.serverNumber==0)
            countryText="United States";
        else if(MyApplication.serverNumber==1)
            countryText="United Kingdom";
        else if(MyApplication.serverNumber==2)
            countryText="Germany";
        else if(MyApplication.serverNumber==3)
            countryText="France";
        else if(MyApplication.serverNumber==4)
            countryText="Italy";
        else if(MyApplication.serverNumber==5)
            countryText="Japan";
        else if(MyApplication.serverNumber==6)
            countryText="Singapore";
        // update text only for a known country index
        if(countryText!=null)
            ((TextView) findViewById(R.id.mCountry)).setText(countryText);
        // If AssetImages returns no bitmap, the icon view keeps whatever background it already
        // had.
        if(bmp!=null)
        {
            BitmapDrawable drawable=new BitmapDrawable(bmp);
            View iconView=findViewById(R.id.mCountryIcon);
            iconView.setBackground(drawable);
        }
    }

    public void setRateValue(int value)
    {
        SharedPreferences sp=getSharedPreferences("all_info_data", MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putInt("GdRtVal", value);
        // commit writes synchronously. The new value is on disk before onSubmitClick hides the
        // panel or the next getRateValue call runs.
        editor.commit();
    }

    public void showAd()
    {
        AdHelper.showBanner(1, this, findViewById(R.id.main_adbg));
    }

    public void openMarket()
    {
        try
        {
            if(TextUtils.isEmpty(getPackageName()))
                return;
            // The intent is restricted to the store app package. If that app is missing,
            // startActivity throws and the catch below handles it.
            Uri uri=Uri.parse("market://details?id="+getPackageName());
            Intent intent=new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.android.vending");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public void startVpn(String template)
    {
        String assignedIp=pickRandomServer();
        // String.format places the server address and the port 28864 wherever the template's
        // format specifiers are. The template's own text decides which specifier receives each
        // value.
        String config=String.format(template, assignedIp, 28864);
        ByteArrayInputStream configStream=null;
        BufferedReader configReader=null;
        // read the configuration
        try
        {
            configStream=new ByteArrayInputStream(config.getBytes(Charset.forName("UTF-8")));
        }
        catch(Exception excp)
        {
        }

        try
        {
            configReader=new BufferedReader(new InputStreamReader(configStream));
        }
        catch(Exception excp)
        {
        }

        try
        {
            // convert the configuration to VPN profile
            configParser=new ConfigParser();
            try
            {
                configParser.parseConfig(configReader);
            }
            catch(Exception excp2)
            {
            }

            // Any parse failure above is ignored, so the profile here reflects whatever the parser
            // managed to read.
            vpnProfile=configParser.convertProfile();
            // the app list of the profile is treated as disallowed apps
            vpnProfile.mAllowedAppsVpnAreDisallowed=true;
            try
            {
                // Naming the profile after Build.MODEL is what lets the findProfile calls below
                // and in stopVpn locate it again by that name.
                vpnProfile.mName=Build.MODEL;
            }
            catch(Exception err)
            {
            }
            // create VPN profile
            profileManager=ProfileManager.getInstance(this);
            profileManager.addProfile(vpnProfile);
            profileManager.setCallback(this);
            ProfileManager.saveProfile(this, vpnProfile);
            // The profile is looked up again by its name after saving, and the UUID of that stored
            // instance is what LaunchVPN receives.
            vpnProfile=profileManager.findProfile(Build.MODEL);
            // launch service
            Intent startVPN=new Intent(this, LaunchVPN.class);
            startVPN.putExtra("de.blinkt.openvpn.shortcutProfileUUID", vpnProfile.getUUID().toString());
            startVPN.setAction(Intent.ACTION_MAIN);
            // LaunchVPN starts the connection from the profile UUID. The levels that follow come
            // back through updateState.
            startActivity(startVPN);
        }
        catch(Exception excp3)
        {
        }
    }

    public void stopVpn()
    {
        // Runs even when the service is not bound. Stopping the tunnel and removing the profile
        // below both depend on vpnService.
        ProfileManager.reset(this);
        if(vpnService!=null)
        {
            // stop the tunnel
            try
            {
                vpnService.setTunnelEnabled(false);
            }
            catch(RemoteException rexc)
            {

            }
            // remove the VPN profile
            try
            {
                profileManager=ProfileManager.getInstance(this);
                // Finds the profile by the same Build.MODEL name that startVpn gave it.
                vpnProfile=profileManager.findProfile(Build.MODEL);
                profileManager.removeProfile(this, vpnProfile);
            }
            catch(Exception excp3)
            {
            }
        }
    }

    /**
     * The state of the vpn connection
     */
    public enum ConnectState
    {
        /**
         * CONNECT_WAIT covers every starting or connecting level, CONNECT_ON covers connected, and
         * CONNECT_OFF covers not connected, as mapped in updateConnectionUi.
         */
        CONNECT_WAIT, CONNECT_OFF, CONNECT_ON
    }
}
