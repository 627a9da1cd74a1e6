package us.zoom.prism.presencestatus

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Stable
import us.zoom.videomeetings.R

/**
 * Sealed class to represent presence status of the user.
 *
 * @property description Description to be rendered next to the presence indicator.
 * @property iconRes Resource ID of the presence indicator.
 * @property defaultDescriptionRes Default resource ID of the string to be used as description.
 */
@Stable
sealed class PresenceStatus(
    val description: CharSequence?,
    @DrawableRes
    val iconRes: Int,
    @StringRes
    val defaultDescriptionRes: Int
) {
    /**
     * When there is no status to show.
     */
    @Stable
    object Empty : PresenceStatus(
        description = null,
        iconRes = 0,
        defaultDescriptionRes = R.string.zm_prism_empty_string
    )

    /**
     * When user is online.
     */
    @Stable
    class Online(description: CharSequence? = null) : PresenceStatus(
        description = description,
        iconRes = R.drawable.zm_prism_presence_status_online,
        defaultDescriptionRes = R.string.zm_prism_acc_avatar_presence_status_online,
    )

    /**
     * When user is online on a mobile device.
     */
    @Stable
    class MobileOnline(description: CharSequence? = null) : PresenceStatus(
        description = description,
        iconRes = R.drawable.zm_prism_presence_status_mobile_online,
        defaultDescriptionRes = R.string.zm_prism_acc_avatar_presence_status_online
    )

    /**
     * When user is in a meeting.
     */
    @Stable
    class Meeting(description: CharSequence? = null) : PresenceStatus(
        description = description,
        iconRes = R.drawable.zm_prism_presence_status_meeting,
        defaultDescriptionRes = R.string.zm_prism_acc_avatar_presence_status_meeting,
    )

    /**
     * When user is in a call.
     */
    @Stable
    class Call2(description: CharSequence? = null) : PresenceStatus(
        description = description,
        iconRes = R.drawable.zm_prism_presence_status_call,
        defaultDescriptionRes = R.string.zm_prism_acc_avatar_presence_status_call,
    )

    /**
     * When user is blocked.
     */
    @Stable
    class Blocked(description: CharSequence? = null) : PresenceStatus(
        description = description,
        iconRes = R.drawable.zm_prism_presence_status_blocked,
        defaultDescriptionRes = R.string.zm_prism_acc_avatar_presence_status_blocked,
    )

    /**
     * When user is busy.
     */
    @Stable
    class Busy(description: CharSequence? = null) : PresenceStatus(
        description = description,
        iconRes = R.drawable.zm_prism_presence_status_busy,
        defaultDescriptionRes = R.string.zm_prism_acc_avatar_presence_status_busy,
    )

    /**
     * When user is marked Do not Disturb.
     */
    @Stable
    class Dnd(description: CharSequence? = null) : PresenceStatus(
        description = description,
        iconRes = R.drawable.zm_prism_presence_status_dnd,
        defaultDescriptionRes = R.string.zm_prism_acc_avatar_presence_status_dnd,
    )

    /**
     * When user is away.
     */
    @Stable
    class Away(description: CharSequence? = null) : PresenceStatus(
        description = description,
        iconRes = R.drawable.zm_prism_presence_status_away,
        defaultDescriptionRes = R.string.zm_prism_acc_avatar_presence_status_away,
    )

    /**
     * When user is out of office.
     */
    @Stable
    class Ooo(description: CharSequence? = null) : PresenceStatus(
        description = description,
        iconRes = R.drawable.zm_prism_presence_status_ooo,
        defaultDescriptionRes = R.string.zm_prism_acc_avatar_presence_status_ooo,
    )

    /**
     * When user is offline.
     */
    @Stable
    class Offline(description: CharSequence? = null) : PresenceStatus(
        description = description,
        iconRes = R.drawable.zm_prism_presence_status_offline,
        defaultDescriptionRes = R.string.zm_prism_acc_avatar_presence_status_offline,
    )

    /**
     * When user has a calendar event.
     */
    @Stable
    class Calendar2(description: CharSequence? = null): PresenceStatus(
        description = description,
        iconRes = R.drawable.zm_prism_presence_status_calender,
        defaultDescriptionRes = R.string.zm_prism_acc_avatar_presence_status_calender
    )

    /**
     * Two statuses are equal only when their runtime class and all three properties match. Empty
     * is a single object, so it only ever equals itself.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using "is" keeps different subclasses from ever
        // matching, even if their fields happened to line up.
        if (javaClass != other?.javaClass) return false

        other as PresenceStatus

        // The description is compared with its own equals. A String therefore only matches another
        // String, not a styled CharSequence with the same characters.
        if (description != other.description) return false
        if (iconRes != other.iconRes) return false
        if (defaultDescriptionRes != other.defaultDescriptionRes) return false

        return true
    }

    /**
     * Uses the same three fields as equals, so equal statuses hash alike. A null description
     * counts as 0, giving 31 * iconRes + defaultDescriptionRes.
     */
    override fun hashCode(): Int {
        var result = description?.hashCode() ?: 0
        result = 31 * result + iconRes
        result = 31 * result + defaultDescriptionRes
        return result
    }
}
