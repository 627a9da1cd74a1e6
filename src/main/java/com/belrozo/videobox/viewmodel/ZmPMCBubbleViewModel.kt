/*
 * Shows a limited pick-up tooltip that leads the user to a group chat after a PMC meeting ends.
 * While a messenger instance is attached, the messenger listener passes each meeting-ended
 * notification with a real group message to showPickUpBubble. That method checks persisted
 * counters, then either posts a SessionSelectedEvent when the host already has an indicator or
 * shows a sticker anchored to the host's header view. The host and sticker helper are set by the
 * owner and cleared on detach, and the display steps return silently when either is null. An
 * orientation listener, added and removed by the owner, dismisses a visible sticker and shows it
 * again for the same group one second later.
 */
package com.belrozo.videobox.viewmodel

import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.conference.module.OrientationMgr
import com.belrozo.videobox.ptapp.ZMsgProtos
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.core.helper.ResourceHelper
import us.zoom.videomeetings.R
import us.zoom.zmsg.dataflow.IZMViewModel
import us.zoom.zmsg.dataflow.ViewModelEvent
import us.zoom.zmsg.eventbus.SessionSelectedEvent
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.util.ChatEventTrackingUtils
import us.zoom.zmsg.util.getStringOrEmpty
import us.zoom.zmsg.view.mm.sticker.PMCStickerView
import us.zoom.zmsg.view.mm.sticker.StickerViewHelper
import us.zoom.zimmsg.module.MessengerModule

class ZmPMCBubbleViewModel : ViewModel(), IZMViewModel {
    private val reactions = MutableSharedFlow<ViewModelEvent>()
    override fun getReactionFlow(): SharedFlow<ViewModelEvent> = reactions

    /**
     * Both fields are set by the owner and nulled in onInstanceDetached, after which no bubble is
     * shown.
     */
    var stickerViewHelper: StickerViewHelper? = null
    var bubbleContext: IndicateViewHost? = null
    private val messengerListener: SimpleZoomMessengerUIListener =
        object : SimpleZoomMessengerUIListener() {
            override fun PMC_NotifyMeetingEnded(param: ZMsgProtos.PMCMeetingEndedParam) {
                if (param.isGroupRealSentMsg) {
                    showPickUpBubble(param.groupId)
                }
            }
        }
    private val orientationChangedListener = object : OrientationMgr.OrientationListener {
        override fun onOrientationChanged(orientation: Int) {
            // The re-show runs in viewModelScope, so it is dropped if the view model is cleared
            // during the 1000 ms delay. The group comes from the session ID that showStickerBubble
            // stored.
            stickerViewHelper?.let { helper ->
                if (helper.isShowing()) {
                    helper.dismiss()
                    val groupId = helper.getSessionId()
                    if (!StringUtils.isEmptyOrNull(groupId)) {
                        viewModelScope.launch {
                            delay(1000)
                            showPickUpBubble(groupId)
                        }
                    }
                }
            }
        }

        override fun onOrientationReset() {
            // do nothing
        }
    }

    fun unregisterOrientationListener() {
        OrientationMgr.getInstance().removeOrientationListener(orientationChangedListener)
    }

    fun registerOrientationListener() {
        OrientationMgr.getInstance().addOrientationListener(orientationChangedListener)
    }

    override fun onInstanceDetached(inst: MessengerInstance) {
        bubbleContext = null
        stickerViewHelper = null
        MessengerModule.getInstance().messengerUIListenerMgr.removeListener(messengerListener)
    }

    override fun onInstanceAttached(inst: MessengerInstance) {
        MessengerModule.getInstance().messengerUIListenerMgr.addListener(messengerListener)
    }

    private fun showPickUpBubble(groupId: String?) {
        if (groupId.isNullOrEmpty()) {
            return
        }
        val zoomMessenger: ZoomMessenger? = MessengerModule.getInstance().zoomMessenger
        val isCMCPostMeetingNewLogic =
            zoomMessenger != null && zoomMessenger.isEnableCMCPostMeetingTooltipNewLogic
        // Under the new logic the tooltip shows while the stored count is below 3: counts 0, 1 and
        // 2 allow it, each shown sticker adds one, and after the third display no more appear.
        // Under the old logic it shows until pmc_bubble_pick_up_is_got is true. The
        // SessionSelectedEvent path changes neither preference.
        if ((isCMCPostMeetingNewLogic && PreferenceUtil.readIntValue(
                "pmc_post_meeting_tooltip_count",
                0
            ) < 3) ||
            (!isCMCPostMeetingNewLogic && !PreferenceUtil.readBooleanValue(
                "pmc_bubble_pick_up_is_got", false
            ))
        ) {
            // Without a host nothing is shown. A host that already has an indicator is notified
            // through the event bus instead of showing a sticker.
            val host = bubbleContext ?: return
            if (host.hasIndicate()) {
                EventBus.getInstance().post(SessionSelectedEvent(groupId))
            } else {
                showStickerBubble(groupId, isCMCPostMeetingNewLogic)
            }
        }
    }

    private fun showStickerBubble(groupId: String, isCMCPostMeetingNewLogic: Boolean) {
        val helper = stickerViewHelper ?: return
        val host = bubbleContext ?: return
        // The header view is both the sticker's anchor and the source of the two buttons; without
        // it nothing is shown.
        val anchorView = host.getHeaderView() ?: return
        val goToChat: Button? = anchorView.findViewById<Button>(R.id.btnGoToChat)
        val got: Button? = anchorView.findViewById<Button>(R.id.btnGot)
        val chatTabTitle = MessengerModule.getInstance().getGroupTitle(ResourceHelper.getContext(), groupId)
        val title = getStringOrEmpty(R.string.zm_lbl_pmc_pick_up_title_449879)
        // The formatted string, with the group title passed through StringUtils.safeString, is
        // parsed as HTML into styled text.
        val content: Spanned = Html.fromHtml(
            ResourceHelper.getContext()!!.getString(
                R.string.zm_lbl_pmc_pick_up_content_not_in_chat_tab_449879,
                StringUtils.safeString(chatTabTitle)
            )
        )
        got?.setOnClickListener {
            onGotClicked(helper, isCMCPostMeetingNewLogic, it)
        }
        val direction: PMCStickerView.StickerDirection
        // Tablets show the sticker to the LEFT and wire the go-to-chat button to
        // onGoToChatClicked; other devices show it DOWN and use onGoToChatClickedDown.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            direction = PMCStickerView.StickerDirection.LEFT
            goToChat?.setOnClickListener {
                onGoToChatClicked(helper, host, groupId, isCMCPostMeetingNewLogic, it)
            }
        } else {
            direction = PMCStickerView.StickerDirection.DOWN
            goToChat?.setOnClickListener {
                onGoToChatClickedDown(helper, host, groupId, isCMCPostMeetingNewLogic, it)
            }
        }
        val footerView = host.getFooterView()
        if (footerView != null) {
            // The session ID is stored so that an orientation change can show the sticker again
            // for the same group.
            helper.setSessionId(groupId)
            helper.show(footerView, title, content, anchorView, direction, false, false)
            // Counters change only when the sticker actually appears. The got flag is set under
            // both logics, but under the old logic the count is set to 1 instead of incremented.
            if (helper.isShowing()) {
                ChatEventTrackingUtils.sendPresetEvent(MessengerModule.getInstance())
                PreferenceUtil.saveBooleanValue("pmc_bubble_pick_up_is_got", true)
                if (isCMCPostMeetingNewLogic) {
                    PreferenceUtil.saveIntValue(
                        "pmc_post_meeting_tooltip_count",
                        PreferenceUtil.readIntValue(
                            "pmc_post_meeting_tooltip_count",
                            0
                        ) + 1
                    )
                } else {
                    PreferenceUtil.saveIntValue("pmc_post_meeting_tooltip_count", 1)
                }
            }
        }
    }

    /**
     * The sticker is dismissed, and only the old logic records it as handled, since the new logic
     * already advanced its counter when the sticker was shown.
     */
    private fun onGotClicked(helper: StickerViewHelper, isCMCPostMeetingNewLogic: Boolean, v: View) {
        if (helper.isShowing()) {
            helper.dismiss()
        }
        if (!isCMCPostMeetingNewLogic) {
            PreferenceUtil.saveBooleanValue("pmc_bubble_pick_up_is_got", true)
            PreferenceUtil.saveIntValue("pmc_post_meeting_tooltip_count", 1)
        }
    }

    /**
     * On the tablet path, any existing indicator is cleared before a group indicator for this
     * group is shown.
     */
    private fun onGoToChatClicked(
        helper: StickerViewHelper,
        host: IndicateViewHost,
        groupId: String,
        isCMCPostMeetingNewLogic: Boolean,
        v: View
    ) {
        if (helper.isShowing()) {
            helper.dismiss()
        }
        host.clearIndicate()
        host.showGroupIndicate(groupId)
        if (!isCMCPostMeetingNewLogic) {
            PreferenceUtil.saveBooleanValue("pmc_bubble_pick_up_is_got", true)
            PreferenceUtil.saveIntValue("pmc_post_meeting_tooltip_count", 1)
        }
    }

    /**
     * On the phone path, a tracking event is sent and a session indicator is shown without
     * clearing an existing indicator first.
     */
    private fun onGoToChatClickedDown(
        helper: StickerViewHelper,
        host: IndicateViewHost,
        groupId: String,
        isCMCPostMeetingNewLogic: Boolean,
        v: View
    ) {
        if (helper.isShowing()) {
            helper.dismiss()
        }
        ChatEventTrackingUtils.sendDefaultEvent(MessengerModule.getInstance())
        host.showSessionIndicate(groupId)
        if (!isCMCPostMeetingNewLogic) {
            PreferenceUtil.saveBooleanValue("pmc_bubble_pick_up_is_got", true)
            PreferenceUtil.saveIntValue("pmc_post_meeting_tooltip_count", 1)
        }
    }
}
