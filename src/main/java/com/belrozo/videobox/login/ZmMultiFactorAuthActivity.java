// Stand-in: sign-in is not rebuilt here (see README); the multi-factor step is not shown and no method is offered.
package com.belrozo.videobox.login;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * The multi-factor sign-in page. Its callers open it with the engine's MFA request and the
 * method picker switches its views; here no method is enabled and nothing is opened.
 */
public class ZmMultiFactorAuthActivity extends ZMActivity {

    public static void show(@Nullable ZMActivity activity, @Nullable PTAppProtos.MultiFactorAuth mfa) {
    }

    public boolean isAuthAppEnabled() {
        return false;
    }

    public boolean isRecoveryEnabled() {
        return false;
    }

    public boolean isSmsEnabled() {
        return false;
    }

    public boolean isEmailEnabled() {
        return false;
    }

    public int getCurrentType() {
        return 0;
    }

    public void switchToAuthAppView() {
    }

    public void switchToRecoveryView() {
    }

    public void switchToSmsMFAView() {
    }

    public void switchToEmailMFAView() {
    }
}
