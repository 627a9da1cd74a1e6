/*
 * Answers questions about the device's connectivity by asking Android system services on each
 * call, keeping no cache. Connection state and kind come from the active network's capabilities
 * through the shared capabilities helper. Wi-Fi details come from WifiManager, cellular ones from
 * TelephonyManager, and addresses from walking java.net.NetworkInterface. The only shared state is
 * sIpv4First, which decides whether getLocalIp and its two aliases prefer an IPv4 or an IPv6
 * address. A null context or a missing service gives null, false or TYPE_NONE rather than an
 * exception.
 */
package us.zoom.libtools.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The device's network: whether it is up, its kind, addresses and Wi-Fi details. */
public final class NetworkUtils {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;
    public static final int TYPE_ETHERNET = 3;
    public static final int TYPE_OTHER = 4;

    /**
     * Address family preference read by getLocalIp and isIpv6First and written by setIpv4First;
     * volatile so a change made on one thread is seen by the next lookup on any other. Starts as
     * IPv4 first.
     */
    private static volatile boolean sIpv4First = true;

    private NetworkUtils() {
    }

    @Nullable
    private static NetworkCapabilities capabilities(@Nullable Context context) {
        // Each step may yield null (no context, no service, no active network), and the chain
        // stops at the first null so callers get null rather than an exception.
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm == null ? null : cm.getActiveNetwork();
        return network == null ? null : cm.getNetworkCapabilities(network);
    }

    public static boolean isNetworkAvailable(@Nullable Context context) {
        NetworkCapabilities c = capabilities(context);
        // Only asks that the active network claims internet capability; NET_CAPABILITY_VALIDATED
        // is not checked, so a network behind a captive portal still counts as available.
        return c != null && c.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isWifiConnected(@Nullable Context context) {
        return getNetworkType(context) == TYPE_WIFI;
    }

    /** One of the TYPE_ constants. */
    public static int getNetworkType(@Nullable Context context) {
        NetworkCapabilities c = capabilities(context);
        if (c == null) {
            return TYPE_NONE;
        }
        // The order of checks decides the answer when a network has several transports: one
        // carrying both Wi-Fi and cellular reports TYPE_WIFI, and Ethernet wins only when neither
        // of the others is present.
        if (c.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return TYPE_WIFI;
        }
        if (c.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return TYPE_MOBILE;
        }
        if (c.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return TYPE_ETHERNET;
        }
        return TYPE_OTHER;
    }

    public static String getNetworkName(@Nullable Context context) {
        switch (getNetworkType(context)) {
            case TYPE_WIFI: return "WIFI";
            case TYPE_MOBILE: return "MOBILE";
            case TYPE_ETHERNET: return "ETHERNET";
            case TYPE_OTHER: return "OTHER";
            // getNetworkType yields only the five constants, so this default branch is reached for
            // TYPE_NONE.
            default: return "NONE";
        }
    }

    @SuppressWarnings("deprecation")
    @Nullable
    public static NetworkInfo getNetworkInfo(@Nullable Context context) {
        // Reads the active network through the deprecated NetworkInfo API rather than
        // capabilities; null when there is no context, service or active network.
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    // --- Wi-Fi

    @SuppressWarnings("deprecation")
    @Nullable
    private static WifiInfo wifiInfo(@Nullable Context context) {
        // WifiManager is looked up through the application context; a null manager or connection
        // info gives null to both getWifiSsid and getBssid.
        WifiManager wm = context == null ? null : (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm == null ? null : wm.getConnectionInfo();
    }

    @Nullable
    public static String getWifiSsid(@Nullable Context context) {
        WifiInfo info = wifiInfo(context);
        return info == null ? null : info.getSSID();
    }

    @Nullable
    public static String getBssid(@Nullable Context context) {
        WifiInfo info = wifiInfo(context);
        return info == null ? null : info.getBSSID();
    }

    /** The Wi-Fi standard's name for a WifiInfo standard / phy mode number. */
    public static String toPhyMode(int phyMode) {
        // Any number not listed maps to "unknown" rather than throwing.
        switch (phyMode) {
            case 1: return "802.11a/b/g";
            case 4: return "802.11n";
            case 5: return "802.11ac";
            case 6: return "802.11ax";
            case 7: return "802.11ad";
            case 8: return "802.11be";
            default: return "unknown";
        }
    }

    // --- addresses

    public static boolean isIpv6First() {
        // Derived from the shared flag, so it is true exactly when the last setIpv4First call
        // passed false.
        return !sIpv4First;
    }

    public static void setIpv4First(boolean ipv4First) {
        sIpv4First = ipv4First;
    }

    /** The first non-loopback address of the device, IPv4 unless IPv6 comes first. */
    @Nullable
    public static String getLocalIp(@Nullable Context context) {
        String v4 = null;
        String v6 = null;
        try {
            // Takes the first IPv4 and first IPv6 address in the order the enumerations return
            // them; a null enumeration or an error lands in the catch, keeping whatever was found
            // so far.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    // Link-local addresses (169.254.x.x, fe80::) are skipped for both families, so
                    // an interface with only those contributes nothing.
                    if (a.isLoopbackAddress() || a.isLinkLocalAddress()) {
                        continue;
                    }
                    if (a instanceof Inet4Address && v4 == null) {
                        v4 = a.getHostAddress();
                    } else if (a instanceof Inet6Address && v6 == null) {
                        String s = a.getHostAddress();
                        // Cuts an IPv6 scope suffix: "2001:db8::1%wlan0" becomes "2001:db8::1";
                        // without '%' the string is kept whole.
                        int zone = s == null ? -1 : s.indexOf('%');
                        v6 = zone > 0 ? s.substring(0, zone) : s;
                    }
                }
            }
        } catch (Exception ignored) {
            // no interfaces readable
        }
        // Falls back to the other family when the preferred one was not found: with IPv4 first and
        // only an IPv6 address present, the IPv6 string is returned. Null only when neither family
        // gave one.
        return sIpv4First ? (v4 != null ? v4 : v6) : (v6 != null ? v6 : v4);
    }

    @Nullable public static String getPrivateIp(@Nullable Context context) { return getLocalIp(context); }
    @Nullable public static String getIpAddress(@Nullable Context context) { return getLocalIp(context); }

    /** The first IPv4 and the first non-link-local IPv6 address of the up interfaces, v4 first. */
    public static List<String> getIpv4Ipv6Address() {
        String v4 = null;
        String v6 = null;
        try {
            // Unlike getLocalIp, the IPv4 pick does not skip link-local addresses, and the IPv6
            // pick keeps any '%' scope suffix as getHostAddress writes it.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (a instanceof Inet4Address && v4 == null) {
                        v4 = a.getHostAddress();
                    } else if (a instanceof Inet6Address && v6 == null && !a.isLinkLocalAddress()) {
                        v6 = a.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
            // no interfaces readable
        }
        // Zero, one or two entries; a present IPv4 address is always at index 0, so with a single
        // entry its position does not tell the family.
        List<String> addresses = new ArrayList<>();
        if (v4 != null) {
            addresses.add(v4);
        }
        if (v6 != null) {
            addresses.add(v6);
        }
        return addresses;
    }

    public static boolean isValidIpv6Address(@Nullable String address) {
        // Only strings containing ':' reach InetAddress.getByName; IPv4 literals and host names
        // are rejected first, and any exception in parsing gives false.
        if (address == null || !address.contains(":")) {
            return false;
        }
        try {
            return InetAddress.getByName(address) instanceof Inet6Address;
        } catch (Exception e) {
            return false;
        }
    }

    /** The proxies the system would use for the URI, as "type host:port" joined by ";". */
    public static String getProxyConfigsStringForUri(@Nullable Context context, String uri) {
        StringBuilder sb = new StringBuilder();
        try {
            // Any exception, from an unparsable URI or a missing default selector, gives the empty
            // string, as does a list holding only DIRECT.
            List<Proxy> proxies = ProxySelector.getDefault().select(new URI(uri));
            for (Proxy p : proxies) {
                if (p.type() != Proxy.Type.DIRECT) {
                    if (sb.length() > 0) {
                        sb.append(';');
                    }
                    // Each entry is the proxy type's name, a space and the address's string form;
                    // entries are joined with ';' with no trailing separator.
                    sb.append(p.type()).append(' ').append(p.address());
                }
            }
        } catch (Exception ignored) {
            // not a valid URI: no proxy
        }
        return sb.toString();
    }

    // --- cellular

    @Nullable
    public static String getNetworkCountryCode(@Nullable Context context) {
        TelephonyManager tm = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? null : tm.getNetworkCountryIso();
    }

    /** The operator (MCC+MNC) and country of the serving cell, or null. */
    @Nullable
    public static String getCellGlobalIdentity(@Nullable Context context) {
        TelephonyManager tm = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Joins operator and country with ':', for example "310260:us"; an empty operator still
        // yields a string such as ":us".
        return tm == null ? null : tm.getNetworkOperator() + ":" + tm.getNetworkCountryIso();
    }

    @Nullable
    public static String getLocationInfo(@Nullable Context context) {
        return getNetworkCountryCode(context);
    }
}
