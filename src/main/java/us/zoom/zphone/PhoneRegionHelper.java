package us.zoom.zphone;

import us.zoom.libtools.storage.PreferenceUtil;

/**
 * The user's region as the phone module stores it.
 */
public class PhoneRegionHelper {

    /** The stored India-user flag that CmmSIPNosManager.checkIndiaCDRNeedPermission also reads. */
    public static boolean isIndiaUser() {
        return PreferenceUtil.readBooleanValue("pbx_sip_is_india_user_cdr", false);
    }
}
