/*
 * Keeps the phone root page's route and its float-content flags as state flows that the page can
 * collect. onPrepare subscribes to meeting status events and then fills both flows, and onClear
 * unsubscribes the same observer. A status change with command 8 whose conf instance type is 1
 * reads the route again from ZmPhoneRootPage. The route flow therefore follows conference changes,
 * while the flags are set once per prepare.
 */
package us.zoom.component.businessline.meeting.layout.phone.controller

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.layout.common.data.RootPageFloatContentState
import us.zoom.component.businessline.meeting.layout.phone.page.ZmPhoneRootPage
import us.zoom.component.businessline.meeting.utils.EmojiParser
import us.zoom.component.businessline.meeting.utils.FloatingReactionUtils
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

class PhoneRootPageController(
    private val sdk: MeetingSdkComponents,
    private val eventBus: ZmMeetingEventApi,
    private val appCtx: Context
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmPhoneRootPageController"
    }

    /**
     * Starts at the page's initial route, so collectors have a value before onPrepare runs.
     * StateFlow skips a write equal to its current value, so setting the same route again emits
     * nothing.
     */
    private val pageState = MutableStateFlow(ZmPhoneRootPage.initialRoute())

    val pageStateFlow: StateFlow<String> = pageState

    var route: String? = null

    /**
     * Holds default values until onPrepare fills it, and nothing else updates it.
     */
    private val infoState = MutableStateFlow(RootPageFloatContentState())

    val infoStateFlow: StateFlow<RootPageFloatContentState> = infoState

    override fun getAppContext(): Context {
        return appCtx
    }

    /**
     * Kept in a field so that onClear can unobserve the same instance that onPrepare registered.
     */
    private val confObserver = object : MeetingEventSink {
        override fun OnConfStatusChanged(
            confInstInfo: ConfInstInfo,
            cmd: Int,
            ret: Long
        ) {
            when (cmd) {
                // status 8 re-checks the conf instance type
                8 -> {
                    onConfInstChanged(confInstInfo)
                }
            }
        }

        override fun onRefreshed(confInstInfo: ConfInstInfo) {
        }
    }

    override fun onPrepare() {
        super.onPrepare()
        // The observer is registered before the route is read, so a status change during setup
        // still triggers a later refresh.
        sdk.getContainerApi().meetingStatusObservable.observe(confObserver)
        updatePageRoute()
        updateInfoState()
    }

    override fun onClear() {
        super.onClear()
        sdk.getContainerApi().meetingStatusObservable.unobserve(confObserver)
    }

    /**
     * Takes a snapshot of emoji and reaction support on each onPrepare, so later changes are not
     * picked up.
     */
    private fun updateInfoState() {
        infoState.value = RootPageFloatContentState(
            EmojiParser.isEmojiSupported(),
            FloatingReactionUtils.isReactionSupported()
        )
    }

    private fun updatePageRoute() {
        pageState.value = ZmPhoneRootPage.currentRoute()
    }

    private fun onConfInstChanged(instInfo: ConfInstInfo) {
        // only conf instance type 1 refreshes the page route
        if (instInfo.confInstType == 1) {
            updatePageRoute()
        }
    }
}
