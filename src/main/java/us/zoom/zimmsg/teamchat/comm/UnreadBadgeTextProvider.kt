/*
 * Gives the unread badge its accessibility text: numberless and capped badges share one message,
 * the capped one showing the maximum with a plus (maxCount 99 gives "99+"); a null string becomes
 * empty.
 */
package us.zoom.zimmsg.teamchat.comm

import us.zoom.core.helper.ResourceHelper
import us.zoom.prism.badge.NotifierBadgeDrawable
import us.zoom.videomeetings.R

/** Content description of the team chat unread badge. */
class UnreadBadgeTextProvider : NotifierBadgeDrawable.CountFormatter {

    override fun describeNumberless(count: Int): CharSequence =
        ResourceHelper.getString(R.string.zm_accessibility_unread_message_19147, count.toString()).orEmpty()

    /**
     * Uses a different string from the other two and passes the count as a number rather than
     * text.
     */
    override fun describeCount(count: Int): CharSequence =
        ResourceHelper.getString(R.string.zm_lbl_unread_message_147675, count).orEmpty()

    override fun describeCappedCount(count: Int, maxCount: Int): CharSequence =
        ResourceHelper.getString(R.string.zm_accessibility_unread_message_19147, "$maxCount+").orEmpty()
}
