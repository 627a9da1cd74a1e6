/*
 * Hooks for extra request headers and navigation approval; AppSinkCallback passes the url first,
 * then the headers.
 */
package us.zoom.apps.framework.internal.sink;

import java.util.Map;

public interface AppSink {

  Map<String, String> getHeaders();

  boolean shouldHandle(String headers, String type);

}
