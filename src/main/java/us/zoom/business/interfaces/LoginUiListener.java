package us.zoom.business.interfaces;

/** The sign-in screen as the sign-in flow drives it: before the login UI shows, after a login call, and authorizing. */
public interface LoginUiListener {
    void beforeShowLoginUI(boolean isAutoLogin);

    void afterCallLoginAPISuccess(int signType, boolean showWaiting);

    void showAuthorizing(boolean show);

    void onAuthFailed(String message);
}
