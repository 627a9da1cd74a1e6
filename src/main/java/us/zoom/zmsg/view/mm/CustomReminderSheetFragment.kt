/*
 * Shows a full-height bottom sheet where the user picks a date and time and writes a note for a
 * reminder on a message, which is identified by a session id and a server time. The arguments
 * bundle supplies those ids and an optional timeout, and the timeout sets the starting value of
 * the shared calendar field. The date and time pickers then edit that same calendar, and the date
 * and time labels are redrawn from it after each change. On save, the gap between the calendar and
 * now, cut to whole minutes, is checked against the repository's minimum interval, logged for
 * tracking and passed to the repository as the reminder's timeout. onCreateView must run the
 * binding, then the view model, then the views, then the arguments, because each step reads what
 * the earlier ones create.
 */
package us.zoom.zmsg.view.mm

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TimePicker
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Calendar
import us.zoom.uicommon.dialog.DatePickerDialog2
import us.zoom.uicommon.dialog.TimePickerDialog2
import us.zoom.uicommon.widget.ZmToast
import us.zoom.libtools.utils.KeyboardUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmCustomReminderBinding
import us.zoom.zmsg.ChatContext
import us.zoom.zmsg.ptapp.ZoomLogEventTracking
import us.zoom.zmsg.reminder.ReminderHelper
import us.zoom.zmsg.repository.ReminderRepositoryFactory
import us.zoom.zmsg.repository.statusNote.repoFactory.StatusNoteRepoFactory
import us.zoom.zmsg.viewmodel.ReminderViewModel
import us.zoom.zmsg.viewmodel.factory.StatusNoteViewModelFactory

/**
 * Custom reminder sheet.
 */
abstract class CustomReminderSheetFragment : BottomSheetDialogFragment(), View.OnClickListener,
    ChatContext {

    /**
     * Holds the chosen reminder moment. initFromArguments sets its first value, the pickers change
     * it, and the labels and getRemainingSeconds read it.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Refer to the pickers while they are open; each one is cleared when its callback delivers a
     * value.
     */
    private var dateDialog: DatePickerDialog2? = null
    private var timeDialog: TimePickerDialog2? = null

    private lateinit var viewModel: ReminderViewModel
    private lateinit var sessionId: String

    /**
     * Non-null only from onCreateView until onDestroy; getBinding throws outside that span.
     */
    private var binding: ZmCustomReminderBinding? = null
    private var serverTime: Long = 0
    /**
     * When positive, this many seconds ahead of now becomes the starting reminder time; the value
     * is also passed to the result-code helper and to the tracking event.
     */
    private var timeout: Int = 0

    companion object {
        private const val DEFAULT_STYLE = 0
        const val TAG = "CustomReminderSheetFragment"
        const val SESSION_ID_KEY = "session_id"
        const val SERVER_TIME_KEY = "server_time"
        const val TIMEOUT_KEY = "timeout"
    }

    /**
     * When the dialog is shown, this finds the Material sheet container, stretches it to match its
     * parent and forces it expanded, so the whole form is visible without dragging.
     */
    private val onShowListener: DialogInterface.OnShowListener =
        DialogInterface.OnShowListener { di: DialogInterface ->
            val sheetDialog: BottomSheetDialog = di as BottomSheetDialog
            val bottomSheet: View? =
                sheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let { sheet ->
                val bottomSheetBehavior = BottomSheetBehavior.from(sheet)
                setBottomSheetFullHeight(sheet)
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }

    private fun getBinding(): ZmCustomReminderBinding {
        return binding!!
    }

    /**
     * Reads the ids and the timeout, then picks the first reminder time. Example: a timeout of
     * 3600 moves the calendar one hour past now, while a timeout of 0 or none gives tomorrow at
     * 09:00, with the seconds left as they were until getRemainingSeconds clears them. Any note
     * already saved for the same message is loaded into the text field.
     */
    private fun initFromArguments() {
        arguments?.apply {
            serverTime = getLong(SERVER_TIME_KEY)
            sessionId = getString(SESSION_ID_KEY, "")
            timeout = getInt(TIMEOUT_KEY)
        }
        when {
            timeout > 0 -> {
                calendar.apply {
                    timeInMillis += timeout * 1000L
                }
            }
            else -> {
                // Setting DAY_OF_MONTH past the last day of the month rolls over into the next
                // month, because Calendar is lenient by default.
                calendar.apply {
                    set(Calendar.DAY_OF_MONTH, get(Calendar.DAY_OF_MONTH) + 1) // next day
                    set(Calendar.HOUR_OF_DAY, 9)
                    set(Calendar.MINUTE, 0)
                }
            }
        }
        // The field shows an empty string when the repository has no reminder for this message.
        loadNote(sessionId, serverTime).run {
            getBinding().reminderNotes.setText(this)
        }
        updateDateHolder()
        updateTimeHolder()
    }

    fun initViewModel() {
        val factory = StatusNoteViewModelFactory(
            ReminderRepositoryFactory.create(getMessengerInst()),
            StatusNoteRepoFactory.createRepository(getMessengerInst())
        )
        // The view model is scoped to this fragment, so it lives as long as the sheet does.
        viewModel = ViewModelProvider(this, factory).get(ReminderViewModel::class.java)
    }

    /**
     * Must run after initViewModel because the note length limit comes from the repository; all
     * four clickable areas are routed to onClick.
     */
    fun setupViews() {
        val maxNoteLength = viewModel.repository.getNoteMaxLength()
        getBinding().reminderNotes.filters = arrayOf(
            InputFilter.LengthFilter(maxNoteLength)
        )
        getBinding().cancelBtn.setOnClickListener(this)
        getBinding().dateLayout.setOnClickListener(this)
        getBinding().timeLayout.setOnClickListener(this)
        getBinding().saveEditReminder.setOnClickListener(this)
    }

    /**
     * Both labels are formatted from the shared calendar using the device's locale date and time
     * formats.
     */
    fun updateDateHolder() {
        val dateFormat = DateFormat.getMediumDateFormat(context)
        getBinding().reminderDateHolder.text = dateFormat.format(calendar.getTime())
    }

    fun updateTimeHolder() {
        val timeFormat = DateFormat.getTimeFormat(context)
        getBinding().reminderTimeHolder.text = timeFormat.format(calendar.getTime())
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancelBtn -> {
                dismiss()
            }
            // The picker opens on the date currently chosen; configureDatePicker bounds its range
            // before it is shown.
            R.id.date_layout -> {
                val picker = DatePickerDialog2(
                    requireContext(),
                    { _: DatePicker?, year: Int, month: Int, dayOfMonth: Int ->
                        onDateSet(
                            year,
                            month,
                            dayOfMonth
                        )
                    }, calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH]
                )
                dateDialog = picker
                configureDatePicker(picker)
                picker.show()
            }
            // Follows the 12- or 24-hour setting that applies to the hosting activity.
            R.id.time_layout -> {
                timeDialog = TimePickerDialog2(
                    requireContext(),
                    { _: TimePicker?, hour: Int, minute: Int ->
                        onTimeSet(
                            hour,
                            minute
                        )
                    },
                    calendar[Calendar.HOUR_OF_DAY],
                    calendar[Calendar.MINUTE],
                    DateFormat.is24HourFormat(activity)
                ).also { it.show() }
            }
            // The reminder is refused unless it is strictly more than the minimum interval away.
            // Example: with a minimum of 300 seconds and the reminder 5 minutes ahead, remaining
            // is 300, so the toast asks for a gap of 5 minutes.
            R.id.save_edit_reminder -> {
                val remaining = getRemainingSeconds()
                val notes = getBinding().reminderNotes.text.toString()
                when {
                    remaining <= viewModel.repository.getMinInterval() -> {
                        ZmToast.show(
                            getString(
                                R.string.zm_mm_reminders_custom_reminder_reminder_needs_to_be_minutes_apart_285622,
                                viewModel.repository.getMinInterval() / 60
                            ), Toast.LENGTH_LONG
                        )
                    }
                    else -> {
                        // The result code depends on whether a reminder already exists for this
                        // message and on the preset timeout.
                        val eventResultCode =
                            ReminderHelper.getReminderResultCode(
                                viewModel.repository.hasReminder(sessionId, serverTime),
                                timeout
                            )
                        ZoomLogEventTracking.eventTrackRemindMeCustom(
                            eventResultCode,
                            sessionId,
                            serverTime,
                            timeout,
                            remaining,
                            notes.length
                        )
                        // A non-zero return from the repository counts as failure and is reported;
                        // either way the keyboard is hidden and the sheet is dismissed.
                        if (saveReminder(sessionId, serverTime, remaining, notes) != 0) {
                            ZmToast.show(
                                getString(R.string.zm_mm_reminders_reminder_error_285622),
                                Toast.LENGTH_LONG
                            )
                        }
                        KeyboardUtils.hideSoftInput(context, getBinding().reminderNotes)
                        dismiss()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DEFAULT_STYLE is 0, the same value as DialogFragment.STYLE_NORMAL, so only the
        // transparent theme changes the look.
        setStyle(DEFAULT_STYLE, R.style.ZMDialog_Material_Transparent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener(onShowListener)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ZmCustomReminderBinding.inflate(inflater, container, false)
        initViewModel()
        setupViews()
        initFromArguments()
        return getBinding().root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The check runs after the view is built, so when reminders are disabled a toast appears
        // and the sheet closes at once.
        if (!viewModel.repository.isReminderEnabled()) {
            ZmToast.show(
                resources.getString(R.string.zm_mm_reminders_disabled_285622),
                Toast.LENGTH_LONG
            )
            dismiss()
        }
    }

    private fun setBottomSheetFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.getLayoutParams()
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.setLayoutParams(layoutParams)
    }

    private fun loadNote(sessionId: String, serverTime: Long): String =
        viewModel.repository.getReminderInfo(sessionId, serverTime)?.note ?: ""

    /**
     * The month arrives zero-based from the picker and is stored that way; the hour and minute in
     * the calendar stay unchanged.
     */
    private fun onDateSet(year: Int, month: Int, dayOfMonth: Int) {
        dateDialog = null
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
        updateDateHolder()
    }

    /**
     * Only the hour and minute change; the date part stays as it was picked.
     */
    private fun onTimeSet(hour: Int, minute: Int) {
        timeDialog = null
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minute
        updateTimeHolder()
    }

    private fun configureDatePicker(picker: DatePickerDialog2) {
        // The lower bound is one second before now, which keeps today within the selectable range.
        picker.setMinDate(Calendar.getInstance().timeInMillis - DateUtils.SECOND_IN_MILLIS)
        val calendar = Calendar.getInstance()
        // Integer division drops partial days. Example: 604800 seconds gives 7, so the maximum
        // becomes midnight at the start of the eighth day from today. This local calendar shadows
        // the field and leaves the chosen time untouched.
        val maxDates = viewModel.repository.getMaxReminderSeconds() / 24 / 3600 // seconds to days

        calendar.add(Calendar.DAY_OF_YEAR, maxDates + 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        picker.setMaxDate(calendar.timeInMillis)
    }

    /**
     * Cuts both instants to the whole minute before subtracting, so leftover seconds cannot shift
     * the result. Example: now at 10:07:45 and a target of 10:37:10 give 1800. This also changes
     * the shared calendar field, and a target in the past gives a negative value.
     */
    private fun getRemainingSeconds(): Int {
        val now = Calendar.getInstance()
        now.set(Calendar.SECOND, 0)
        now.set(Calendar.MILLISECOND, 0)

        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        val diff = (calendar.timeInMillis - now.timeInMillis) / DateUtils.SECOND_IN_MILLIS
        return diff.toInt()
    }

    /**
     * Returns the repository's status code; the remaining seconds are passed as the reminder
     * timeout.
     */
    private fun saveReminder(sessionId: String, serverTime: Long, timeout: Int, note: String): Int {
        return viewModel.repository.saveReminder(sessionId, serverTime, timeout, note)
    }
}
