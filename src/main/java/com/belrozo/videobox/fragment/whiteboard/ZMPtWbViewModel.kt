/*
 * Holds the whiteboard screen's launch state: the root URL, the origin type, and the channel and
 * session ids. Its derived flags sort the origin so callers can branch on it.
 */
package com.belrozo.videobox.fragment.whiteboard

import us.zoom.libtools.lifecycle.viewmodel.ZmBaseViewModel

class ZMPtWbViewModel : ZmBaseViewModel() {

    override fun getTag(): String = "ZMPtWbViewModel"

    var rootUrl: String? = null

    @ZMPtWbLauncherType
    var fromType: Int = ZMPtWbLauncherType.SETTING_OR_ZR_PAIR
    var channelId: String? = null
    var sessionId: String? = null

    val isFromImChannelTab: Boolean
        get() = fromType == ZMPtWbLauncherType.IM_CHANNEL_TAB

    val isFromIm: Boolean
        get() = fromType == ZMPtWbLauncherType.IM_CHANNEL_TAB || fromType == ZMPtWbLauncherType.IM_CHAT_DEFAULT

    val isFromMainTab: Boolean
        get() = fromType == ZMPtWbLauncherType.MAIN_TAB

}
