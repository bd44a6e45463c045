// Stand-in for the VPN library's tunnel service. The OpenVPN engine, the tun device and the VPN
// server are not rebuilt and no connection is opened: started with a profile it reports
// LEVEL_START, then LEVEL_CONNECTED with the profile's server, and LEVEL_NOTCONNECTED when the
// tunnel ends. Bound with START_SERVICE it hands out the binder that ends the tunnel.
package com.ysdev.vlib.core;

import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.vpn.profile.service.ProfileManager;
import app.vpn.service.OpenVpnServiceInternal;

import java.util.HashSet;
import java.util.Set;

public class OpenVPNService extends VpnService {
    public static final String START_SERVICE = "com.ysdev.vlib.core.START_SERVICE";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> blockedPackages = new HashSet<>();

    private final IBinder binder = new OpenVpnServiceInternal.OpenVpnServiceStub() {
        @Override
        public boolean setTunnelEnabled(boolean enabled) {
            if (!enabled)
                endTunnel();
            return true;
        }

        @Override
        public boolean protect(int socket) {
            return OpenVPNService.this.protect(socket);
        }

        @Override
        public void setPaused(boolean paused) {
        }

        @Override
        public void addBlockedPackage(String packageName) {
            blockedPackages.add(packageName);
        }

        @Override
        public void removeBlockedPackage(String packageName) {
            blockedPackages.remove(packageName);
        }

        @Override
        public boolean isPackageBlocked(String packageName) {
            return blockedPackages.contains(packageName);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return START_SERVICE.equals(intent.getAction()) ? binder : super.onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VpnProfile profile = intent == null ? null : ProfileManager.get(this, intent.getStringExtra(LaunchVPN.EXTRA_KEY));
        if (profile == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        VpnStatus.updateStateString("START", profile.mName, 0, ConnectionStatus.LEVEL_START);
        handler.post(() -> VpnStatus.updateStateString("CONNECTED",
                profile.mServerName + ":" + profile.mServerPort, 0, ConnectionStatus.LEVEL_CONNECTED));
        return START_NOT_STICKY;
    }

    private void endTunnel() {
        handler.removeCallbacksAndMessages(null);
        VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        stopSelf();
    }
}
