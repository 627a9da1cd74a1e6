/*
 * Builds the participant list's header menu from the bar actions the meeting SDK reports, and asks
 * the feature display to hide when reload is called. Each read of groups gets the current
 * conference info from the SDK's participant-list UI and fetches its action codes. Every
 * recognised code becomes a ZmPListMenuItem whose click sends that same code back through
 * doActionOnBar. Nothing is cached between reads, so the menu reflects the SDK's state at the
 * moment it is read.
 */
package us.zoom.component.businessline.meeting.feature.plist

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.events.ZmFeatureDisplayEvent
import us.zoom.component.features.plist.api.PListItem
import us.zoom.component.features.plist.api.PListSection
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.videomeetings.R

class ZmPListHeaderDataSource(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
    private val eventBus: ZmMeetingEventApi,
    private val sdk: MeetingSdkComponents,
) : PListSection {
    companion object {
        private const val TAG = "ZmPListHeaderDataSource"
    }

    /**
     * Both flags are set once and never change, so this section always reads as loading and
     * embedded (the list sits beside the meeting, and its close button hides it through reload).
     */
    override val isEmbedded: Boolean = true
    override val isLoading: Boolean = true
    /**
     * Reload fetches nothing itself: it posts a HIDE toggle on the event bus in mainScope, and the
     * next read of groups rebuilds the items from the SDK.
     */
    override fun reload() {
        eventBus.launchFeatureEvent(
            mainScope,
            ZmFeatureDisplayEvent.Toggle(ZmFeatureDisplayEvent.Action.HIDE)
        )
    }

    /**
     * This is a getter, not a stored list: every access runs both SDK queries and the loop again,
     * producing fresh item instances.
     */
    override val groups: List<List<PListItem>> get() {
        val firstGroup = mutableListOf<PListItem>()
        val secondGroup = mutableListOf<PListItem>()
        val controllerApi = MeetingSDKMgr.getSdkContainer().universalUi.getParticipantListUi()
        // The same meetingInfo is used to fetch the actions and is captured by every click lambda,
        // so a click acts on the conference that was current when the menu was built, not when it
        // is tapped.
        val meetingInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        // Items follow the order the SDK lists the actions; codes with no branch below are dropped
        // silently, and a repeated code yields a repeated item.
        controllerApi.getBarActionData(meetingInfo).actionsList.forEach { action ->
            val defaultClick: () -> Unit = { controllerApi.doActionOnBar(meetingInfo, action) }
            // Paired actions: the second value of each pair shows the tick icon
            when (action) {
                // The codes in this first block carry no tick state; each goes to the first group
                // with no icon.
                8 -> {
                    firstGroup.add(
                        ZmPListMenuItem(
                            nameID = R.string.zm_btn_reclaim_host,
                            onClick = defaultClick
                        )
                    )
                }

                7 -> {
                    firstGroup.add(
                        ZmPListMenuItem(
                            nameID = R.string.zm_btn_reclaim_host_294520,
                            onClick = defaultClick
                        )
                    )
                }

                4 -> {
                    firstGroup.add(
                        ZmPListMenuItem(
                            nameID = R.string.zm_btn_mute_all,
                            onClick = defaultClick
                        )
                    )
                }

                10 -> {
                    firstGroup.add(
                        ZmPListMenuItem(
                            nameID = R.string.zm_button_ask_unmute_all_163690,
                            onClick = defaultClick
                        )
                    )
                }

                11 -> {
                    firstGroup.add(
                        ZmPListMenuItem(
                            nameID = R.string.zm_button_clear_all_feedback_163690,
                            onClick = defaultClick
                        )
                    )
                }

                12 -> {
                    firstGroup.add(
                        ZmPListMenuItem(
                            nameID = R.string.zm_btn_lower_all_hands,
                            onClick = defaultClick
                        )
                    )
                }


                // Both codes of a pair share one label, so only the tick tells the states apart.
                // For example, action 17 gives the mute-on-entry row with no icon, and 18 gives
                // the same row with icon_tick.
                17, 18 -> {
                    secondGroup.add(
                        ZmPListMenuItem(
                            nameID = R.string.zm_mi_mute_on_entry_75334,
                            iconID = if (action == 18) R.drawable.icon_tick else null,
                            onClick = defaultClick
                        )
                    )
                }

                35, 36 -> {
                    secondGroup.add(
                        ZmPListMenuItem(
                            nameID = R.string.zm_mi_lock_meeting,
                            iconID = if (action == 36) R.drawable.icon_tick else null,
                            onClick = defaultClick
                        )
                    )
                }

                23, 24 -> {
                    secondGroup.add(
                        ZmPListMenuItem(
                            nameID = R.string.zm_mi_play_enter_exit_sound_162309,
                            iconID = if (action == 24) R.drawable.icon_tick else null,
                            onClick = defaultClick
                        )
                    )
                }

                25, 26 -> {
                    secondGroup.add(
                        ZmPListMenuItem(
                            nameID = R.string.zm_mi_play_message_raise_hand_sound_162309,
                            iconID = if (action == 26) R.drawable.icon_tick else null,
                            onClick = defaultClick
                        )
                    )
                }

                27, 28 -> {
                    secondGroup.add(
                        ZmPListMenuItem(
                            nameID = R.string.zm_lbl_enable_waiting_room_127873,
                            iconID = if (action == 28) R.drawable.icon_tick else null,
                            onClick = defaultClick
                        )
                    )
                }

                31, 32 -> {
                    secondGroup.add(
                        ZmPListMenuItem(
                            nameID = R.string.zm_btn_hide_profile_pictures_200528,
                            iconID = if (action == 32) R.drawable.icon_tick else null,
                            onClick = defaultClick
                        )
                    )
                }
            }
        }
        // Empty groups are left out, so the result holds zero, one or two lists. If only paired
        // actions are present, their group becomes the first list.
        val groups = mutableListOf<List<PListItem>>()
        if (firstGroup.isNotEmpty()) {
            groups.add(firstGroup)
        }
        if (secondGroup.isNotEmpty()) {
            groups.add(secondGroup)
        }
        return groups
    }
}
