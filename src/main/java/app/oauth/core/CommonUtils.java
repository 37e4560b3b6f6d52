package app.oauth.core;

import android.content.Context;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class CommonUtils {

    /**
     * The device's first IPv4 and first IPv6 address ({ipv4, ipv6}, null where there is none).
     * Loopback is always skipped; with skipLinkLocal, link-local addresses (fe80::, 169.254.x)
     * are skipped too.
     */
    public static String[] getIpAddresses(boolean skipLinkLocal) {
        String[] result = new String[2];
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address.isLoopbackAddress() || (skipLinkLocal && address.isLinkLocalAddress())) {
                        continue;
                    }
                    if (address instanceof Inet4Address && result[0] == null) {
                        result[0] = address.getHostAddress();
                    } else if (address instanceof Inet6Address && result[1] == null) {
                        String host = address.getHostAddress();
                        int scope = host.indexOf('%');
                        result[1] = scope >= 0 ? host.substring(0, scope) : host;
                    }
                }
            }
        } catch (Exception e) {
            Logger.log("CommonUtils", "getIpAddresses: " + e);
        }
        return result;
    }

    /** Id of the drawable with this name in the app's resources, 0 if there is none. */
    public static int getResourceId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
