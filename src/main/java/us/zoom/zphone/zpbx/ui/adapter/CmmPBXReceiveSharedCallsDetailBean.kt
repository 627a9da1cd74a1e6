/*
 * Row model pairing a type tag, a mutable checked state and an untyped config payload.
 */
package us.zoom.zphone.zpbx.ui.adapter

import us.zoom.zphone.zpbx.viewmodel.PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType

data class CmmPBXReceiveSharedCallsDetailBean(
    val type: ReceiveSharedCallsType,
    var active: Boolean,
    val data: Any?
)
