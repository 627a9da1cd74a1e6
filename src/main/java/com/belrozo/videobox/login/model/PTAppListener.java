package com.belrozo.videobox.login.model;

import com.belrozo.videobox.ptapp.PTAppProtos;

/** Sign-in callbacks of the PT app to a login page. */
public interface PTAppListener {
    /** The server asks for a second factor for this sign-in. */
    void OnMultiFactorAuthRequest(PTAppProtos.MultiFactorAuth mfa);

    /** The SMS code for a phone sign-in was sent, or not: result 0 is success. */
    void onSendSMSCodeForLoginDone(int result);
}
