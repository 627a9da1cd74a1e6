package com.belrozo.videobox.utils;

import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.zcontacts.ZmContactApp;
import us.zoom.zcontacts.ptapp.ContactsIntegrationServiceHelper;

/** Cloud contacts of the signed-in user: whether the profile has them on, and asking the engine for them. */
public class CloudContactsUtil {

    public static boolean isCloudContactsEnabled() {
        PTUserProfile userProfile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        return userProfile != null && userProfile.isCloudContactsEnabled();
    }

    /** Requests the cloud contacts of the profile's cloud contact type; nothing when they are off or the engine helper is missing. */
    public static void syncCloudContacts() {
        PTUserProfile userProfile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        if (userProfile == null || !userProfile.isCloudContactsEnabled()) {
            return;
        }
        ContactsIntegrationServiceHelper helper = ZmContactApp.getInstance().getContactsIntegrationServiceHelper();
        if (helper != null) {
            helper.requestCloudContacts(userProfile.getCloudContactType());
        }
    }
}
