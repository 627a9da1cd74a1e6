/*
 * Callbacks for a login flow tagged by CnLoginType: a start notice, success with a Bundle, a token
 * string, and an error code with message.
 */
package us.zoom.core.interfaces;

import android.os.Bundle;

import us.zoom.core.data.CnLoginType;

/**
 * Define CN login callback
 *
 */
public interface CnLoginCallback {
    void onLoginStart(CnLoginType cnLoginType);
    void onLoginSuccess(CnLoginType cnLoginType, Bundle bundle);
    void onLoginToken(CnLoginType cnLoginType, String token);
    void onLoginError(CnLoginType cnLoginType, int type, String errorMsg);
}
