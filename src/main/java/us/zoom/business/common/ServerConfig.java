package us.zoom.business.common;

import androidx.annotation.NonNull;

import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.ptapp.ZmPTApp;

/** Settings of the server the signed-in account belongs to. */
public class ServerConfig {

    /** The web domain of the account's server (e.g. https://host), empty when no one is signed in. */
    @NonNull
    public String getZoomDomain() {
        PTUserProfile profile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        String domain = profile == null ? null : profile.getWebDomain();
        return domain == null ? "" : domain;
    }
}
