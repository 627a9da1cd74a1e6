/*
 * Holds one proxy's host, port and description, and passes the user's answer for that proxy to the
 * common app. The setters must run before cancel or inputUsernamePassword, since both send the
 * stored host and port. cancel sends an empty username and password with the last flag true, while
 * inputUsernamePassword sends the given values with it false.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.sdk.ProxySettingHandler;

public class ProxySettingHandlerImpl implements ProxySettingHandler {

    // 代理描述
    private String proxyDescription;

    // 代理服务器域名或者ip
    private String proxyHost;

    //代理端口
    private int proxyPort;

    public void setProxyPort(int proxyPort) {
        this.proxyPort = proxyPort;
    }

    public void setProxyHost(String proxyHost) {
        this.proxyHost = proxyHost;
    }

    @Override
    public void cancel() {
        ZmPTApp.getInstance().getCommonApp().userInputUsernamePasswordForProxy(this.proxyHost, this.proxyPort, "", "", true);
    }

    @Override
    public String getProxyDescription() {
        return this.proxyDescription;
    }

    @Override
    public String getProxyHost() {
        return this.proxyHost;
    }

    @Override
    public int getProxyPort() {
        return this.proxyPort;
    }

    @Override
    public void inputUsernamePassword(String userName, String password) {
        ZmPTApp.getInstance().getCommonApp().userInputUsernamePasswordForProxy(this.proxyHost, this.proxyPort, userName, password, false);
    }

    public void setProxyDescription(String proxyDescription) {
        this.proxyDescription = proxyDescription;
    }
}
