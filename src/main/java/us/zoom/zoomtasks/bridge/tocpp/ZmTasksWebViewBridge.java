/*
 * Lets a tasks web view register by id and read feature flags, home URL and user-agent suffix.
 */
package us.zoom.zoomtasks.bridge.tocpp;

public interface ZmTasksWebViewBridge {

    void register(String webViewId);

    void unregister(String webViewId);

    boolean isZoomTasksEnabled();

    boolean isCreateZoomTasksEnabled();

    String getZoomTasksHomeUrl();

    String getUserAgentSuffix();
}
