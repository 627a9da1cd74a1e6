/*
 * Holds one contact, its recipient type and a mutable selection flag.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward

import us.zoom.zmsg.model.ZmBuddyMetaInfo

data class PBXVoicemailForwardItem(
    val addrBookItem: ZmBuddyMetaInfo,
    val recipientType: Int,
    var isSelected: Boolean = false
)
