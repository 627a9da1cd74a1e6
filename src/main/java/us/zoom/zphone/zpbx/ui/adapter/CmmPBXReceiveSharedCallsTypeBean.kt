/*
 * Row model for one receive-shared-calls category: its type and a mutable summary text.
 */
package us.zoom.zphone.zpbx.ui.adapter

import us.zoom.zphone.zpbx.viewmodel.PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType

data class CmmPBXReceiveSharedCallsTypeBean(
    val type: ReceiveSharedCallsType,
    var info: String
)
