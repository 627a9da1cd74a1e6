/*
 * Reads the host, port and type of a java.net.Proxy and formats them as a scheme URL; a null or
 * direct proxy yields a null host, port 0, DIRECT type and an empty string.
 */
package us.zoom.libtools.helper.proxy;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Proxy.Type;

public class ProxyInfo {
    private Proxy proxy;

    public ProxyInfo(Proxy proxy) {
        this.proxy = proxy;
    }

    public String getHost() {
        String host = null;
        if (proxy != null && proxy.type() != Type.DIRECT) {
            // Proxy accepts only an InetSocketAddress for non-direct types, so this cast holds for
            // any proxy built through its constructor.
            InetSocketAddress socketAddress = (InetSocketAddress) proxy.address();
            if (socketAddress != null) {
                host = socketAddress.getHostName();
            }
        }
        return host;
    }

    public int getPort() {
        int port = 0;
        if (proxy != null && proxy.type() != Type.DIRECT) {
            InetSocketAddress socketAddress = (InetSocketAddress) proxy.address();
            if (socketAddress != null) {
                port = socketAddress.getPort();
            }
        }
        return port;
    }

    public Type getType() {
        if (proxy == null) {
            return Type.DIRECT;
        }
        return proxy.type();
    }

    @Override
    public String toString() {
        Type type = getType();
        if (type == Type.DIRECT || proxy == null) {
            return "";
        }
        String proxyTypeAsString = null;
        if (type == Type.HTTP) {
            proxyTypeAsString = "http";
        } else if (type == Type.SOCKS) {
            proxyTypeAsString = "socks";
        }

        if (proxyTypeAsString == null) {
            return "";
        }

        return proxyTypeAsString + "://" + getHost() + ":" + getPort();
    }
}
