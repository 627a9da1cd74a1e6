package us.zoom.business.interfaces;

/** Results of the sign-up requests: the sign-up email sent, the emailed code verified, a temporary SSO token. */
public interface INotifySignUpListener {
    void onNotifySendSignUpEmail(String requestId, int result, int timeToLive, String ssoVanityURL, String errorMessage);

    void onNotifyVerifySignUpCode(String requestId, int result, String firstName, String lastName,
            String pwdRegularExpression, String errorMessage);

    void onNotifyTempSsoToken(String requestId, int result, String tempSsoToken);
}
