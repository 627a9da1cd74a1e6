package us.zoom.business.interfaces;

/** Sign-in failures the main app reports to the open sign-in screens. */
public interface LoginFailListener {
    /** The sign-in failed because the password expired; url is the page to reset it. */
    void onShowPasswordExpiredDialog(String url);
}
