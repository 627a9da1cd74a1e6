package us.zoom.business.interfaces;

/** Privacy (GDPR) events of the main app: the server asks the user to accept the privacy terms, or logs the user out. */
public interface GDPRListener {
    void NotifyUIToLogOut();

    void OnShowPrivacyDialog(String agreeUrl, String declineUrl);
}
