/*
 * Supports the breakout-room creation screens. It turns user names into avatar initials and a
 * stable background colour, builds room labels from templates and formats durations. It also reads
 * breakout feature flags, either from BoUtils or from the SDK container's breakout status and BO
 * component. Apart from getAvatarColor, which reads colour resources through ResourceHelper's
 * context, the name, label and duration helpers use only their arguments; the flag helpers query
 * again on every call.
 */
package us.zoom.component.businessline.meeting.utils

import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.core.helper.ResourceHelper
import us.zoom.feature.bo.utils.BoUtils
import us.zoom.videomeetings.R

object CreateBoUtils {

    private const val TAG = "ZmCreateBoUtils"

    /**
     * Holds 12 colour resource ids. getAvatarColor draws its index from this array's size, so
     * adding or removing entries changes which colour each name gets.
     */
    private val AVATAR_BG_COLORS = intArrayOf(
        R.color.zm_abbr_avatar_bg_1,
        R.color.zm_abbr_avatar_bg_2,
        R.color.zm_abbr_avatar_bg_3,
        R.color.zm_abbr_avatar_bg_4,
        R.color.zm_abbr_avatar_bg_5,
        R.color.zm_abbr_avatar_bg_6,
        R.color.zm_abbr_avatar_bg_7,
        R.color.zm_abbr_avatar_bg_8,
        R.color.zm_abbr_avatar_bg_9,
        R.color.zm_abbr_avatar_bg_10,
        R.color.zm_abbr_avatar_bg_11,
        R.color.zm_abbr_avatar_bg_12
    )

    /**
     * The name is split on single spaces and empty pieces are dropped, so runs of spaces are
     * ignored and only the first two words count. Examples: "ann  lee" gives "AL", "bob" gives
     * "B", "   " gives "?", null gives "?".
     */
    fun getInitials(userName: String?): String {
        return if (!userName.isNullOrEmpty()) {
            val parts = userName.split(" ").filter { it.isNotEmpty() }
            when {
                parts.size >= 2 -> {
                    "${parts[0].first()}${parts[1].first()}".uppercase()
                }
                parts.isNotEmpty() -> {
                    "${parts[0].first().uppercaseChar()}"
                }
                else -> {
                    "?"
                }
            }
        } else {
            "?"
        }
    }

    /**
     * Seeding Random with the name's hash makes the choice stable: the same name always picks the
     * same one of the 12 entries, read from the app's colour resources. Null or empty names, or no
     * app context to read them from, get gray.
     */
    fun getAvatarColor(name: String?): ULong {
        val context = ResourceHelper.getContext()
        if (!name.isNullOrEmpty() && context != null) {
            val index = Random(name.hashCode()).nextInt(AVATAR_BG_COLORS.size)
            // The Int colour from ContextCompat is wrapped in a Compose Color and its packed ULong
            // value is returned, the same type as the gray fallback.
            return Color(ContextCompat.getColor(context, AVATAR_BG_COLORS[index])).value
        }
        return Color.Gray.value
    }

    fun isBoAssigned(): Boolean {
        // A room counts as assigned only when feature state 4 equals exactly 5; any other value
        // gives false.
        return MeetingSDKMgr.getSdkContainer().breakout.getBreakoutRoomStatus().getFeatureState(4) == 5
    }

    fun isBoFeatureEnabled(): Boolean {
        return BoUtils.isBoFeatureOn()
    }

    fun isPreCreateBo(): Boolean {
        return MeetingSDKMgr.getSdkContainer().breakout.getBreakoutRoomStatus().isPreCreateBo()
    }

    fun isBoSupported(): Boolean {
        return BoUtils.isBoSupported()
    }

    fun getRoomLabelText(roomLabelItem: ZmRoomLabelItem): String {
        if (roomLabelItem.isTemplateName) {
            // For template names, every "%d" is replaced by the item's index, so "Room %d" with
            // index 3 becomes "Room 3". Names that are not templates are returned unchanged, even
            // if they contain "%d".
            return roomLabelItem.roomName.replace("%d", roomLabelItem.index.toString())
        }
        return roomLabelItem.roomName
    }

    /**
     * Formats a duration in seconds into a time string in the format HH:mm:ss
     *
     * @param inputSeconds duration in seconds
     * @return the formatted time string
     */
    fun formatDuration(inputSeconds: Long):String {
        // The seconds are converted to milliseconds so TimeUnit can split them. Hours are not
        // wrapped at 24, so 90061 seconds gives "25:01:01".
        val millis = inputSeconds * 1000
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    fun isBoEnabledForSession(): Boolean {
        // Unlike isBoSupported and isBoFeatureEnabled, this asks the SDK's BO component API.
        return MeetingSDKMgr.getSdkContainer().getBOComponent().getBOApi().isBOAllowed()
    }

}
