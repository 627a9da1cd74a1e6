/*
 * Helpers that bind meeting-card views and format meeting data. The only state is two pixel sizes
 * computed once, and bindParticipantAvatars uses them for each avatar view it creates.
 * bindAttachmentsText toggles attachment views by bit flags and builds a joined label.
 * formatMeetingTimeRange turns ScheduleMeetingInfo into a date string and a time string.
 * showAicPlusMenu builds a menu from AI conference settings and routes the chosen index through
 * onAicPlusItemClick to the message action listener.
 */
package us.zoom.zmsg.util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.ZMsgProtos
import com.belrozo.videobox.view.AvatarView
import kotlin.jvm.JvmStatic
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.module.api.IMainService
import us.zoom.uicommon.adapter.ContextMenuAdapter
import us.zoom.uicommon.model.MenuItem2
import us.zoom.uicommon.utils.DateTimeUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.view.SimpleContextMenuDialog
import us.zoom.zmsg.view.mm.AicPanelData
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.MessageItemAction
import us.zoom.zmsg.view.mm.message.AbsMessageView
import us.zoom.zmsg.ChatAppHelper
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.bridge.ServiceBridge

object MeetingCardUtils {

    const val TYPE_ZERO = 0
    const val TYPE_ONE = 1
    const val TYPE_THREE = 3

    /**
     * formatMeetingTimeRange treats this recurringType value as a one-time meeting.
     */
    const val RECURRING_NONE = -1

    /**
     * New avatar views are avatarSize pixels square, and avatarOverlap is applied to them as a
     * negative right margin.
     */
    private val avatarSize = UiUtils.dpToPx(24f)
    private val avatarOverlap = UiUtils.dpToPx(4f)

    fun getAvatarOverlap(): Int {
        return avatarOverlap
    }

    fun getAvatarSize(): Int {
        return avatarSize
    }

    @JvmStatic
    fun trackCardClick(
        inst: MessengerInstance,
        sessionId: String?,
        messageId: String?,
        clickLocation: Int,
    ) {
        // Without a schedule channel meeting manager, the click is not recorded and the call
        // returns silently.
        val mgr = inst.getScheduleChannelMeetingMgr() ?: return
        mgr.monitorMeetingAssetsCardInteraction(clickLocation, sessionId, messageId)
    }

    @JvmStatic
    fun bindAttachmentsText(
        attachmentGroupView: ViewGroup?,
        attachmentsText: TextView?,
        attachmentsMap: Map<Int, Triple<View, Int, Int>>,
        type: Int
    ) {
        attachmentGroupView ?: return
        val sb = StringBuilder()
        val context = attachmentGroupView.context
        val commaSpaceStr = context.getString(R.string.zm_mm_group_names_list_comma)
        // Each key is a bit mask, and an entry matches when type has all of its bits. For example,
        // type 5 with keys 1, 2 and 4 shows the views for 1 and 4 and hides 2, because 5 and 2 is
        // 0. The first match adds its second string; later matches add the separator plus their
        // third string, in map iteration order.
        attachmentsMap.forEach { (k, v) ->
            if (type and k == k) {
                v.first.visibility = View.VISIBLE
                sb.append(
                    if (StringUtils.isEmptyOrNull(sb)) context.getString(v.second)
                    else "$commaSpaceStr ${context.getString(v.third)}"
                )
            } else {
                v.first.visibility = View.GONE
            }
        }
        if (!StringUtils.isEmptyOrNull(sb)) {
            attachmentGroupView.contentDescription = sb
            attachmentGroupView.visibility = View.VISIBLE
            // With two or more items, the first character of the last separator becomes a space
            // followed by the and string. A single item has no separator, so lastIndexOf returns
            // -1 and the text stays as it is.
            val lastCommaIndex = sb.lastIndexOf(commaSpaceStr)
            if(lastCommaIndex > 0) {
                sb.replace(
                    lastCommaIndex,
                    lastCommaIndex + 1,
                    " ${context.getString(R.string.zm_mm_lbl_and_636050)}"
                )
            }
        } else {
            // If no entry matches, the whole group is hidden and attachmentsText receives the
            // empty builder.
            attachmentGroupView.visibility = View.GONE
        }
        attachmentsText?.text = sb
    }
    @JvmStatic
    fun isAICompanionPlusAvailable(inst: MessengerInstance): Boolean {
        // The instance-level disable flag takes precedence. Otherwise, a missing IMainService also
        // counts as unavailable.
        if(inst.isAICompanionPlusDisabled()) {
            return false
        }
        return ServiceBridge.getInstance()
            .getService(IMainService::class.java)
            ?.isAICompanionPlusEnabled() == true
    }

    @JvmStatic
    fun showAicPlusMenu(
        item: MessageItem?,
        activity: FragmentActivity?,
        scheduleMeetingCallback: AbsMessageView.MessageActionListener?,
        aicPlusType: Int,
    ) {
        item ?: return
        val zoomMessenger = item.getMessengerInst().zoomMessenger ?: return
        val aiConfSettings =
            zoomMessenger.getAIConfSettings(aicPlusType) ?: return
        // Each early return means no menu is shown: a null item or messenger, no settings for this
        // aicPlusType, or an empty settings list.
        if (aiConfSettings.listCount == 0) {
            return
        }
        val contextMenuAdapter = object : ContextMenuAdapter<MenuItem2>(activity) {
            override fun getIconPath(chatAppInfo: Any?): String? {
                return null
            }
        }
        val list = aiConfSettings.listList
        // Entries are added in list order, so the clicked position indexes straight back into the
        // same list in onAicPlusItemClick.
        list.forEach {
            contextMenuAdapter.add(MenuItem2(0,it.title))
        }
        val menuDlg = SimpleContextMenuDialog.Builder(activity)
            .setAdapter(contextMenuAdapter) { view, which ->
                onAicPlusItemClick(
                    list,
                    scheduleMeetingCallback,
                    item,
                    view,
                    which
                )
            }
            .build()
        // The dialog is shown only when activity and its fragment manager are non-null.
        activity?.supportFragmentManager?.let { menuDlg.showDialog(it) }
    }

    private fun onAicPlusItemClick(
        list: MutableList<ZMsgProtos.AICConfSetting>,
        callback: AbsMessageView.MessageActionListener?,
        messageItem: MessageItem,
        view: View?,
        which: Int
    ) {
        val item = list[which]
        // The chosen setting and the original message go out together as AicPanelData; nothing
        // happens when callback is null.
        callback?.onMessageAction(
            MessageItemAction.MessageItemClickOpenAICPannel,
            AicPanelData(item, messageItem)
        )
    }



    @JvmStatic
    fun formatMeetingTimeRange(
        scheduleMeetingInfo: IMProtos.ScheduleMeetingInfo,
        context: Context,
        isMeetingAssetsCard: Boolean = false
    ): Pair<String, String> {
        // One-time meetings show only the start date. For a recurring meeting, a status with bit
        // 0x10 set also shows only the start date. Otherwise the date becomes a range from the
        // start to recurringEndTime, or to endTime for an assets card. Example: 0x12 and 0x10
        // gives 0x10, so a single date; 0x02 gives 0, so a range.
        val date =
            if(scheduleMeetingInfo.recurringType.toInt() == RECURRING_NONE) {
                DateTimeUtils.formatDate(
                    context,
                    scheduleMeetingInfo.startTime
                )
            } else {
                if((scheduleMeetingInfo.status.toInt() and 0x10) == 0x10) {//only show the start date of the meeting
                    DateTimeUtils.formatDate(
                        context,
                        scheduleMeetingInfo.startTime
                    )
                } else {
                    context.getString(
                        R.string.zm_time_duration_format_287600,
                        DateTimeUtils.formatRangeDate(
                            context,
                            scheduleMeetingInfo.startTime
                        ),
                        if(isMeetingAssetsCard) {
                            DateTimeUtils.formatRangeDate(
                                context,
                                scheduleMeetingInfo.endTime
                            )
                        } else {
                            DateTimeUtils.formatRangeDate(
                                context,
                                scheduleMeetingInfo.recurringEndTime
                            )
                        }
                    )
                }
            }
        var time = DateTimeUtils.formatTime(
            context,
            scheduleMeetingInfo.startTime
        )
        // The time stays the start time alone unless endTime is positive; then start and end are
        // joined with the same duration format used for the date range.
        val endTime =
            when(scheduleMeetingInfo.endTime>0L) {
                true -> DateTimeUtils.formatTime(
                    context,
                    scheduleMeetingInfo.endTime
                )
                else -> ""
            }
        if (endTime.isNotEmpty()) {
            time = context.getString(
                R.string.zm_time_duration_format_287600,
                time,
                endTime
            )
        }
        return date to time
    }


    @JvmStatic
    fun bindParticipantAvatars(
        zmMessengerInst: MessengerInstance,
        panelAvatars: LinearLayout,
        txtMoreCount: TextView,
        joinIDs: List<String>,
        attendeeCount: Long,
        maxAvatarCount: Int
    ) {
        // Views are reused across binds: missing AvatarViews are added and surplus ones are
        // hidden, never removed. For example, 8 joinIDs with maxAvatarCount 5 gives 5 avatars.
        val avatarCount = joinIDs.size.coerceAtMost(maxAvatarCount)
        val childCount = panelAvatars.childCount
        when {
            // Only the missing views are added. The previous last view and each new one except the
            // last get a negative right margin, so the avatars overlap.
            childCount < avatarCount -> {
                val diff = avatarCount - childCount
                // The old last child had no overlap margin because it ended the row; now it
                // precedes the new views, so it gets one. Example: 2 children and 5 avatars give
                // diff 3, so child 1 and new views 0 and 1 get the negative margin, while new view
                // 2 does not.
                if (childCount > 0) {
                    val lastView = panelAvatars.getChildAt(childCount - 1)
                    (lastView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                        it.rightMargin = -1 * avatarOverlap
                        lastView.layoutParams = it
                    }
                }
                for (i in 0 until diff) {
                    val params =
                        ConstraintLayout.LayoutParams(avatarSize, avatarSize)
                    if(i < diff - 1) {
                        params.rightMargin = -1 * avatarOverlap
                    }
                    panelAvatars.addView(
                        AvatarView(panelAvatars.context),
                        params
                    )
                }
            }
            else -> {
                if(panelAvatars.childCount > avatarCount) {
                    for (i in avatarCount..<panelAvatars.childCount) {
                        panelAvatars.getChildAt(i).visibility = View.GONE
                    }
                }
            }
        }
        for (index in 0 until avatarCount) {
            // Every child of panelAvatars must be an AvatarView, or this cast throws
            // ClassCastException.
            val avatarView = panelAvatars.getChildAt(index) as AvatarView
            avatarView.visibility = View.VISIBLE
            // A jid with no known buddy keeps the no-avatar drawable and an empty name in its
            // description.
            var avatarInfo =
                AvatarView.AvatarInfo(0, true).setResource(R.drawable.zm_no_avatar, null)
            var name = ""
            val jid = joinIDs[index]
            zmMessengerInst.getBuddyRepository().getBuddyByJid(jid)?.let {
                avatarInfo =
                    ChatAppHelper.getAvatarInfo(it)
                name = StringUtils.safeString(it.screenName)
            }
            avatarView.show(avatarInfo)
            avatarView.isFocusable = true
            avatarView.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            // The description holds the name plus a 1-based position out of avatarCount; the third
            // of 5 avatars gets 3 and 5.
            avatarView.contentDescription = String.format(
                panelAvatars.context.getString(
                    R.string.zm_sub_cmc_meeting_card_ax_participant_list_589214
                ),
                name,
                index + 1,
                avatarCount
            )
        }

        // The overflow badge counts from attendeeCount, not from joinIDs. With maxAvatarCount 5,
        // 12 attendees show +7 and 104 show +99, while 105 exceeds 5 + 99 and shows 99+.
        if (attendeeCount > maxAvatarCount) {
            txtMoreCount.visibility = View.VISIBLE
            if (attendeeCount > maxAvatarCount + 99) {
                txtMoreCount.text = "99+"
                txtMoreCount.contentDescription =
                    panelAvatars.context.getString(R.string.zm_sub_cmc_meeting_card_ax_participant_more_than_99_857876)
            } else {
                val moreCount = "+${attendeeCount - maxAvatarCount}"
                txtMoreCount.text = moreCount
                txtMoreCount.contentDescription =
                    panelAvatars.context.getString(
                        R.string.zm_sub_cmc_meeting_card_ax_more_participant_857876,
                        attendeeCount - maxAvatarCount
                    )
            }
        } else {
            txtMoreCount.visibility = View.GONE
        }
    }
}
