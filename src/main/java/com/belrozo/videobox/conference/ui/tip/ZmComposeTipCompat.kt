/*
 * Hosts meeting tips in the conference activity's Compose layer and posts tip events through
 * ZmMeetingManager's event API. initialize builds the tip page, renders it in the dark Prism theme
 * and starts a MeetingTipsBizHandler on the manager's coroutine scope. dispose stops that handler
 * and clears the page. The show and hide methods only launch status events on the manager's scope
 * and never touch the page directly.
 */
package com.belrozo.videobox.conference.ui.tip

import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.belrozo.videobox.conference.ui.ZmConfActivity
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.business.handler.MeetingTipsBizHandler
import us.zoom.component.businessline.meeting.events.TipEvent
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID
import us.zoom.component.businessline.meeting.layout.common.page.ZmMeetingTipPage
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.videomeetings.R

class ZmComposeTipCompat {
    companion object {
        private const val TAG = "ZmComposeTipCompat"
    }

    private var tipPage: ZmMeetingTipPage? = null

    private var tipHandler: MeetingTipsBizHandler? = null


    fun dispose() {
        tipHandler?.onStop()
        tipHandler = null
        // The page object is cleared but kept; a later initialize replaces it.
        tipPage?.clear()
    }

    fun initialize(activity: ZmConfActivity) {
        // If the layout has no ComposeView with this id, nothing is set up and tipPage and
        // tipHandler keep their previous values.
        val tipLayer = activity.findViewById<View>(R.id.tip_layer_for_compose) as? ComposeView ?: return
        ZmMeetingManager.apply {
            tipPage = ZmMeetingTipPage(diContainer.getLayoutContainer().tipPageCtrl, activity, null)
            tipLayer.setContent {
                ZMPrismTheme(flavor = ZMPrismFlavor.DarkFlavor) {
                    // tipPage is read each time this content composes, so nothing is drawn while
                    // it is null.
                    tipPage?.MainPage()
                }
            }

            tipHandler = MeetingTipsBizHandler(
                appCtx = appContext,
                mainScope = getCoroutineScope(),
                sdk = MeetingSDKMgr,
                eventBus = getEventApi(),
            ).also {
                it.onStart()
            }
        }
    }

    fun showTipData(meetingBaseTipData: MeetingTip) {
        ZmMeetingManager.apply {
            getEventApi().launchStatusEvent(getCoroutineScope(), TipEvent.TipShowEvent(meetingBaseTipData))
        }
    }

    fun showTipById(tipsID: MeetingTipsID) {
        ZmMeetingManager.apply {
            // Posts a dismiss event keyed by the id's string form.
            getEventApi().launchStatusEvent(getCoroutineScope(), TipEvent.TipDismissEvent(tipsID.toString()))
        }
    }

    fun hideTip() {
        ZmMeetingManager.apply {
            // Clears every tip at once rather than a single id.
            getEventApi().launchStatusEvent(getCoroutineScope(), TipEvent.DismissAllTipsEvent)
        }
    }
}
