/*
 * Supplies one lazily built instance each of the meeting UI implementation and the emoji
 * processing implementation. Both are built with no-argument constructors, so neither one depends
 * on the SDK, the scene manager or the other dependencies passed to this container.
 */
package us.zoom.component.businessline.meeting.di.impl

import android.content.Context

import kotlinx.coroutines.CoroutineScope

import us.zoom.component.businessline.meeting.api.ZmMeetingControllerApi
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.business.scenemgr.SceneManager
import us.zoom.component.businessline.meeting.impl.meeting.MeetingUiImpl
import us.zoom.component.businessline.meeting.impl.universalui.ProcessEmojiUniversalUiImpl
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

class ZmImplementationDIContainer(
    private val appCtx: Context,
    private val sdk: MeetingSdkComponents,
    private val sceneMgr: SceneManager,
    private val lifecycleMgr: ZmMeetingControllerApi,
    private val eventBus: ZmMeetingEventApi,
    private val mainScope: CoroutineScope,
) {
    companion object {
        private const val TAG = "ZmImplementationDIContainer"
    }

    /**
     * Built on first read and reused after that; lazy synchronizes that first build, so every
     * caller gets the same MeetingUiImpl.
     */
    val meetingUIImpl: MeetingUiImpl by lazy {
        MeetingUiImpl()
    }

    val processEmojiImpl: ProcessEmojiUniversalUiImpl by lazy {
        ProcessEmojiUniversalUiImpl()
    }
}
