/*
 * Unit checks for the VPN helpers: the config parser, the status callback binder pair, netmask
 * conversion and the locale wrapper. Each test builds its input by hand. The locale test restores
 * the static locale state it changes, so later tests see the defaults.
 */
package com.raltatix.cutespeedvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;

import app.vpn.service.IpNetmask;
import app.vpn.service.LocaleUtils;
import app.vpn.service.StatusCallbacks;

import com.ysdev.vlib.core.ConfigParser;
import com.ysdev.vlib.core.ConnectionStatus;
import com.ysdev.vlib.core.LogItem;
import com.ysdev.vlib.core.VpnProfile;

import java.io.StringReader;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VpnHelpersTest {
    /**
     * Parsing alone can throw; convertProfile is a separate step that checks the parsed
     * directives.
     */
    static ConfigParser parse(String config) throws Exception {
        ConfigParser parser = new ConfigParser();
        parser.parseConfig(new StringReader(config));
        return parser;
    }

    @Test
    public void parserReadsDirectivesCommentsAndInlineBlocks() throws Exception {
        // Covers a whole-line "#" comment, a trailing "; note", the tcp-client protocol that
        // clears mUseUdp, and a ca block kept line by line with its final newline.
        VpnProfile profile = parse("# comment\nclient\nproto tcp-client\nremote vpn.example 443 ; note\n"
                + "<ca>\nline one\nline two\n</ca>\n").convertProfile();
        assertEquals("vpn.example", profile.mServerName);
        assertEquals("443", profile.mServerPort);
        assertFalse(profile.mUseUdp);
        assertEquals("line one\nline two\n", profile.mInlineBlocks.get("ca"));
    }

    @Test
    public void parserRefusesAMissingRemoteAndAnUnclosedBlock() throws Exception {
        // A line starting with ";" is a comment, so no remote is left and conversion fails; an
        // unclosed key block already fails during parsing.
        ConfigParser noRemote = parse("client\n;remote vpn.example 443\n");
        assertThrows(ConfigParser.ConfigParseError.class, noRemote::convertProfile);
        assertThrows(ConfigParser.ConfigParseError.class, () -> parse("remote vpn.example\n<key>\nsecret\n"));
    }

    @Test
    public void statusCallbacksProxySendsAStatusChangeThroughTheBinder() throws Exception {
        String[] sent = new String[1];
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // The proxy must write the interface token first, or enforceInterface throws.
                data.enforceInterface("com.ysdev.vlib.core.IStatusCallbacks");
                sent[0] = code + " " + data.readString() + " " + data.readString() + " " + data.readInt()
                        + " " + data.readInt() + " " + data.readInt() + " " + data.readInt();
                return true;
            }
        };
        StatusCallbacks.StatusCallbacksStub.asInterface(remote)
                .onStatusChanged("CONNECTED", "up", 7, ConnectionStatus.LEVEL_NOTCONNECTED, null);
        // The expected string pins the parcel layout: transaction code 2, key, status and resid,
        // then three more ints with the level's ordinal second among them.
        assertEquals("2 CONNECTED up 7 1 " + ConnectionStatus.LEVEL_NOTCONNECTED.ordinal() + " 0", sent[0]);

        StatusCallbacks.StatusCallbacksStub stub = new StatusCallbacks.StatusCallbacksStub() {
            public void onLogItem(LogItem item) { sent[0] = item.message; }
            public void onMessage(String msg) { }
            public void onStatusChanged(String key, String status, int resid, ConnectionStatus level, Intent intent) {
                sent[0] = key + " " + status + " " + resid + " " + level + " " + intent;
            }
            public void onBytesTransferred(long bytesIn, long bytesOut) { }
        };
        // Wrapping a local stub sends the calls back into that stub, so the level arrives as the
        // enum and the intent as null.
        new StatusCallbacks.StatusCallbacksStub.StatusCallbacksProxy(stub)
                .onStatusChanged("CONNECTED", "up", 7, ConnectionStatus.LEVEL_CONNECTED, null);
        assertEquals("CONNECTED up 7 LEVEL_CONNECTED null", sent[0]);
        new StatusCallbacks.StatusCallbacksStub.StatusCallbacksProxy(stub).onLogItem(new LogItem("log line"));
        assertEquals("log line", sent[0]);
    }

    @Test
    public void netmasksAndMasking() {
        assertEquals(24, IpNetmask.netmaskToPrefix("255.255.255.0"));
        // A non-contiguous mask gives 32 rather than the count of its set bits.
        assertEquals(32, IpNetmask.netmaskToPrefix("255.0.255.0"));
        IpNetmask net = new IpNetmask("10.1.2.3", "255.255.0.0");
        assertTrue(net.maskAddress());
        assertEquals("10.1.0.0/16", net.toString());
        assertFalse(net.maskAddress());
    }

    @Test
    public void wrapContextAppliesOnlyATargetLocale() {
        Context context = RuntimeEnvironment.getApplication();
        Locale before = Locale.getDefault();
        try {
            LocaleUtils.targetLocale = null;
            // With no target locale the very same context comes back; with one set, both the
            // wrapped resources and the JVM default switch to it.
            assertSame(context, LocaleUtils.wrapContext(context));
            LocaleUtils.targetLocale = Locale.FRENCH;
            Context wrapped = LocaleUtils.wrapContext(context);
            assertEquals(Locale.FRENCH, wrapped.getResources().getConfiguration().getLocales().get(0));
            assertEquals(Locale.FRENCH, Locale.getDefault());
        } finally {
            // The finally block resets both statics even when an assertion fails.
            LocaleUtils.targetLocale = null;
            Locale.setDefault(before);
        }
    }
}
