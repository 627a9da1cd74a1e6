// Stand-in: sign-in is not rebuilt here (see README); the Intune sign-in is never run and nothing is signed in or out by it.
package us.zoom.intunelib;

import androidx.annotation.NonNull;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * The Intune sign-in manager the "intune" vendor build calls: the account switcher logs out of it when
 * the policy turns the Intune SDK off, and the sign-in page hands it the token verification request.
 */
public class ZmIntuneLoginManager {

    private static final ZmIntuneLoginManager INSTANCE = new ZmIntuneLoginManager();

    @NonNull
    public static ZmIntuneLoginManager getInstance() {
        return INSTANCE;
    }

    public void doLogout() {
    }

    public void handleIntuneTokenVerification(@NonNull ZMActivity activity, long loginType) {
    }
}
