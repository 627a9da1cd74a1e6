/*
 * Keeps the chat feature's dependencies and creates a single ChatPageController from the SDK
 * components, event API and application context when the controller is first read.
 */
package us.zoom.component.businessline.meeting.di.feature.chat

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.feature.chat.controller.ChatPageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

class ZmChatDIContainer (
    private val appCtx: Context,
    private val sdk: MeetingSdkComponents,
    private val eventBus: ZmMeetingEventApi,
    private val mainScope: CoroutineScope
){
    companion object{
        private const val TAG = "ZmChatDIContainer"
    }


    /**
     * The controller is not built when the container is constructed. It is built on the first
     * access, and later reads get that same instance.
     */
    val pageController: ChatPageController by lazy {
        ChatPageController(sdk, eventBus, appCtx)
    }

}
