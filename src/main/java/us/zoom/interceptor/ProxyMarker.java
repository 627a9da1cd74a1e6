/*
 * Empty interface that ProxyHandler adds to every proxy it creates; isInterceptorProxy checks for
 * it.
 */
package us.zoom.interceptor;

public interface ProxyMarker {
}
