/*
 * Holds SSO cloud settings: a URL, a prefix, a postfix and a locked flag. The fields are private
 * and have no setters, so only the four-argument constructor can fill them. The empty constructor
 * leaves the strings null and locked false.
 */
package us.zoom.module.api.sign.model;

import us.zoom.core.helper.Logger2;

public class ZMNativeSsoCloudInfo {
    private String ssoUrl;
    private String prefix;
    private String postfix;
    private boolean locked;

    public ZMNativeSsoCloudInfo() {
    }

    public String getPostfix() {
        return this.postfix;
    }

    public String getPrefix() {
        return this.prefix;
    }

    public String getSsoUrl() {
        return this.ssoUrl;
    }

    public boolean isLocked() {
        return this.locked;
    }

    @Override
    public String toString() {
        return "ZMNativeSsoCloudInfo{mSsoUrl='" + this.ssoUrl + "'mPre_fix='" + this.prefix + '\'' + ", mPost_fix='" + this.postfix + '\'' + ", mbLocked=" + this.locked + '}';
    }

    public ZMNativeSsoCloudInfo(String ssoUrl, String prefix, String postfix, boolean locked) {
        this.ssoUrl = ssoUrl;
        this.prefix = prefix;
        this.postfix = postfix;
        this.locked = locked;
        // Runs after all four fields are set, so each four-argument construction logs the full
        // toString text.
        Logger2.log(ZMNativeSsoCloudInfo.class.getName(), "the value is =" + this.toString());
    }
}
