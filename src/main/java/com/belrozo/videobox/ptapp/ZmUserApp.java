/*
 * Returns the signed-in user's profile, settings and name, each fetched from native code on every
 * call with nothing cached here.
 */
package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.common.user.PTUserSetting;

/** The signed-in user's side of the PT native app. */
public class ZmUserApp {

    public PTUserProfile getCurrentUserProfile() {
        return getCurrentUserProfileImpl();
    }

    public PTUserSetting getUserSetting() {
        return getUserSettingImpl();
    }

    public String getMyName() {
        return getMyNameImpl();
    }

    private native PTUserProfile getCurrentUserProfileImpl();

    private native PTUserSetting getUserSettingImpl();

    private native String getMyNameImpl();
}
