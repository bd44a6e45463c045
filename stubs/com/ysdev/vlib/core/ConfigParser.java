// Stand-in for the VPN library's OpenVPN config parser: one directive a line with its arguments,
// comments (# and ;), and inline blocks such as <ca> ... </ca>.
package com.ysdev.vlib.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConfigParser {
    public static class ConfigParseError extends Exception {
        public ConfigParseError(String message) {
            super(message);
        }
    }

    /** The first occurrence of each directive, with its arguments. */
    private final HashMap<String, List<String>> options = new HashMap<>();
    private final HashMap<String, String> inlineBlocks = new HashMap<>();

    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        BufferedReader in = new BufferedReader(reader);
        String line;
        while ((line = in.readLine()) != null) {
            List<String> words = new ArrayList<>();
            // Splits at whitespace only, ignoring the single and double quotes that OpenVPN allows
            // around arguments.
            for (String word : line.trim().split("\\s+")) {
                if (word.startsWith("#") || word.startsWith(";"))
                    break;
                if (!word.isEmpty())
                    words.add(word);
            }
            if (words.isEmpty())
                continue;
            String name = words.get(0);
            if (name.startsWith("<") && name.endsWith(">")) {
                String tag = name.substring(1, name.length() - 1);
                StringBuilder body = new StringBuilder();
                while ((line = in.readLine()) == null || !line.trim().equals("</" + tag + ">")) {
                    if (line == null)
                        throw new ConfigParseError("No closing tag for <" + tag + ">");
                    body.append(line).append('\n');
                }
                inlineBlocks.put(tag, body.toString());
            } else {
                // Repeats are dropped, so only the first remote is used, whereas OpenVPN tries
                // each remote line in turn.
                options.putIfAbsent(name, words);
            }
        }
    }

    public VpnProfile convertProfile() throws ConfigParseError {
        List<String> remote = options.get("remote");
        if (remote == null || remote.size() < 2)
            throw new ConfigParseError("No remote in the config");
        VpnProfile profile = new VpnProfile("converted Profile");
        profile.mServerName = remote.get(1);
        profile.mServerPort = remote.size() > 2 ? remote.get(2) : "1194";
        List<String> proto = options.get("proto");
        String protocol = remote.size() > 3 ? remote.get(3) : proto != null && proto.size() > 1 ? proto.get(1) : "udp";
        profile.mUseUdp = protocol.startsWith("udp");
        profile.mInlineBlocks.putAll(inlineBlocks);
        return profile;
    }
}
