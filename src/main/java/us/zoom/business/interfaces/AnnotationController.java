package us.zoom.business.interfaces;

/**
 * Results of the account sign-up flow: the sign-up email verified, a login status change and the
 * account result. Its implementer (CreateAccountFragment) registers as a sign-up listener.
 */
public interface AnnotationController {
    void onNotifyVerifySignUpEmail(String email, int ret, String errMsg);

    void onLoginStatusChanged(String email, int protocolType, int errorType, String password, String requestId);

    void onNotifyAccountResult(String zoomId, int ret, String message, String deadline, String url, String definitionUri);
}
