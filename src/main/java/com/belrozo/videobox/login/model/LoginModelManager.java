// Stand-in: sign-in is not rebuilt here (see README); sign-in results are not handled here and none counts as handled.
package com.belrozo.videobox.login.model;

/** Gets the first look at the engine's web and IM sign-in results. */
public class LoginModelManager {

    private static final LoginModelManager INSTANCE = new LoginModelManager();

    public static LoginModelManager getInstance() {
        return INSTANCE;
    }

    private LoginModelManager() {
    }

    /** Whether the web sign-in result was handled here (never, in this stand-in). */
    public boolean onWebLogin(long result) {
        return false;
    }

    public void onIMLogin(long result, int snsType) {
    }
}
