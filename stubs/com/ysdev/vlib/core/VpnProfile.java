// Stand-in for the VPN library's profile: what the tunnel needs from a parsed config. Serializable,
// so ProfileManager can keep it in the app's private storage.
package com.ysdev.vlib.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.UUID;

public class VpnProfile implements Serializable {
    public String mName;
    public boolean mAllowedAppsVpnAreDisallowed;
    public String mServerName;
    public String mServerPort;
    public boolean mUseUdp;
    /** Inline blocks such as ca, cert, key and tls-crypt, by tag. */
    public HashMap<String, String> mInlineBlocks = new HashMap<>();
    private final UUID mUuid = UUID.randomUUID();

    public VpnProfile(String name) {
        mName = name;
    }

    public UUID getUUID() {
        return mUuid;
    }
}
