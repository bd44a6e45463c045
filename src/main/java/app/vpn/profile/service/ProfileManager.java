/*
 * Keeps one process-wide map of VPN profiles keyed by UUID string, filled on first use from every
 * private file ending in ".vp" through Java serialization. The static get goes through
 * getInstance, so any lookup loads the files first. saveProfile writes only the file and
 * addProfile changes only the map, so a new profile must be both added and saved to be found now
 * and after a restart; removeProfile clears both. The status callback is a static field shared by
 * setCallback and reset.
 */
package app.vpn.profile.service;

import android.content.Context;
import android.util.Log;

import com.ysdev.vlib.core.ConnectionStatus;
import com.ysdev.vlib.core.VpnProfile;
import com.ysdev.vlib.core.VpnStatus;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;

/**
 * Keeps the VPN profiles by UUID, each saved as "UUID.vp" in the app's private storage so that a
 * new process finds it.
 */
public class ProfileManager {
    private static ProfileManager instance;
    private static VpnStatus.StateListener callback;
    private final LinkedHashMap<String, VpnProfile> profiles = new LinkedHashMap<>();

    /**
     * Only the first call reads storage, using that call's context; a file that fails to open or
     * deserialize is logged and skipped, and two files holding the same UUID leave the one read
     * later in the map.
     */
    public static synchronized ProfileManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileManager();
            for (String file : context.fileList()) {
                if (!file.endsWith(".vp"))
                    continue;
                try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(file))) {
                    instance.addProfile((VpnProfile) in.readObject());
                } catch (Exception e) {
                    Log.e("ProfileManager", "cannot read " + file, e);
                }
            }
        }
        return instance;
    }

    public static VpnProfile get(Context context, String uuid) {
        return getInstance(context).profiles.get(uuid);
    }

    /**
     * Overwrites UUID.vp and leaves the map untouched; a write failure is only logged, so the
     * caller is not told of it.
     */
    public static void saveProfile(Context context, VpnProfile profile) {
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(profile.getUUID() + ".vp", Context.MODE_PRIVATE))) {
            out.writeObject(profile);
        } catch (Exception e) {
            Log.e("ProfileManager", "cannot save " + profile.getUUID(), e);
        }
    }

    /**
     * Tells the callback that the connection is off.
     */
    public static void reset(Context context) {
        // The context is not used here; with no callback set this does nothing.
        if (callback != null)
            callback.updateState("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED, null);
    }

    /**
     * A UUID already present is replaced in place and keeps its original position in the iteration
     * order.
     */
    public void addProfile(VpnProfile profile) {
        profiles.put(profile.getUUID().toString(), profile);
    }

    public void setCallback(VpnStatus.StateListener listener) {
        callback = listener;
    }

    /**
     * The newest profile of that name, or null.
     */
    public VpnProfile findProfile(String name) {
        // Scans the whole map without stopping, so the last match in insertion order wins: with A
        // then B both named "x", B is returned, even after A is added again with its same UUID.
        VpnProfile found = null;
        for (VpnProfile profile : profiles.values())
            if (name.equals(profile.mName))
                found = profile;
        return found;
    }

    /**
     * The map entry and the file are removed separately; a file that is already gone is ignored.
     */
    public void removeProfile(Context context, VpnProfile profile) {
        profiles.remove(profile.getUUID().toString());
        context.deleteFile(profile.getUUID() + ".vp");
    }
}
