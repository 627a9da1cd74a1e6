/*
 * Handles conference commands for a single user's share view. Its base behavior comes from
 * SingleUserConfCommandListener, built with the given proxy and TAG. The one addition here is the
 * settings-changed callback, which logs and then refreshes attendee video.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.singleshare.listener

import com.belrozo.videobox.confapp.meeting.scene.share.ZmUserShareView
import com.belrozo.videobox.conference.ui.fragment.presentmode.baserender.listener.SingleUserConfCommandListener
import com.belrozo.videobox.conference.ui.fragment.presentmode.baserender.proxy.RenderViewProxy
import com.belrozo.videobox.utils.meeting.AttendeeVideoUtil
import us.zoom.core.helper.Logger2

class SingleShareViewConfCommandListenerImpl(
    renderViewProxy: RenderViewProxy<ZmUserShareView>,
) : SingleUserConfCommandListener<ZmUserShareView>(renderViewProxy, TAG), SingleShareListener {

    companion object {
        private const val TAG = "SingleShareViewConfCommandListenerImpl"
    }
    private val renderViewProxy2: RenderViewProxy<ZmUserShareView> = renderViewProxy

    override fun onSettingStatusChanged() {
        Logger2.debug(TAG, "[onSettingStatusChanged]")
        // Runs on every settings change with the same arguments, 0 and true, whichever setting
        // changed.
        AttendeeVideoUtil.refreshAttendeeVideo(0,true)
    }
}
