/*
 * Builds the participant-list body from the SDK's participant user tree and turns per-user action
 * codes into grouped menu items. getDisplayData walks the tree's top-level group nodes, maps each
 * group type to a key and a localized label with labelBy, and wraps each child node key in a
 * ZmPListUser. getItemGroups accepts only those ZmPListUser objects and asks the SDK which action
 * codes apply to the user's node key. It then sorts the resulting menu items into four fixed
 * buckets, whose click handlers call back into the SDK with the same node key and code.
 */
package us.zoom.component.businessline.meeting.feature.plist

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.features.plist.api.PListDataSource
import us.zoom.component.features.plist.api.PListItem
import us.zoom.component.features.plist.api.PListUser
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.videomeetings.R

class ZmPListBodyDataSource(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
    private val eventBus: ZmMeetingEventApi,
    private val sdk: MeetingSdkComponents,
) : PListDataSource {

    /**
     * All three label queries answer true for any label, so every section is reported as shown,
     * pinned and collapsed, whatever its name.
     */
    override fun isLabelShown(label: String): Boolean {
        return true
    }

    override fun isLabelPinned(label: String): Boolean {
        return true
    }

    override fun isLabelCollapsed(label: String): Boolean {
        return true
    }

    /**
     * Returns one pair per top-level group, in tree order: the localized label and that group's
     * users. Groups whose type labelBy does not know are dropped. For example, a child with group
     * type 6 yields the host label, while type 3 yields empty strings and is skipped.
     */
    override fun getDisplayData(filter: String): List<Pair<String, List<PListUser>>> {
        // The tree is requested for the conference instance current at call time, so each call
        // reflects the SDK's state at that moment.
        val confInstInfo = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        val rootNodeKey = sdk.getSdkContainer()
            .universalUi
            .getParticipantListUi()
            .getUserTree(confInstInfo, "")

        // Tracks labels already emitted in this call, to catch two groups that resolve to the same
        // label.
        val labelSet = mutableSetOf<String>()
        return buildList<Pair<String, List<PListUser>>> {
            rootNodeKey.childrenList.forEach { childNode ->
                val (groupType, label) = childNode.nodeKey.groupType.labelBy()
                if (groupType.isEmpty() || label.isEmpty()) {
                    return@forEach
                }
                // add returns false for a repeated label. If rethrowRuntime returns instead of
                // throwing, the later group is skipped and the first one wins.
                if (!labelSet.add(label)) {
                    ThrowUtils.rethrowRuntime(RuntimeException("duplicate label!!"))
                    return@forEach
                }

                // Only the group node's direct children become users. Each carries the group key
                // alongside its own node key.
                add(
                    label to childNode.childrenList
                        .map { childNodeKey -> ZmPListUser(groupType, childNodeKey.nodeKey) }
                )
            }
        }
    }

    /**
     * Returns exactly four lists in fixed order: manage, media, config, room. Any of them may be
     * empty, and a user that is not a ZmPListUser gets an empty outer list instead.
     */
    override fun getItemGroups(user: PListUser): List<List<PListItem>> {
        val userData = user as? ZmPListUser ?: return emptyList()
        val nodeKey = userData.nodeKey

        val manageItems = mutableListOf<PListItem>()
        val mediaItems = mutableListOf<PListItem>()
        val configItems = mutableListOf<PListItem>()
        val roomItems = mutableListOf<PListItem>()
        // Actions are fetched and run through the global MeetingSDKMgr container, not the injected
        // sdk that getDisplayData uses.
        val native = MeetingSDKMgr.getSdkContainer().universalUi.getParticipantListUi()
        native.getUserActionData(nodeKey)
            .actionsList.forEach { action ->
                val defaultClick: () -> Unit = {
                    native.doActionOnUser(
                        nodeKey,
                        action,
                        null,
                    )
                }
                // Picks the menu string for a code. Codes not listed give null, and the elvis
                // return skips them, so they never reach a bucket. For example, code 7 becomes the
                // mute item and code 99 is dropped.
                val data = when (action) {
                    2 -> ZmPListMenuItem(
                        nameID = R.string.zm_btn_raise_hand,
                        onClick = defaultClick,
                    )

                    3 -> ZmPListMenuItem(
                        nameID = R.string.zm_btn_lower_hand,
                        onClick = defaultClick,
                    )

                    22 -> ZmPListMenuItem(
                        nameID = R.string.zm_mi_make_host,
                        onClick = defaultClick,
                    )

                    23 -> ZmPListMenuItem(
                        nameID = R.string.zm_mi_assign_cohost,
                        onClick = defaultClick,
                    )

                    24 -> ZmPListMenuItem(
                        nameID = R.string.zm_plist_item_remove_cohost_219976,
                        onClick = defaultClick,
                    )

                    7 -> ZmPListMenuItem(
                        nameID = R.string.zm_btn_mute,
                        onClick = defaultClick,
                    )

                    11 -> ZmPListMenuItem(
                        nameID = R.string.zm_btn_stop_video,
                        onClick = defaultClick,
                    )

                    10 -> ZmPListMenuItem(
                        nameID = R.string.zm_mi_video_ask_to_start,
                        onClick = defaultClick,
                    )

                    8 -> ZmPListMenuItem(
                        nameID = R.string.zm_btn_unmute,
                        onClick = defaultClick,
                    )

                    9 -> ZmPListMenuItem(
                        nameID = R.string.zm_mi_ask_unmute_150992,
                        onClick = defaultClick,
                    )

                    6 -> ZmPListMenuItem(
                        nameID = R.string.zm_ze_companion_mode_plist_switch_540908,
                        onClick = defaultClick,
                    )

                    15 -> ZmPListMenuItem(
                        nameID = R.string.zm_enhanced_multi_share_plist_request_share_552876,
                        onClick = defaultClick,
                    )

                    16 -> ZmPListMenuItem(
                        nameID = R.string.zm_btn_stop_share,
                        onClick = defaultClick,
                    )

                    17 -> ZmPListMenuItem(
                        nameID = R.string.zm_mi_host_stop_audio_share_41468,
                        onClick = defaultClick,
                    )

                    47 -> ZmPListMenuItem(
                        nameID = R.string.zm_btn_rename,
                        onClick = defaultClick,
                    )

                    18 -> ZmPListMenuItem(
                        nameID = R.string.zm_mi_spotlight_video,
                        onClick = defaultClick,
                    )

                    19 -> ZmPListMenuItem(
                        nameID = R.string.zm_mi_unspotlight_video,
                        onClick = defaultClick,
                    )

                    48 -> ZmPListMenuItem(
                        nameID = R.string.zm_mi_allow_talk_15294,
                        onClick = defaultClick,
                    )

                    21 -> ZmPListMenuItem(
                        nameID = R.string.zm_webinar_mi_allow_chat,
                        onClick = defaultClick,
                    )

                    12 -> ZmPListMenuItem(
                        nameID = R.string.zm_mi_merge_audio_title_116180,
                        onClick = defaultClick,
                    )

                    13 -> ZmPListMenuItem(
                        nameID = R.string.zm_mi_separate_audio_116180,
                        onClick = defaultClick,
                    )

                    14 -> ZmPListMenuItem(
                        nameID = R.string.zm_mi_merge_video_title_116180,
                        onClick = defaultClick,
                    )

                    49 -> ZmPListMenuItem(
                        nameID = R.string.zm_plist_item_disable_talking_330759,
                        onClick = defaultClick,
                    )

                    4 -> ZmPListMenuItem(
                        nameID = R.string.zm_gr_plist_action_move_to_mainstage_267913,
                        onClick = defaultClick,
                    )

                    5 -> ZmPListMenuItem(
                        nameID = R.string.zm_gr_plist_action_move_to_backstage_267913,
                        onClick = defaultClick,
                    )

                    56 -> ZmPListMenuItem(
                        nameID = R.string.zm_mi_put_on_waiting,
                        onClick = defaultClick,
                    )

                    1 -> ZmPListMenuItem(
                        nameID = R.string.zm_btn_remove,
                        onClick = defaultClick,
                    )

                    else -> null
                } ?: return@forEach

                // Must list exactly the codes the first when maps. A code added above but not here
                // would build an item that lands in no bucket.
                when (action) {
                    // Codes whose strings cover hand raising and host or cohost changes go to the
                    // manage bucket.
                    2,
                    3,
                    22,
                    23,
                    24,
                    -> manageItems += data

                    // Mute, unmute, video, share and companion-mode codes go to the media bucket.
                    7,
                    11,
                    10,
                    8,
                    9,
                    6,
                    15,
                    16,
                    17,
                    -> mediaItems += data

                    // Rename, spotlight, talk, chat, merge and stage-move codes form the config
                    // bucket.
                    47,
                    18,
                    19,
                    48,
                    21,
                    12,
                    13,
                    14,
                    49,
                    4,
                    5,
                    -> configItems += data

                    // The waiting-room and remove codes form the last bucket.
                    56,
                    1,
                    -> roomItems += data
                }
            }

        // Within each bucket, items keep the order in which the SDK returned their codes.
        return mutableListOf(manageItems, mediaItems, configItems, roomItems)
    }

    // To Group Type and Label
    private fun Int.labelBy(): Pair<String, String> {
        // Only group types 2, 6, 7 and 8 produce a key and a localized label. Any other type
        // yields a pair of empty strings, which getDisplayData skips. For example, 7 gives the
        // cohost key paired with the cohost label resource string.
        return when (this) {
            2 -> {
                LABEL_WAITING_ROOM to appCtx.resources.getString(R.string.zm_plist_label_waiting_room_819649)
            }

            6 -> {
                LABEL_HOST to appCtx.resources.getString(R.string.zm_plist_label_host_819649)
            }

            7 -> {
                LABEL_COHOST to appCtx.resources.getString(R.string.zm_plist_label_cohost_819649)
            }

            8 -> {
                LABEL_PARTICIPANT to appCtx.resources.getString(R.string.zm_plist_label_participants_819649)
            }

            else -> {
                "" to ""
            }
        }
    }

    /**
     * The label keys are stable identifiers, separate from the localized text, and go into
     * ZmPListUser as its group type.
     */
    companion object {
        private const val TAG = "ZmPListBodyDataSource"

        private const val LABEL_HOST = "host"
        private const val LABEL_COHOST = "cohost"
        private const val LABEL_PARTICIPANT = "participants"
        private const val LABEL_WAITING_ROOM = "waiting_room"
        private const val LABEL_LEFT = "left"

        private const val KEY_ATTENDEES = "attendees"
        private const val KEY_MAIN_SCREEN_ATTENDEES = "main_screen_attendees"
    }
}
