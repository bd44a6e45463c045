/*
 * Represents an IPv4 network as a dotted address plus a prefix length, converting between dotted
 * masks, 32-bit values and the address/prefix text form.
 */
package app.vpn.service;

import java.util.Locale;

public class IpNetmask {
    public int prefixLength;
    public String address;

    public IpNetmask(String address, int prefixLength) {
        this.prefixLength = prefixLength;
        this.address = address;
    }

    public IpNetmask(String address, String mask) {
        this.address = address;
        prefixLength = netmaskToPrefix(mask);
    }

    public static int netmaskToPrefix(String netmask) {
        long mask = parseAddress(netmask) + (1L << 32);
        int lastZero = 0;
        while ((mask & 1) == 0) {
            mask >>= 1;
            lastZero++;
        }
        if (mask == ((1L << (33 - lastZero)) - 1)) {
            return 32 - lastZero;
        } else {
            return 32;
        }
    }

    public static long parseAddress(String s) {
        String[] quads = s.split("\\.");
        // The input needs at least four dot-separated decimal parts, or an exception is thrown.
        // The first part is shifted as a long, so a top octet up to 255 stays positive.
        return 0L + (Long.parseLong(quads[0]) << 24) + (Integer.parseInt(quads[1]) << 16) + (Integer.parseInt(quads[2]) << 8) + Integer.parseInt(quads[3]);
    }

    public long asLong() {
        return parseAddress(address);
    }

    public boolean maskAddress() {
        long ip = parseAddress(address);
        long masked = ip & (0xFFFFFFFFL << (32 - prefixLength));
        if (masked != ip) {
            address = String.format(Locale.US, "%d.%d.%d.%d",
                    (masked & 0xff000000) >> 24,
                    (masked & 0xff0000) >> 16,
                    (masked & 0xff00) >> 8,
                    masked & 0xff);
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "%s/%d", address, prefixLength);
    }
}
