package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.intent

import us.zoom.meeting.remotecontrol.host.RemoteControlHost

/**
 * Intent to notify that ShareInfoLabel related status has changed
 */
sealed class ShareInfoStatusChangedIntent : IShareInfoLabelIntent {

    // 共享状态恢复了
    object Resumed : ShareInfoStatusChangedIntent()

    // 共享状态暂停了
    object Paused : ShareInfoStatusChangedIntent()

    // 开始共享
    object Started : ShareInfoStatusChangedIntent()

    // 结束共享
    object Stopped : ShareInfoStatusChangedIntent()

    // 共享的远控 Host 变化了
    class HostChanged(val host: RemoteControlHost) : ShareInfoStatusChangedIntent()

    /**
     * Only the class name is printed, so the host carried by HostChanged does not appear in logs.
     */
    override fun toString(): String {
        return "[ShareInfoStatusChangedIntent] ${javaClass.simpleName}"
    }
}
