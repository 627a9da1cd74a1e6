/*
 * Answers a proxy prompt by supplying a username and password, or by cancelling it.
 */
package us.zoom.sdk;

public interface ProxySettingHandler {
    void cancel();
    String getProxyDescription();
    String getProxyHost();
    int getProxyPort();
    void inputUsernamePassword(String userName, String password);
}
