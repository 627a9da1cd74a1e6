/*
 * Decides fax availability from flags captured at construction and a live fax setting.
 */
package com.belrozo.videobox

import us.zoom.android.navigation.NavigationLogger
import us.zoom.android.navigation.logError
import us.zoom.zphone.utils.pbx.PbxUtils

internal class FaxAvailabilityCheck(
    private val isSipCall: Boolean,
    private val isCloudPBX: Boolean,
    private val isPBXActive: Boolean,
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        NavigationLogger.logError("configureFax sip:$isSipCall, cloudPbx:${isCloudPBX}, pbxActive:${isPBXActive}")
        // Reads as isFaxEnabled() || (!isCloudPBX && isSipCall); for example, fax off, cloud PBX
        // off and SIP on gives true.
        return PbxUtils.isFaxEnabled() || !isCloudPBX && isSipCall
    }
}
