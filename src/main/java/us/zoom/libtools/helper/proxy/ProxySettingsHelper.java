package us.zoom.libtools.helper.proxy;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.InetSocketAddress;
import java.net.Proxy;

/**
 * The proxies the device is set to use: the active network's HTTP proxy (before Android M, the
 * http.proxyHost/http.proxyPort system properties the platform fills from it).
 */
public class ProxySettingsHelper {

    /** One entry per configured proxy; empty when the device uses none. */
    @NonNull
    public static ProxyInfo[] getProxyInfos(@Nullable Context context) {
        String host = null;
        int port = -1;
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            android.net.ProxyInfo proxy = cm == null ? null : cm.getDefaultProxy();
            if (proxy != null) {
                host = proxy.getHost();
                port = proxy.getPort();
            }
        } else {
            host = System.getProperty("http.proxyHost");
            try {
                port = Integer.parseInt(System.getProperty("http.proxyPort", "-1"));
            } catch (NumberFormatException e) {
                port = -1;
            }
        }
        if (TextUtils.isEmpty(host) || port <= 0) {
            return new ProxyInfo[0];
        }
        return new ProxyInfo[] {
                new ProxyInfo(new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host, port)))};
    }
}
