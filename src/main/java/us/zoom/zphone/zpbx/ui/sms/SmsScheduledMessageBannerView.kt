/*
 * Shows a banner about scheduled SMS messages and routes its button to a listener. bind picks one
 * of two paths. With a schedule id, it loads that one message from CmmSIPMessageManager and offers
 * editing. Otherwise, it loads all scheduled messages of the session and shows either their count
 * or one message's times. Each path ends with the overridden setVisibility, which forwards the
 * change to the optional VisibilityChangedListener. The button click reads the ids stored by bind
 * to choose between viewing the session's schedule and editing one message.
 */
package us.zoom.zphone.zpbx.ui.sms

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import us.zoom.core.helper.Logger2 as ZMLog
import us.zoom.libtools.utils.StringUtils
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.CmmSIPMessageManager
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils

class SmsScheduledMessageBannerView : ConstraintLayout {

    /**
     * Receives button clicks; clicks do nothing while it is null.
     */
    private var listener: SessionActionListener? = null

    private var sessionId: String? = null

    /**
     * When non-empty, the button edits this message instead of viewing the session's list.
     */
    private var scheduleId: String? = null

    private var isPending = false

    private var visibilityListener: VisibilityChangedListener? = null

    private var isNavigationForEdit = false

    /**
     * Stays empty unless setEditDraft is called with isNavigationForEdit true.
     */
    private var draftId = ""

    private var contentView: TextView? = null
    private var closeView: ImageView? = null
    private var viewScheduleButton: Button? = null

    companion object {
        private const val TAG = "SmsScheduledMessageBannerView"

        /**
         * Chooses the callback by scheduleId: a null or empty id calls onViewSchedule with the
         * session id, and any other id calls onEditSchedule with the schedule id.
         */
        private fun handleButtonClick(scheduleMessageBannerView: SmsScheduledMessageBannerView, view: View) {
            if (StringUtils.isEmptyOrNull(scheduleMessageBannerView.scheduleId)) {
                scheduleMessageBannerView.listener?.onViewSchedule(scheduleMessageBannerView.sessionId)
            } else {
                scheduleMessageBannerView.listener?.onEditSchedule(scheduleMessageBannerView.scheduleId)
            }
        }
    }

    /**
     * Each constructor inflates the same layout into this view and wires the button, so all three
     * must be kept alike.
     */
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.sms_scheduled_message_banner_view, this)

        contentView = findViewById(R.id.content_textview)
        closeView = findViewById(R.id.close_imageview)
        viewScheduleButton = findViewById(R.id.btn_view_schedule_msg)
        viewScheduleButton?.setOnClickListener { view -> handleButtonClick(this, view) }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.sms_scheduled_message_banner_view, this)

        contentView = findViewById(R.id.content_textview)
        closeView = findViewById(R.id.close_imageview)
        viewScheduleButton = findViewById(R.id.btn_view_schedule_msg)
        viewScheduleButton?.setOnClickListener { view -> handleButtonClick(this, view) }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        View.inflate(context, R.layout.sms_scheduled_message_banner_view, this)

        contentView = findViewById(R.id.content_textview)
        closeView = findViewById(R.id.close_imageview)
        viewScheduleButton = findViewById(R.id.btn_view_schedule_msg)
        viewScheduleButton?.setOnClickListener { view -> handleButtonClick(this, view) }
    }

    /**
     * Sets GONE for a null or empty session id or when the session has no scheduled messages.
     * Otherwise it fills the title and button text and sets VISIBLE.
     */
    private fun bindSessionMessages(sessionId: String?) {
        if (sessionId == null || sessionId.isEmpty() ) {
            setVisibility(GONE)
            return
        }

        this.sessionId = sessionId
        // A null result or a null list falls into the empty check below.
        val schList = CmmSIPMessageManager.getInstance().getScheduleMessagesBySession(sessionId, "", -1)?.messagesList
        if (schList.isNullOrEmpty()) {
            setVisibility(GONE)
            return
        }
        val ctx = context ?: return

        val size = schList.size
        var title: String

        val session = CmmSIPMessageManager.getInstance().getSessionProto(sessionId)
        // A forward level of 2 or 3 switches the title strings to the team wording; a null session
        // or forward gives false.
        val isTeamSession = session?.forward?.level in listOf(2, 3)
        // Two or more messages show only the count; for example, 4 messages put 4 into the
        // view-more string.
        if (size >= 2) {
            if (isTeamSession) {
                title = ctx.getString(R.string.zm_sip_sms_team_schedule_msg_view_more_885542, size)
            } else {
                title = ctx.getString(R.string.zm_sip_sms_schedule_msg_view_more_647297, size)
            }
        } else if(size==1) {
            // One message shows two times in the title. The first is the UTC schedule time
            // converted into the message's stored timezone; the second is the UTC time formatted
            // directly.
            val msg = schList[0]
            val contactTimeString: String? = msg.scheduleTimeString
            val contactTimezone: String? = msg.scheduleTimezone
            val utcTime = msg.scheduleUTCTime
            val localTime = SmsUtils.convertToZoneTime(contactTimezone, utcTime)
            val contactTime = SmsUtils.formatSmsTime(ctx,localTime,false,false,true)
            val userMyselfTime = SmsUtils.formatSmsTime(ctx,utcTime,false,true)
            ZMLog.d(TAG,"contactTime: %s, userMyselfTime: %s",contactTime,userMyselfTime)
            if (isTeamSession) {
                title = ctx.getString(R.string.zm_sip_sms_team_schedule_msg_view_one_885542, contactTime,userMyselfTime)
            } else {
                title =
                    ctx.getString(R.string.zm_sip_sms_schedule_msg_view_one_647297, contactTime,userMyselfTime)
            }
        }else{
            setVisibility(GONE)
            return
        }

        // The title is also set as the content description so screen readers announce the same
        // text.
        contentView?.text = title
        contentView?.contentDescription = title
        viewScheduleButton?.text = ctx.getString(R.string.zm_sip_sms_schedule_msg_view_scheduled_msg_647297)
        setVisibility(VISIBLE)
    }

    fun setListener(listener: SessionActionListener) {
        this.listener = listener
    }

    fun setOnVisibilityListener(visibilityChangedListner: VisibilityChangedListener) {
        this.visibilityListener = visibilityChangedListner
    }

    /**
     * Applies the value in the parent first, then notifies the listener on every call, even when
     * the visibility does not change.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        visibilityListener?.onVisibilityChanged(visibility, this)
    }

    /**
     * Stores both ids for the click handler first; a non-empty scheduleId takes precedence over
     * the session.
     */
    fun bind(sessionId: String?, scheduleId: String?) {
        this.sessionId = sessionId
        this.scheduleId = scheduleId
        if (scheduleId != null && scheduleId.isNotEmpty()) {
            bindScheduleMessage(scheduleId)
        } else {
            bindSessionMessages(sessionId)
        }
    }

    /**
     * Shows GONE unless the message exists with a non-empty scheduleId. This path always uses the
     * non-team title and labels the button for editing the scheduled time.
     */
    private fun bindScheduleMessage(scheduleMessageId: String?) {
        if (scheduleMessageId != null && scheduleMessageId.isNotEmpty()) {
            scheduleId = scheduleMessageId
            val scheduleMessage = CmmSIPMessageManager.getInstance().getScheduleMessage(scheduleMessageId)
            if (scheduleMessage != null && scheduleMessage.scheduleId != null && scheduleMessage.scheduleId.isNotEmpty()) {
                val contactTime = SmsUtils.formatSmsTime(context,SmsUtils.convertToZoneTime(scheduleMessage.scheduleTimezone, scheduleMessage.scheduleUTCTime),false,false,true)
                val userMyselfTime = SmsUtils.formatSmsTime(context,scheduleMessage.scheduleUTCTime,false,true)
                ZMLog.d(TAG,"contactTime: %s, userMyselfTime: %s",contactTime,userMyselfTime)
                var title = context.getString(R.string.zm_sip_sms_schedule_msg_view_one_647297, contactTime,userMyselfTime)

                contentView?.text = title
                contentView?.contentDescription = title
                viewScheduleButton?.text = context.getString(R.string.zm_scheduled_message_menu_edit_scheduled_time_479453)
                setVisibility(VISIBLE)
            } else {
                setVisibility(GONE)
            }
        } else {
            setVisibility(GONE)
        }
    }

    /**
     * Clears draftId whenever isNavigationForEdit is false, so an old id never remains outside
     * edit mode.
     */
    private fun setEditDraft(isNavigationForEdit: Boolean, draftId: String) {
        this.isNavigationForEdit = isNavigationForEdit
        this.draftId = if (isNavigationForEdit) draftId else ""
    }

    /**
     * Implemented by the host to react to the banner button; which method fires depends on whether
     * a schedule id was bound.
     */
    interface SessionActionListener {
        fun onViewSchedule(sessionId: String?)
        fun onEditSchedule(scheduleId: String?)
    }

    /**
     * Called from setVisibility with the new value and this view.
     */
    interface VisibilityChangedListener {
        fun onVisibilityChanged(visibility: Int, v: View?)
    }
}
