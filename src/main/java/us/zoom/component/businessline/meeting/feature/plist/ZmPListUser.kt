/*
 * Represents one participant-list node whose display fields come from a cached
 * UuiPListUserDisplayDataProto. That cache starts null and is filled only by onClick, which
 * fetches the node's data from the SDK. Until then, name is empty, flags are false and the image
 * properties are null or empty. Most properties are recomputed from the cache on every read, while
 * id and searchKey are built lazily once from the immutable node key. Nodes of group type 3 get no
 * status, emoji, reaction, audio or video indicators, and a long click on them sends action 38 for
 * the node.
 */
package us.zoom.component.businessline.meeting.feature.plist

import com.belrozo.videobox.confapp.ConfAppProtos.UuiConfUserKeyProto
import com.belrozo.videobox.confapp.ConfAppProtos.UuiPListNodeKeyProto
import com.belrozo.videobox.confapp.ConfAppProtos.UuiPListUserDisplayDataProto
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.utils.VideoEmojiUtils
import us.zoom.component.clientbase.uicore.image.ImageData
import us.zoom.component.features.plist.api.PListUser
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.videomeetings.R

class ZmPListUser(
    val label: String,
    val nodeKey: UuiPListNodeKeyProto,
) : PListUser {
    companion object {
        private const val TAG = "ZmPListUser"

        /**
         * The low 10 bits of userID are dropped here. For example, userIDs 4096 and 5000 both
         * become 4 (5000 shr 10 = 4), so the two keys share a search key.
         */
        fun buildSearchKey(userKey : UuiConfUserKeyProto): String {
            return "${userKey.userType}" +
                    "_${userKey.confInstType}" +
                    "_${userKey.roomID}" +
                    "_${userKey.userID.shr(10)}" +
                    "_${userKey.strID0}" +
                    "_${userKey.strID1}"
        }
    }

    private var displayData: UuiPListUserDisplayDataProto? = null
    /**
     * Unlike searchKey, the id is prefixed with label and keeps the full userID, so it stays
     * distinct where search keys collide.
     */
    override val id: String by lazy {
        "${label}_${nodeKey.userKey.userType}" +
                "_${nodeKey.userKey.confInstType}" +
                "_${nodeKey.userKey.roomID}" +
                "_${nodeKey.userKey.userID}" +
                "_${nodeKey.userKey.strID0}" +
                "_${nodeKey.userKey.strID1}"
    }
    override val name: String
        get() {
            return displayData?.name ?: ""
        }

    override val videoOn: Boolean
        get() = displayData?.isVideoOn == true

    override val avatar: ImageData?
        get() {
            // Emoji icon
            return buildEmojiIcon()
        }

    /**
     * Reaction code 4 is checked before raised-hand code 5, so a node with iconsList [5, 4] shows
     * only the reaction image.
     */
    private fun buildNvfIcon(): ImageData? {
        if (nodeKey.groupType == 3) {
            return null
        }
        val displayData = this.displayData ?: return null
        val icons = displayData.iconsList
        if (icons.contains(4)) {
            val resId = VideoEmojiUtils.getNvfReactionResId(displayData.nvfType, displayData.skintone)
            return ImageData(resId = resId)
        }
        if (icons.contains(5)) {
            val resId = VideoEmojiUtils.getRaisedHandResId(displayData.skintone)
            return ImageData(resId = resId)
        }
        return null
    }

    /**
     * An emoji image needs icon code 2 and a non-empty emojiUnicode; otherwise the method returns
     * null without consulting the emoji lookup.
     */
    private fun buildEmojiIcon(): ImageData? {
        if (nodeKey.groupType == 3) {
            return null
        }
        val displayData = this.displayData?: return null
        val icons = displayData.iconsList
        if (!icons.contains(2)) return null
        val emojiUnicode = displayData.emojiUnicode?: return null
        if (emojiUnicode.isEmpty()) return null
        return ImageData(
            resId = VideoEmojiUtils.getEmojiResIdByUnicode(emojiUnicode),
        )
    }

    private fun buildStatusIcons(): List<ImageData> {
        val result = mutableListOf<ImageData>()
        if (nodeKey.groupType == 3) {
            return result
        }
        val icons = displayData?.iconsList ?: return result
        // The images keep the SDK's icon order, and unknown codes map to 0 and are skipped. For
        // example, [8, 3, 10] gives share and then recording.
        icons.forEach { icon ->
            val resId = when (icon) {
                1 -> {
                    R.drawable.icon_plist_item_status_cc
                }
                6 -> {
                    R.drawable.icon_plist_item_status_interpreter
                }
                7 -> {
                    R.drawable.icon_plist_item_status_live_stream
                }
                8 -> {
                    R.drawable.icon_plist_item_status_share
                }
                9 -> {
                    R.drawable.icon_plist_item_status_share_audio
                }
                10 -> {
                    R.drawable.icon_plist_item_status_recording
                }
                11 -> {
                    R.drawable.icon_plist_item_status_archive
                }
                12 -> {
                    R.drawable.icon_plist_item_status_companion
                }
                else -> 0
            }
            if (resId != 0) {
                result.add(ImageData(resId = resId))
            }
        }
        return result
    }

    /**
     * A null cache yields false, because null never equals false.
     */
    override val isSharing: Boolean
        get() = nodeKey.groupType == 3 && displayData?.isLeavingSilentMode == false


    override val images: List<ImageData>
        get() = buildStatusIcons()

    override val videoIcon: ImageData?
        get() {
            val displayData = this.displayData ?: return null
            // Only avatar type 5 with a non-empty path yields a video icon, built from the path
            // rather than a resource id.
            if (displayData.avatarType != 5 || displayData.avatarPath.isNullOrEmpty()) {
                return null
            }
            return ImageData(
                path = displayData.avatarPath,
            )
        }

    override val statusIcon: ImageData?
        get() = buildNvfIcon()

    /**
     * Only the local user gets a sort key, the localized role-me label.
     */
    override val sortKey: String?
        get() = if (displayData?.isMyself == true) {
            ZmMeetingManager.appContext.getString(R.string.zm_lbl_role_me)
        } else {
            null
        }

    override val hasAudio: Boolean
        get() = computeHasAudio()

    override val hasVideo: Boolean
        get() = computeHasVideo()

    override val audioOn: Boolean
        get() = displayData?.isAudioOn == true

    override val searchKey: String by lazy {
        buildSearchKey(nodeKey.userKey)
    }

    /**
     * For group type 3, the email slot shows the admit label unless the cached data reports
     * leaving silent mode; this includes the case where no data is loaded yet.
     */
    override val email: String?
        get() = if (nodeKey.groupType == 3) {
            if (displayData?.isLeavingSilentMode == true) {
                ZmMeetingManager.appContext.getString(R.string.zm_state_joining_148842)
            } else {
                ZmMeetingManager.appContext.getString(R.string.zm_btn_admit)
            }
        } else {
            null
        }

    override val children: List<PListUser> = mutableListOf()

    /**
     * Each click replaces the cache with what the SDK returns for this node key, and the other
     * properties see it on their next read.
     */
    override fun onClick() {
        val info = MeetingSDKMgr.getSdkContainer().universalUi.getParticipantListUi().getUserDisplayData(nodeKey)
        displayData = info
    }

    override fun onLongClick() {
        if(nodeKey.groupType == 3) {
            val controllerApi = MeetingSDKMgr.getSdkContainer().universalUi.getParticipantListUi()
            controllerApi.doActionOnUser(nodeKey, 38, null)
        }
    }

    /**
     * Video presence comes from icon code 14 and audio presence from code 13 in the cached list.
     */
    private fun computeHasVideo(): Boolean {
        if (nodeKey.groupType == 3) {
            return false
        }
        return displayData?.iconsList?.contains(14) == true
    }

    private fun computeHasAudio(): Boolean {
        if (nodeKey.groupType == 3) {
            return false
        }
        return displayData?.iconsList?.contains(13) == true
    }


}
