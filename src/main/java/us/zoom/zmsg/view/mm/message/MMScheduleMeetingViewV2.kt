/*
 * Renders a chat message's scheduled-meeting card and turns taps on it into message actions. bind
 * stores the message, its meeting info, attachment data and section parameters, reads the status
 * bit flags and the active flag, then refreshViews resets colors and runs the status, text,
 * visibility and background updates in that order. The status bits select one branch, which may
 * start the MeetingTimer, whose callbacks write elapsed-time and minutes-to-start text into the
 * card. Taps on the action button, member panel, recurring icon, chat button, AI icon and the card
 * itself go to the MessageActionListener or to MeetingCardUtils helpers. A one-time global layout
 * pass measures how many avatars fit and rebinds the member panel.
 */
package us.zoom.zmsg.view.mm.message

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.CollectionUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmMeetingScheduleV2Binding
import us.zoom.zmsg.cmmlib.CmmTime
import us.zoom.zmsg.model.ScheduleMeetingBean
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.tempbean.MessageAssetsBean
import us.zoom.zmsg.tempbean.ValueRange
import us.zoom.zmsg.util.MeetingCardUtils
import us.zoom.zmsg.view.channelmeeting.MeetingTimer
import us.zoom.zmsg.view.channelmeeting.TimeCallback
import us.zoom.zmsg.view.mm.MeetingActionPayload
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.MessageItemAction

class MMScheduleMeetingViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), View.OnClickListener {
    companion object {
        private const val TAG = "MMScheduleMeetingViewV2"
        /**
         * Held in the companion object, so it is one value for all instances: the latest card to
         * finish its first layout sets it for every card. The starting value of 6 applies until
         * then.
         */
        private var maxAvatarCount = 6
    }

    /**
     * Set by initViews, which init calls first, so every later use finds it initialized.
     */
    private lateinit var binding: ZmMeetingScheduleV2Binding
    private var meetingInfo: IMProtos.ScheduleMeetingInfo? = null
    private var meetingCard: MessageAssetsBean? = null
    private var scheduleMeetingCallback: AbsMessageView.MessageActionListener? = null
    private var sessionId: String? = null
    private var attendees: List<String>? = null
    /**
     * Bit flags from the meeting info. updateStatus tests them in the order 1, 0x10, 2, 4, 8 and
     * the first match wins, while isActionHidden, updateVisibility and onAiImageClick test single
     * bits directly.
     */
    private var status: Int = 0
    private var active: Boolean = false
    private var messageItem: MessageItem? = null
    /**
     * One timer per card. startDurationTimer gives it a new callback on each call, and it is
     * stopped on detach or in the bit-2 branch.
     */
    private val countdownTimer = MeetingTimer()
    /**
     * Only its hidden flag is read, by updateBackground, to choose the background without a bottom
     * border.
     */
    private var sectionParams: ValueRange? = null


    // view id 定义，用于更新附件的view
    private val iconViews: MutableMap<Int, Triple<View, Int, Int>> = mutableMapOf()

    /**
     * initViews must run before the map is filled because the entries take their views from
     * binding. Keys 8, 4, 2 and 1 are single bits, and each entry pairs an icon view with two
     * string resources. The map is passed with meetingCard.assetsType to
     * MeetingCardUtils.bindAttachmentsText.
     */
    init {
        initViews()
        // 初始化 view id 定义
        iconViews[8] = Triple(binding.summaryImage,
            R.string.zm_im_meeting_card_summary_with_uppercase_823878, R.string.zm_im_meeting_card_summary_823878)
        iconViews[4] = Triple(binding.recordingImage,
            R.string.zm_im_meeting_card_recording_with_uppercase_823878, R.string.zm_im_meeting_card_recording_823878)
        iconViews[2] = Triple(binding.transcriptImage,
            R.string.zm_im_meeting_card_transcript_with_uppercase_823878, R.string.zm_im_meeting_card_transcript_823878)
        iconViews[1] = Triple(binding.attachmentImage,
            R.string.zm_im_meeting_card_attachments_with_uppercase_823878, R.string.zm_im_meeting_card_attachments_823878)
    }

    /**
     * Taken from the bound message. The methods that reach the meeting manager return without
     * effect while it is null, before bind.
     */
    private var messenger: MessengerInstance? = null

    /**
     * Needs the messenger, its schedule meeting manager and the meeting info; any null aborts
     * before the timer is touched. With bit 1 set, it first reloads attendees by searching with an
     * empty string for the meeting number.
     */
    private fun startDurationTimer() {
        val messengerInstance = messenger ?: return
        val mmzoomMessenger = messengerInstance.scheduleChannelMeetingMgr ?: return
        val scheduleMeetingInfo = meetingInfo ?: return
        if (status and 1 == 1) {
            attendees = mmzoomMessenger.searchMeetingAttendees("", scheduleMeetingInfo.number)
        }
        // The callback is replaced on each call, so only the latest one writes into the duration
        // and status texts.
        countdownTimer.setTimeCallback(object : TimeCallback {
            override fun onElapsedTimeText(time: String) {
                binding.txtDuration.run {
                    text = time
                    contentDescription = resources.getString(R.string.zm_sip_name_duration_90945, time)
                }
            }

            override fun onElapsedMinutes(time: Int) {
                // Zero or negative minutes show the now string. For example, 5 picks the plural
                // form for 5 and inserts 5.
                binding.txtMeetingStatus.text = if (time <= 0) {
                    resources.getString(R.string.zm_schedule_meeting_status_now_404978)
                } else {
                    resources.getQuantityString(R.plurals.zm_schedule_meeting_count_donw_404978, time, time)
                }
            }
        })
        // The start point depends on the state: bit 1 counts from startedTime; otherwise bit 0x10
        // or an active card counts from the scheduled startTime. With none of these, start is not
        // called, but status and active are still passed and the timer is refreshed.
        if (status and 1 == 1) {
            countdownTimer.start(scheduleMeetingInfo.startedTime)
        } else if ((status and 0x10) == 0x10
            || active
        ) {
            countdownTimer.start(scheduleMeetingInfo.startTime)
        }
        countdownTimer.setStatus(status)
        countdownTimer.setActive(active)
        countdownTimer.refreshTimer()
    }

    /**
     * Both branches call joinMeeting with the same arguments. Only the action reported afterwards
     * differs: start for the host, join for anyone else. Nothing is reported when joinMeeting
     * returns false.
     */
    private fun joinOrStartMeeting() {
        val messengerInstance = messenger ?: return
        val mmzoomMessenger = messengerInstance.scheduleChannelMeetingMgr ?: return
        val scheduleMeetingInfo = meetingInfo ?: return
        if (messenger?.isMyself(scheduleMeetingInfo.hostId) == true) {
            if (mmzoomMessenger.joinMeeting(sessionId, scheduleMeetingInfo.number, scheduleMeetingInfo.password)) {
                scheduleMeetingCallback?.onMessageAction(
                    MessageItemAction.ScheduleMeetingStartMeeting,
                    MeetingActionPayload(scheduleMeetingInfo, sessionId)
                )
            }
        } else {
            if (mmzoomMessenger.joinMeeting(sessionId, scheduleMeetingInfo.number, scheduleMeetingInfo.password)) {
                scheduleMeetingCallback?.onMessageAction(
                    MessageItemAction.ScheduleMeetingJoinMeeting,
                    MeetingActionPayload(scheduleMeetingInfo, sessionId)
                )
            }
        }
    }

    private fun chatWithEveryone() {
        scheduleMeetingCallback?.onMessageAction(
            MessageItemAction.ScheduleMeetingChatWithEveryOne,
            MeetingActionPayload(meetingInfo, sessionId)
        )
    }

    private fun showMemberList() {
        scheduleMeetingCallback?.onMessageAction(
            MessageItemAction.ScheduleMeetingShowMemberList,
            MeetingActionPayload(meetingInfo, sessionId)
        )
    }

    /**
     * The tip action fires only when the ScheduleMeetingBean built from the meeting info gives a
     * non-empty string.
     */
    private fun showRecurringTip() {
        if (!StringUtils.isEmptyOrNull(
                ScheduleMeetingBean(meetingInfo).toString()
            )
        ) {
            scheduleMeetingCallback?.onMessageAction(
                MessageItemAction.ScheduleMeetingShowRecurringTip,
                MeetingActionPayload(meetingInfo)
            )
        }
    }

    /**
     * Order matters here. Colors are reset before updateStatus, so the disabled colors it may set
     * stay in place. updateStatus also sets btnAction's visibility before updateVisibility reads
     * it for actionLayout.
     */
    private fun refreshViews() {
        Logger2.info(TAG, "mScheduleMeetingInfo _type:${meetingInfo?.type}")
        setAllTextColor(false)
        updateStatus()
        updateTexts()
        updateVisibility()
        updateBackground()
    }

    /**
     * An active card always gets the pre-meeting background. Otherwise, a hidden section gives the
     * variant without a bottom border.
     */
    private fun updateBackground() {
        val resId = if (active) {
            R.drawable.zm_msg_preview_bg_for_pre_meeting_card
        } else if (sectionParams != null && sectionParams?.hidden == true) {
            R.drawable.zm_meeting_card_deactive_bg_without_bottom_border
        } else {
            R.drawable.zm_meeting_card_deactive_bg
        }
        background = context.getDrawable(resId)
    }

    private fun updateTexts() {
        val scheduleMeetingInfo = meetingInfo ?: return
        binding.txtHost.text = context.getString(R.string.zm_schedule_meeting_host_786048, scheduleMeetingInfo.hostName)
        binding.txtInviteesCount.text = context.resources.getQuantityString(
            R.plurals.zm_schedule_meeting_invitees_count_786048, scheduleMeetingInfo.inviteeCount, scheduleMeetingInfo.inviteeCount
        )
        binding.txtMeetingTitle.text = scheduleMeetingInfo.topic
        // When the start and end times are both 0, the card shows the recurring label instead of a
        // time range.
        if (scheduleMeetingInfo.startTime.toInt() == 0 && scheduleMeetingInfo.endTime.toInt() == 0) {
            binding.txtDate.text = context.getString(R.string.zm_schedule_meeting_recurring_397534)
        } else {
            val (todayOrTomorrow, timeStr) = MeetingCardUtils.formatMeetingTimeRange(scheduleMeetingInfo, context, false)
            binding.txtDate.setDateTime(todayOrTomorrow, timeStr)
        }
    }

    private fun updateVisibility() {
        val scheduleMeetingInfo = meetingInfo ?: return
        val messengerInstance = messenger ?: return
        // Bit 8 disables the AI icon and the recurring icon but does not hide them.
        val isCanceled = status and 8 == 8
        binding.recurring.visibility =
            if (shouldShowRecurring(scheduleMeetingInfo)) View.VISIBLE else View.GONE
        binding.aiImage.run {
            visibility = if (MeetingCardUtils.isAICompanionPlusAvailable(messengerInstance)) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The click listener is set again on every refresh, so it captures the current
            // messenger.
            setOnClickListener { onAiImageClick(messengerInstance, it) }
            isEnabled = !isCanceled
        }
        binding.recurring.isEnabled = !isCanceled
        // This value is provisional; updateMemberPanel, called at the end, overrides it.
        binding.panelMembers.visibility =
            if (CollectionUtils.isEmpty(attendees)) View.GONE else View.VISIBLE
        binding.btnChat.visibility = if (scheduleMeetingInfo.showChatButton) View.VISIBLE else View.GONE
        // 更新附件信息
        meetingCard?.let { meetingCard ->
            MeetingCardUtils.bindAttachmentsText(
                binding.attachmentGroupView,
                binding.attachmentsText,
                iconViews,
                meetingCard.assetsType
            )
        }
        // The divider shows when the AI icon or the chat button shows, and the action row shows
        // when the divider or the action button shows. For example, a cancelled card with no AI
        // companion plus and no chat button leaves all three gone, since isActionHidden already
        // hid btnAction.
        binding.actionDivider.visibility =
            if (binding.aiImage.visibility == View.VISIBLE || binding.btnChat.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        binding.actionLayout.visibility =
            if (binding.actionDivider.visibility == View.VISIBLE || binding.btnAction.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        updateMemberPanel()
    }

    /**
     * Called from updateVisibility and again after the first layout sets maxAvatarCount, so the
     * avatars are rebound with the measured limit. The attendee count is passed as the total.
     */
    private fun updateMemberPanel() {
        val messengerInstance = messenger ?: return
        attendees?.let { attendees ->
            MeetingCardUtils.bindParticipantAvatars(
                messengerInstance, binding.panelAvatars, binding.txtMoreCount, attendees,
                attendees.size.toLong(), maxAvatarCount
            )
        }
        // updateMemberPanel runs last, so this line, driven by bit 1 or a non-empty attendee list,
        // decides the panel's final visibility.
        binding.panelMembers.visibility =
            if (status and 1 == 1 || !CollectionUtils.isEmpty(attendees)) View.VISIBLE else View.GONE
    }

    private fun updateStatus() {
        val messengerInstance = messenger ?: return
        val scheduleMeetingInfo = meetingInfo ?: return
        // Every refresh starts by hiding the three status texts and removing strike-through, so a
        // view bound again keeps nothing from the previous meeting's status.
        binding.txtStatus.visibility = View.GONE
        binding.txtMeetingStatus.visibility = View.GONE
        binding.txtDuration.visibility = View.GONE
        binding.txtMeetingTitle.run {
            paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
        // 状态信息的显示处理
        binding.btnAction.run {
            if (isActionHidden()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                // If the manager, the messenger or the user's own buddy is missing, the button
                // stays visible with whatever text and enabled state it already had.
                val mmzoomMessenger = messengerInstance.scheduleChannelMeetingMgr ?: return@run
                val zoomMessenger = messengerInstance.zoomMessenger ?: return@run
                val buddy = zoomMessenger.myself ?: return@run
                // While the user is already in this meeting, the button is disabled. The label
                // depends on whether the user is the host and on inMeeting.
                val inMeeting = mmzoomMessenger.isUserInMeeting(buddy.jid, scheduleMeetingInfo.number)
                isEnabled = !inMeeting
                text = if (messengerInstance.isMyself(scheduleMeetingInfo.hostId)) {
                    if (inMeeting) {
                        context.getString(R.string.zm_lbl_start_a_meeting_403153)
                    } else {
                        context.getString(R.string.zm_btn_start)
                    }
                } else {
                    if (inMeeting) {
                        context.getString(R.string.zm_lbl_join_a_meeting_403153)
                    } else {
                        context.getString(R.string.zm_lbl_join_a_meeting_21854)
                    }
                }
            }
        }
        // Only the bit-1 branch sets hasStatus, so the active fallback below can still run after
        // any other branch.
        var hasStatus = false
        // Branches are exclusive and checked in this order. For status 9 (bits 1 and 8), the bit-1
        // branch runs the timer, and the cancelled label and disabled colors are not applied,
        // though isActionHidden still hides the button.
        when {
            status == 0 -> {
            }

            status and 1 == 1 -> {
                hasStatus = true
                binding.txtStatus.visibility = View.GONE
                binding.txtMeetingStatus.visibility = View.GONE
                binding.txtDuration.visibility = View.VISIBLE
                startDurationTimer()
            }

            status and 0x10 == 0x10 -> {
                binding.txtMeetingStatus.visibility = View.VISIBLE
                // Once the current time is past startTime, the card reads now; before that, the
                // timer drives the status text.
                if (CmmTime.now() - scheduleMeetingInfo.startTime > 0) {
                    binding.txtMeetingStatus.setText(R.string.zm_schedule_meeting_status_now_404978)
                } else {
                    startDurationTimer()
                }
            }

            status and 2 == 2 -> {
                binding.txtStatus.visibility = View.GONE
                binding.txtMeetingStatus.visibility = View.GONE
                countdownTimer.stopTimer()
                // Here attendees come from the meeting's own list rather than a search. Because
                // updateStatus runs before updateVisibility, this list feeds the member panel.
                attendees = scheduleMeetingInfo.attendeeListList
            }

            status and 4 == 4 -> {
                binding.run {
                    txtStatus.run {
                        visibility = View.VISIBLE
                        setText(R.string.zm_schedule_meeting_status_changed_311995)
                        setTextColor(ContextCompat.getColor(context, R.color.zm_schedule_meeting_changed))
                    }
                }
            }

            // Besides the label, this branch strikes through the title and switches all texts to
            // the disabled color.
            status and 8 == 8 -> {
                binding.run {
                    txtStatus.run {
                        visibility = View.VISIBLE
                        setText(R.string.zm_schedule_meeting_status_cancelled_311995)
                        setTextColor(ContextCompat.getColor(context, R.color.text_text_strong_error))
                    }
                    // 添加删除线
                    txtMeetingTitle.run {
                        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                    // 关闭所有的文本颜色
                    setAllTextColor(true)
                }
            }
        }
        // For an active card without the bit-1 status, the same now-or-countdown logic as bit 0x10
        // applies. After the 0x10 branch, this calls startDurationTimer again, which replaces the
        // timer callback.
        if (active && !hasStatus) {
            binding.txtMeetingStatus.visibility = View.VISIBLE
            if (CmmTime.now() - scheduleMeetingInfo.startTime > 0) {
                binding.txtMeetingStatus.setText(R.string.zm_schedule_meeting_status_now_404978)
            } else {
                startDurationTimer()
            }
        }
    }

    /**
     * Null info or bit 8 hides the button. Otherwise, it shows for recurringType 0 or for an
     * active card. For example, recurringType 1, not active and status 0 gives hidden.
     */
    private fun isActionHidden(): Boolean {
        val scheduleMeetingInfo = meetingInfo ?: return true
        if (status and 8 == 8) {
            return true
        }
        if (scheduleMeetingInfo.recurringType.toInt() == 0
            || active
        ) {
            return false
        }
        return true
    }

    /**
     * With bit 0x10, the icon follows meetingType 3; otherwise, any recurringType except -1 shows
     * it.
     */
    private fun shouldShowRecurring(scheduleMeetingInfo: IMProtos.ScheduleMeetingInfo): Boolean {
        return if (status and 0x10 == 0x10) {
            scheduleMeetingInfo.meetingType.toInt() == 3
        } else {
            scheduleMeetingInfo.recurringType.toInt() != -1
        }
    }

    /**
     * With cancel true, both colors become the disabled color. The attachment text uses the
     * secondary color and the other four texts use the primary color.
     */
    private fun setAllTextColor(cancel: Boolean) {
        val primaryColor = if (cancel) {
            context.getColor(R.color.state_state_disable)
        } else {
            context.getColor(R.color.text_text_stronger_neutral)
        }
        val secondaryColor = if (cancel) {
            context.getColor(R.color.state_state_disable)
        } else {
            context.getColor(R.color.text_text_strong_neutral)
        }
        binding.run {
            txtMeetingTitle.setTextColor(primaryColor)
            txtDate.setTextColor(primaryColor)
            txtHost.setTextColor(primaryColor)
            txtInviteesCount.setTextColor(primaryColor)
            // 更新附件信息
            attachmentsText.setTextColor(secondaryColor)
        }
    }

    /**
     * Compares against the four children registered in initViews; any other view is ignored.
     */
    override fun onClick(view: View) {
        if (view == binding.btnAction) {
            joinOrStartMeeting()
        } else if (view == binding.panelMembers) {
            showMemberList()
        } else if (view == binding.recurring) {
            showRecurringTip()
        } else if (view == binding.btnChat) {
            chatWithEveryone()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stopping here keeps the timer from writing into a detached card.
        countdownTimer.stopTimer()
    }

    fun setScheduleMeetingCallback(scheduleMeetingCallback: AbsMessageView.MessageActionListener?) {
        this.scheduleMeetingCallback = scheduleMeetingCallback
    }


    private fun initViews() {
        // Inflates the layout with this view as the parent, then binds to the result.
        val root = View.inflate(context, R.layout.zm_meeting_schedule_v2, this)
        binding = ZmMeetingScheduleV2Binding.bind(root)
        binding.recurring.setOnClickListener(this)
        binding.panelMembers.setOnClickListener(this)
        binding.btnAction.setOnClickListener(this)
        binding.btnChat.setOnClickListener(this)
        val paddingSm = context.resources.getDimensionPixelSize(R.dimen.zm_padding_medium_size)
        setPadding(paddingSm, paddingSm, paddingSm, paddingSm)
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so the measuring runs once, after the first
                // layout pass, when the width is known.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                val realWidth = width - paddingStart - paddingEnd

                binding.txtMoreCount.run {
                    // Measures the more-count label holding "99+" at unspecified size, then clears
                    // its text. The joined-count width plus its left margin is reserved as well.
                    text = "99+"
                    measure(0, 0)
                    val textWidthMoreId = measuredWidth
                    text = ""
                    val txtJoinedCount = binding.txtJoinedCount
                    txtJoinedCount.measure(0, 0)
                    val textWidthJoinedCount = txtJoinedCount.measuredWidth
                    var joinedCountMargin = 0
                    val lp = txtJoinedCount.layoutParams
                    if (lp is ViewGroup.MarginLayoutParams) {
                        joinedCountMargin = lp.leftMargin
                    }
                    // Avatars overlap, so n avatars take overlap + n*(size - overlap) pixels. For
                    // example, width 300, label 30, joined count 40 with margin 8, overlap 4 and
                    // size 24 give (300-30-48-4)/20 = 10 after integer division.
                    maxAvatarCount = (realWidth - textWidthMoreId - (textWidthJoinedCount + joinedCountMargin) - MeetingCardUtils.getAvatarOverlap()) / (MeetingCardUtils.getAvatarSize() - MeetingCardUtils.getAvatarOverlap())
                    updateMemberPanel()
                }
            }

        })
        // A whole-card click reports the details action and tracks the click with code 4. Children
        // with their own listeners handle their taps instead.
        setOnClickListener {
            scheduleMeetingCallback?.onMessageAction(
                MessageItemAction.ScheduleMeetingShowMeetingDetailsForScheduleMeeting,
                MeetingActionPayload(meetingInfo)
            )
            messenger?.let { messengerInstance ->
                MeetingCardUtils.trackCardClick(
                    messengerInstance,
                    sessionId,
                    messageItem?.messageId,
                    4
                )
            }
        }
    }

    private fun onAiImageClick(
        messengerInstance: MessengerInstance,
        view: View
    ) {
        // Passes 2 to the menu when bit 2 is set and 1 otherwise, then tracks the click with code
        // 7.
        val isEnded = status and 2 == 2
        MeetingCardUtils.showAicPlusMenu(
            messageItem, UiUtils.getFragmentActivity(this), scheduleMeetingCallback,
            if (isEnded) 2 else 1
        )
        MeetingCardUtils.trackCardClick(
            messengerInstance,
            sessionId,
            messageItem?.messageId,
            7
        )
    }

    fun bind(
        messageItem: MessageItem,
        meetingCard: MessageAssetsBean,
        sectionExtraParams: ValueRange
    ) {
        this.messageItem = messageItem
        messenger = messageItem.messengerInst
        sectionParams = sectionExtraParams
        this.meetingCard = meetingCard
        this.meetingInfo = messageItem.scheduleMeetingInfo
        // Cleared so a previous card's list is not reused; updateStatus or startDurationTimer
        // refill it.
        attendees = null
        sessionId = messageItem.sessionId
        // If the message has no meeting info, the method returns before status, active and the
        // views are updated.
        val scheduleMeetingInfo = meetingInfo ?: return
        status = scheduleMeetingInfo.status.toInt()
        active = scheduleMeetingInfo.isActive
        refreshViews()
    }
}
