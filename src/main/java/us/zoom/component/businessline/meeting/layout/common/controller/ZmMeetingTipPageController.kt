/*
 * Turns tip events from the meeting event bus into two queues of tip UI state, one for the top of
 * the screen and one for the bottom, each exposed as a flow capped at three entries. onPrepare
 * starts the event collection. Show events build a MeetingTipsState and append it, while dismiss
 * events and expired timers remove it by id, and a dismiss-all event empties everything. The
 * backing lists hold every queued tip, but the flows show only the first three, so hidden tips
 * move into view as earlier ones leave. Auto-hide jobs are kept per tip id and start only once a
 * tip becomes visible.
 */
package us.zoom.component.businessline.meeting.layout.common.controller

import android.content.Context
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.api.ZmMeetingControllerApi
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.events.TipEvent
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsPosition
import us.zoom.component.businessline.meeting.layout.common.ui.MeetingTipsState
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

class ZmMeetingTipPageController(
    private val lifecycleMgr: ZmMeetingControllerApi,
    private val sdk: MeetingSdkComponents,
    private val eventBus: ZmMeetingEventApi,
    private val appCtx: Context
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmMeetingTipPageController"
    }

    /**
     * Published views of the top and bottom queues; each holds at most the first three entries of
     * its backing list and is replaced with a new list on every change.
     */
    private val _topTips = MutableStateFlow<List<MeetingTipsState>>(emptyList())
    val topTips: StateFlow<List<MeetingTipsState>> = _topTips

    private val _bottomTips = MutableStateFlow<List<MeetingTipsState>>(emptyList())
    val bottomTips: StateFlow<List<MeetingTipsState>> = _bottomTips

    /**
     * Full queues in arrival order, including tips beyond the three shown; publishTips copies
     * their heads into the flows.
     */
    private val topTipsList = mutableListOf<MeetingTipsState>()
    private val bottomTipsList = mutableListOf<MeetingTipsState>()

    // map of tip id -> auto hide job
    private val autoHideJobs = mutableMapOf<String, Job>()

    override fun getAppContext(): Context = appCtx

    /**
     * Tip events are collected in backgroundScope only after this runs, so the controller must be
     * prepared before tips can appear.
     */
    override fun onPrepare() {
        super.onPrepare()
        listenToTipEvents()
    }

    override fun onClear() {
        super.onClear()
    }


    /**
     * Empties both queues and publishes the empty lists, then cancels every pending auto-hide job
     * so no timer later fires for a tip that is already gone.
     */
    private fun clearTips() {
        topTipsList.clear()
        _topTips.value = topTipsList.take(3)
        bottomTipsList.clear()
        _bottomTips.value = bottomTipsList.take(3)
        autoHideJobs.values.forEach { it.cancel() }
        autoHideJobs.clear()
    }

    private fun listenToTipEvents() {
        eventBus.collectStatusEvents(backgroundScope) {
            when (it) {
                is TipEvent.DismissAllTipsEvent -> clearTips()
                is TipEvent.TipShowEvent -> enqueueTip(tip = it.param)
                is TipEvent.TipDismissEvent -> removeMeetingTip(tipId = it.tipId)
            }
        }
    }

    /**
     * Removes every tip with this id from both queues and republishes only the queues that shrank.
     * Removing a visible tip can pull a hidden one into the first three: with A, B, C, D queued on
     * top, removing B publishes A, C, D and starts D's auto-hide timer. An unknown id changes
     * nothing.
     */
    fun removeMeetingTip(tipId: String) {
        val prevTopSize = topTipsList.size
        topTipsList.removeAll { it.id == tipId }
        val currentTopSize = topTipsList.size

        val prevBottomSize = bottomTipsList.size
        bottomTipsList.removeAll { it.id == tipId }
        val currentBottomSize = bottomTipsList.size

        if (prevTopSize > currentTopSize) {
            publishTips(MeetingTipsPosition.TOP)
        }

        if (prevBottomSize > currentBottomSize) {
            publishTips(MeetingTipsPosition.BOTTOM)
        }

        // The job is cancelled only when a tip was actually removed, so an id that matches nothing
        // leaves autoHideJobs untouched.
        if (prevTopSize > currentTopSize || prevBottomSize > currentBottomSize) {
            // cancel the auto hide job of the removed tip
            autoHideJobs[tipId]?.cancel()
            autoHideJobs.remove(tipId)
        }
    }

    private fun enqueueTip(
        tip: MeetingTip
    ) {
        // Tips without a position go to the bottom queue.
        val position = tip.position ?: MeetingTipsPosition.BOTTOM
        val tipState = MeetingTipsState(
            id = tip.id.toString(),
            message = tip.message,
            position = position,
            imageData = tip.imageData,
            userNameForImage = tip.userNameForImage,
            title = tip.title
        )
        // Each listed subtype adds its own click targets to the base state; a tip of any other
        // subtype keeps the base state unchanged.
        var finalTip = tipState
        if (tip is MeetingTip.MeetingBasicTipData) {
            finalTip = finalTip.copy(
                hasIconButton = true
            )
        } else if (tip is MeetingTip.MeetingTipWithBottomClickText) {
            finalTip = finalTip.copy(
                hasIconButton = true,
                bottomClickableText = tip.bottomText,
                onBottomClick = tip.onBottomClick,
            )
        } else if (tip is MeetingTip.MeetingTipWithRightClickText) {
            finalTip = finalTip.copy(
                hasIconButton = true,
                rightClickableText = tip.rightText,
                onRightClick = tip.onRightClick,
            )
        } else if (tip is MeetingTip.MeetingTipWithRightClickButton) {
            finalTip = finalTip.copy(
                hasIconButton = true,
                iconButtonRes = tip.buttonIconRes,
                iconButtonContentDescription = tip.buttonContentDescription,
                onIconButtonClick = tip.onButtonClick
            )
        } else if (tip is MeetingTip.MeetingStickyTip) {
            // Sticky tips turn off autoHide and keep the close icon button.
            finalTip = finalTip.copy(
                hasIconButton = true,
                bottomClickableText = tip.bottomText,
                onBottomClick = tip.onBottomClick,
                autoHide = false,
                iconButtonRes = tip.buttonIconRes,
                iconButtonContentDescription = tip.buttonContentDescription,
                onIconButtonClick = tip.onButtonClick
            )
        }

        // Removing first makes a repeated show replace the earlier tip. The old entry and its
        // timer go, the intermediate publish drops it from the visible list, and the new entry is
        // appended at the end, so it gets a fresh timer if it lands in the first three or waits
        // hidden behind three others. Positions other than TOP and BOTTOM are not stored.
        when (finalTip.position) {
            MeetingTipsPosition.TOP -> {
                // To avoid duplicate tips, we remove the tip with the same id before adding it to the list.
                removeMeetingTip(finalTip.id)
                topTipsList.add(finalTip)
                publishTips(MeetingTipsPosition.TOP)
            }

            MeetingTipsPosition.BOTTOM -> {
                // To avoid duplicate tips, we remove the tip with the same id before adding it to the list.
                removeMeetingTip(finalTip.id)
                bottomTipsList.add(finalTip)
                publishTips(MeetingTipsPosition.BOTTOM)
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * Copies the first three entries of one queue into its flow, then starts auto-hide timers only
     * for tips that were not in the previous visible value. Tips still on screen keep their
     * running timer, and hidden tips get none until they move up.
     */
    private fun publishTips(
        position: MeetingTipsPosition
    ) {
        when (position) {
            MeetingTipsPosition.TOP -> {
                val oldTopTips = _topTips.value
                _topTips.value = topTipsList.take(3) // limit to upper bound
                _topTips.value.forEach { tip ->
                    if (tip.autoHide && oldTopTips.map { it.id }.contains(tip.id)
                        .not()
                    ) {
                        autoHideJobs[tip.id] = scheduleAutoHide(tip)
                    }
                }
            }

            MeetingTipsPosition.BOTTOM -> {
                val oldBottomTips = _bottomTips.value
                _bottomTips.value = bottomTipsList.take(3) // limit to upper bound
                _bottomTips.value.forEach { tip ->
                    if (tip.autoHide && oldBottomTips.map { it.id }.contains(tip.id)
                            .not()
                    ) {
                        autoHideJobs[tip.id] = scheduleAutoHide(tip)
                    }
                }
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * Waits the tip's own hideDelayMillis in backgroundScope, then removes it through
     * removeMeetingTip. That call republishes the queue and drops the job from autoHideJobs.
     */
    private fun scheduleAutoHide(tip: MeetingTipsState): Job {
        return backgroundScope.launch {
            delay(tip.hideDelayMillis)
            removeMeetingTip(tip.id)
        }
    }
}
