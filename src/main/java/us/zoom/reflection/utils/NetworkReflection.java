/*
 * Thin helpers that log each call at error level and then delegate to the app context or
 * NetworkUtils. They cover a connectivity service lookup, the device's IPv4 and IPv6 addresses, an
 * IPv6 check and the proxy configuration for a URI.
 */
package us.zoom.reflection.utils;

import android.content.Context;

import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AppContextHolder;
import us.zoom.libtools.utils.NetworkUtils;

public class NetworkReflection {
    private static final String TAG = "NetworkReflection";

    /**
     * Null when no app context is set. The result is returned as a plain Object.
     */
    private static Object getConnectivityManager() {
        Logger2.e(TAG, "[getConnectivityManager] is called");
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return null;
        }
        return context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static List<String> getIpv4Ipv6Address() {
        Logger2.e(TAG, "[getIpv4Ipv6Address] is called");
        return NetworkUtils.getIpv4Ipv6Address();
    }

    public static String getProxyConfigsStringForUri(String uri) {
        Logger2.e(TAG, "[getProxyConfigsStringForUri] is called, uri=%s", uri);
        // The app context is passed as is, so it may be null here, whereas getConnectivityManager
        // checks it first.
        return NetworkUtils.getProxyConfigsStringForUri(AppContextHolder.getAppContext(), uri);
    }

    private static boolean isValidIpv6Address(String address) {
        Logger2.e(TAG, "[isValidIpv6Address] is called");
        return NetworkUtils.isValidIpv6Address(address);
    }
}
