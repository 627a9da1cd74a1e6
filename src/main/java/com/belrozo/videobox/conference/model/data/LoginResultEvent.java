/*
 * Immutable login outcome that pairs a success flag with a URL action string and a screen name,
 * all fixed at construction.
 */
package com.belrozo.videobox.conference.model.data;

public class LoginResultEvent {

    private final boolean isLoginSuccess;

    private final String urlAction;

    private final String screenName;

    public LoginResultEvent(boolean isLoginSuccess, String urlAction, String screenName) {
        this.isLoginSuccess = isLoginSuccess;
        this.urlAction = urlAction;
        this.screenName = screenName;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getUrlAction() {
        return urlAction;
    }

    public boolean isLoginSuccess() {
        return isLoginSuccess;
    }

    @Override
    public String toString() {
        // Both strings are quoted in the output, and a null string appears as the text null
        // because string concatenation converts null that way.
        return "ZmLoginResultEvent{" + "isLoginSuccess=" + isLoginSuccess + ", urlAction='" + urlAction + '\'' + ", screenName='" + screenName + '\'' + '}';
    }
}
