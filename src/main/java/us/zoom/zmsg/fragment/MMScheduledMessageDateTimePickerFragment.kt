/*
 * A bottom sheet edits one Calendar that holds the chosen send moment and then stores the draft
 * with that moment. The caller sets the type, ids and listeners, then calls the four-argument
 * show, which keeps the messenger instance that loadDraft and schedule need. initTime seeds the
 * calendar, the date and time pickers change its fields, and updateTimeViews redraws the labels
 * and the Schedule button after each change. schedule checks the time again, copies the loaded
 * draft with the new time, stores it and closes the sheet.
 */
package us.zoom.zmsg.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belrozo.videobox.ptapp.ZMsgProtos
import java.util.Calendar
import java.util.TimeZone
import us.zoom.uicommon.dialog.DatePickerDialog2
import us.zoom.uicommon.dialog.TimePickerDialog2
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.FragmentMmScheduledMessageDateTimePickerBinding
import us.zoom.zmsg.draft.DraftManager
import us.zoom.zmsg.msgapp.MessengerInstance

/**
 * Sheet that picks the date and time a draft is sent at. The draft is the one named by setDraftId
 * (EDIT_TIME: only its time changes) or setMessageId, otherwise the compose-box draft of
 * setSession. Schedule stores the draft with the chosen time as a scheduled, inactive draft;
 * Schedule stays disabled while the chosen time is not in the future.
 */
class MMScheduledMessageDateTimePickerFragment : BottomSheetDialogFragment(), View.OnClickListener {

    enum class ScheduleType {
        SCHEDULE,
        EDIT_TIME,
    }

    interface Callback {
        fun onCancel()
    }

    /**
     * Uses the default time zone; initTime zeroes seconds and milliseconds, and the pickers never
     * set them, so the stored time always falls on a whole minute.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Non-null only between onCreateView and onDestroyView; updateTimeViews and schedule return
     * early when it is null.
     */
    private var binding: FragmentMmScheduledMessageDateTimePickerBinding? = null
    /**
     * Set only by the four-argument show; while it is null, loadDraft returns null for a draft or
     * message id and schedule does nothing.
     */
    private var messengerInst: MessengerInstance? = null
    private var scheduleType = ScheduleType.SCHEDULE
    private var draftId: String? = null
    private var messageId: String? = null
    private var sessionId: String? = null
    private var threadId: String? = null
    private var fromComposeBox = false
    private var callback: Callback? = null
    private var onScheduledListener: Runnable? = null

    fun setScheduleType(type: ScheduleType) {
        scheduleType = type
    }

    /**
     * A non-empty draftId wins over messageId in loadDraft.
     */
    fun setDraftId(draftId: String?) {
        this.draftId = draftId
    }

    fun setMessageId(messageId: String?) {
        this.messageId = messageId
    }

    fun setSession(sessionId: String?, threadId: String?) {
        this.sessionId = sessionId
        this.threadId = threadId
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    fun setOnScheduledListener(listener: Runnable?) {
        onScheduledListener = listener
    }

    /**
     * fromComposeBox: the draft is the compose box's own (setSession), so once it is scheduled its
     * local copy is dropped and the compose box does not restore it.
     */
    fun show(inst: MessengerInstance, fm: FragmentManager, tag: String, fromComposeBox: Boolean) {
        // These fields are assigned before the dialog is shown so that initTime in onCreateView
        // can already load the draft.
        messengerInst = inst
        this.fromComposeBox = fromComposeBox
        show(fm, tag)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentMmScheduledMessageDateTimePickerBinding.inflate(inflater, container, false)
        binding = b
        b.title.setText(R.string.zm_scheduled_message_title_479453)
        b.saveButton.setText(R.string.zm_btn_schedule)
        b.cancelButton.setText(R.string.zm_btn_cancel)
        b.cancelButton.setOnClickListener(this)
        b.saveButton.setOnClickListener(this)
        b.dateLayout.setOnClickListener(this)
        b.timeLayout.setOnClickListener(this)
        b.progressIndicator.visibility = View.GONE
        b.errorMessageTextview.visibility = View.GONE
        b.timezoneTextview.text = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
        // initTime must run before updateTimeViews so that the labels and the Schedule button
        // reflect the seeded time.
        initTime()
        updateTimeViews()
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Runs on a back press or an outside tap; the cancel button notifies the callback itself
     * because dismiss does not call onCancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callback?.onCancel()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancel_button -> {
                callback?.onCancel()
                dismiss()
            }
            R.id.save_button -> schedule()
            R.id.date_layout -> {
                // Only the date fields change, and hour and minute are kept, so picking today with
                // an hour already past leaves Schedule disabled.
                val picker = DatePickerDialog2(
                    requireContext(),
                    { _: DatePicker?, year: Int, month: Int, dayOfMonth: Int ->
                        calendar[Calendar.YEAR] = year
                        calendar[Calendar.MONTH] = month
                        calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                        updateTimeViews()
                    },
                    calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]
                )
                // Today stays selectable.
                picker.setMinDate(System.currentTimeMillis() - DateUtils.SECOND_IN_MILLIS)
                picker.show()
            }
            R.id.time_layout -> {
                // Sets only hour and minute, shown in 24-hour or 12-hour form according to the
                // system setting.
                TimePickerDialog2(
                    requireContext(),
                    { _: TimePicker?, hour: Int, minute: Int ->
                        calendar[Calendar.HOUR_OF_DAY] = hour
                        calendar[Calendar.MINUTE] = minute
                        updateTimeViews()
                    },
                    calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE], DateFormat.is24HourFormat(activity)
                ).show()
            }
        }
    }

    /** The draft's current scheduled time when editing it, otherwise the next full hour. */
    private fun initTime() {
        // A missing draft or scheduled time counts as 0, and so does a time already past. For
        // example, at 10:25:40 the calendar becomes 11:25:40, then 11:00:00 once the fields are
        // zeroed.
        val scheduledTime = if (scheduleType == ScheduleType.EDIT_TIME) loadDraft()?.scheduledTime ?: 0L else 0L
        if (scheduledTime > System.currentTimeMillis()) {
            calendar.timeInMillis = scheduledTime
        } else {
            calendar.timeInMillis = System.currentTimeMillis()
            calendar.add(Calendar.HOUR_OF_DAY, 1)
            calendar[Calendar.MINUTE] = 0
        }
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
    }

    private fun updateTimeViews() {
        val b = binding ?: return
        val date = DateFormat.getMediumDateFormat(context).format(calendar.time)
        val time = DateFormat.getTimeFormat(context).format(calendar.time)
        b.dateTextview.text = date
        b.timeTextview.text = time
        b.informationTextview.text = getString(R.string.zm_scheduled_message_schedule_date_579327, "$date $time")
        // The comparison is strict, so a moment equal to now still disables Schedule.
        b.saveButton.isEnabled = calendar.timeInMillis > System.currentTimeMillis()
    }

    private fun loadDraft(): ZMsgProtos.DraftItemInfo? {
        // An empty draftId falls through to messageId. When both are empty, the compose-box draft
        // of sessionId and threadId is read instead.
        val id = if (!draftId.isNullOrEmpty()) draftId else messageId
        if (!id.isNullOrEmpty()) {
            return messengerInst?.zoomMessenger?.draftMessageMgr?.getMessageDraftSync(id)
        }
        return DraftManager.getInstance().getDraft(sessionId, threadId)
    }

    private fun schedule() {
        val b = binding ?: return
        // Time passes while the sheet is open. If 11:00 was picked and Schedule is tapped at
        // 11:00:05, the views are refreshed, which disables the button, and nothing is stored.
        if (calendar.timeInMillis <= System.currentTimeMillis()) {
            updateTimeViews()
            return
        }
        // Without a messenger or a draft manager the tap is ignored and the sheet stays open.
        val mgr = messengerInst?.zoomMessenger?.draftMessageMgr ?: return
        val draft = loadDraft()
        if (draft == null) {
            b.errorMessageTextview.setText(R.string.zm_draft_schedule_error_draft_not_found_568445)
            b.errorMessageTextview.visibility = View.VISIBLE
            return
        }
        // The builder copies every field of the draft, then overrides only the scheduled time and
        // the active flag.
        val scheduled = ZMsgProtos.DraftItemInfo.newBuilder(draft)
            .setScheduledTime(calendar.timeInMillis)
            .setActiveDraft(false)
            .build()
        mgr.storeMessageDraft(scheduled, false)
        // Only the compose box's own draft is removed from DraftManager, so the compose box does
        // not restore it.
        if (fromComposeBox) {
            DraftManager.getInstance().removeDraft(sessionId, threadId)
        }
        // The listener runs before the sheet closes.
        onScheduledListener?.run()
        dismiss()
    }
}
