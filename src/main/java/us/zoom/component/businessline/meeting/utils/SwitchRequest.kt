package us.zoom.component.businessline.meeting.utils

import com.belrozo.videobox.util.ZMPolicyDataHelper

/**
 * The local video mirror state kept in the policy store: 199 is the mirror value, 452 is set once
 * the user chose it in the settings (see the settings screens' saveMirrorEffect).
 */
object SwitchRequest {

    fun isLocalVideoFlipped(): Boolean =
        ZMPolicyDataHelper.getInstance().queryBooleanPolicy(199).result

    fun isFlipSetByUser(): Boolean =
        ZMPolicyDataHelper.getInstance().queryBooleanPolicy(452).result
}
