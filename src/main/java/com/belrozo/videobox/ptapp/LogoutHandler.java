package com.belrozo.videobox.ptapp;

import android.app.Activity;

/** Signs the user out of the PT app; the reason code goes to the native logout. */
public class LogoutHandler {

    public interface IListener {
        void afterLogout();
    }

    private static final LogoutHandler instance = new LogoutHandler();

    private LogoutHandler() {
    }

    public static LogoutHandler getInstance() {
        return instance;
    }

    /** False when nobody is signed in, else logs out and returns true. */
    public boolean doLogout(int reason) {
        ZmLoginApp loginApp = ZmPTApp.getInstance().getLoginApp();
        if (!loginApp.isWebSignedOn()) {
            return false;
        }
        loginApp.logout(reason);
        return true;
    }

    public void startLogout() {
        startLogout(null, null, 0);
    }

    /** Logs out, then tells the listener (if any); the activity is the screen that asked. */
    public void startLogout(Activity activity, IListener listener, int reason) {
        doLogout(reason);
        if (listener != null) {
            listener.afterLogout();
        }
    }
}
