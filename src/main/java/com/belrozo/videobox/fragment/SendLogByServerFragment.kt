/*
 * Presents a form for sending logs: an email, an optional ticket id, a crash date and time, and a
 * short description. It hands them back as a RESULT_OK Intent on the host activity. The date
 * picker leads straight into the time picker. Both write into the shared calendar, refresh the
 * crash-time label and re-run isFormValid, which gates the send button. The textWatcher does the
 * same gating as text changes. onSaveInstanceState and onCreateView carry the time, brief and
 * ticket id across recreation, while the email is refilled from login data on each creation.
 */
package com.belrozo.videobox.fragment

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.login.model.AppIdProvider
import com.belrozo.videobox.util.LoginUtils
import java.util.Calendar
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.libtools.utils.KeyboardUtils
import us.zoom.uicommon.dialog.DatePickerDialog2
import us.zoom.uicommon.dialog.TimePickerDialog2
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.utils.DateTimeUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmSendLogByServerBinding

class SendLogByServerFragment : ZMDialogFragment(), View.OnClickListener, SimpleActivity.ActivityEventListener {
    companion object {
        /**
         * These keys serve both as saved-state keys and as extra names in the result Intent.
         */
        const val STATE_EMAIL = "State_Email"
        const val STATE_TIME = "State_Time"
        const val STATE_BRIEF = "State_Brief"
        const val STATE_TICKET_ID = "State_Ticket_Id"

        /**
         * Caps the brief through an InputFilter, decides when the limit notice appears, and is
         * formatted into the notice text.
         */
        private val MAX_BRIEF_LENGTH = 500

        @JvmStatic
        fun show(fragment: Fragment?, requestCode: Int) {
            // A null fragment is ignored. Otherwise this fragment is opened through SimpleActivity
            // with empty arguments and the caller's request code.
            fragment ?: return
            val args = Bundle()
            SimpleActivity.show(
                fragment, SendLogByServerFragment::class.java.name,
                args, requestCode, 3, false, 0
            )
        }

        private fun onTimeDialogDismissed(fragment: SendLogByServerFragment, di: DialogInterface?) {
            // Clearing the field lets the guards in showDatePicker and showTimePicker open a
            // picker again.
            fragment.timePickerDialog = null
        }

        private fun onDatePickerDismissed(fragment: SendLogByServerFragment, di: DialogInterface?) {
            fragment.datePickerDialog = null
        }

        /**
         * Month is zero-based, as Calendar expects. Setting only the date can push the time into
         * the future, which turns the label red and disables the button until a valid time is
         * chosen.
         */
        private fun onDateSet(fragment: SendLogByServerFragment, view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
            // Must be cleared before showTimePicker below, whose guard returns early while a date
            // picker is recorded.
            fragment.datePickerDialog = null
            fragment.calendar.set(Calendar.YEAR, year)
            fragment.calendar.set(Calendar.MONTH, month)
            fragment.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            fragment.binding.btnDiagnoistic.isEnabled = fragment.isFormValid()
            fragment.updateCrashTimeText()

            // show time panel right now
            fragment.showTimePicker()
        }

        /**
         * Example: at 14:00 today, choosing 15:30 gives a future time, so the label turns red and
         * isFormValid returns false.
         */
        private fun onTimeSet(fragment: SendLogByServerFragment, view: TimePicker?, hour: Int, minute: Int) {
            fragment.timePickerDialog = null
            fragment.calendar.set(Calendar.HOUR_OF_DAY, hour)
            fragment.calendar.set(Calendar.MINUTE, minute)
            fragment.binding.btnDiagnoistic.isEnabled = fragment.isFormValid()
            fragment.updateCrashTimeText()
        }
    }

    private var datePickerDialog: DatePickerDialog2? = null
    private var timePickerDialog: TimePickerDialog2? = null
    /**
     * Holds the chosen crash time; until a value is picked or restored, it is the moment the
     * fragment was created.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Shared by the email and brief fields. Any edit re-checks validity, and the limit notice
     * appears once the brief holds MAX_BRIEF_LENGTH characters.
     */
    private val textWatcher = object: TextWatcher{
        override fun afterTextChanged(s: Editable) {
            binding.tvReachMaximum.visibility = if (binding.etBrief.text.length >= MAX_BRIEF_LENGTH) View.VISIBLE else View.GONE
            binding.btnDiagnoistic.isEnabled = isFormValid()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }
    /**
     * Set in onCreateView; the watcher, picker callbacks and lifecycle methods all assume it is
     * initialized.
     */
    protected  lateinit var binding: ZmSendLogByServerBinding
    /**
     * Captured in onCreateView so the label can return from red to its normal color.
     */
    private var defaultTextColor = 0
    private fun closeFragment() {
        // Hides the keyboard before finishing so it does not stay up over the previous screen.
        KeyboardUtils.hideSoftInput(activity, view)
        finishFragment(true)
    }

    private fun showDatePicker() {
        // Only one picker can be open at a time, and none opens without an attached activity.
        if (null != datePickerDialog || null != timePickerDialog || null == activity) {
            return
        }
        datePickerDialog = DatePickerDialog2(activity!!,
                DatePickerDialog2.OnDateSetListener { view, year, month, dayOfMonth -> onDateSet(this@SendLogByServerFragment, view, year, month, dayOfMonth) }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DATE]
        )
        datePickerDialog?.setOnDismissListener { di -> onDatePickerDismissed(this@SendLogByServerFragment, di) }
        datePickerDialog?.showWithDateRange(System.currentTimeMillis(), 0);
    }

    /**
     * Does not re-check the form itself; it relies on the button being enabled only while
     * isFormValid holds.
     */
    private fun sendDiagnostic() {
        // send back call extra data
        val data = Intent()
        data.putExtra(STATE_EMAIL, binding.edtEmail.text.toString())
        data.putExtra(STATE_TICKET_ID, binding.edtTicketId.text.toString())
        data.putExtra(STATE_TIME, calendar.timeInMillis)
        data.putExtra(STATE_BRIEF, binding.etBrief.text.toString())
        activity?.setResult(Activity.RESULT_OK, data)
        closeFragment()
    }

    private fun showTimePicker() {
        if (null != datePickerDialog || null != timePickerDialog || null == activity) {
            return
        }
        timePickerDialog = TimePickerDialog2(activity!!,
                TimePickerDialog2.OnTimeSetListener { view, hourOfDay, minute -> onTimeSet(this@SendLogByServerFragment, view, hourOfDay, minute) },
                calendar[Calendar.HOUR_OF_DAY],
                calendar[Calendar.MINUTE],
                DateFormat.is24HourFormat(activity)
        )
        // Clearing the field on dismissal lets the next tap on the crash-time button reopen the
        // date picker.
        timePickerDialog?.setOnDismissListener{ di -> onTimeDialogDismissed(this, di)}
        timePickerDialog?.show()
    }

    /**
     * The red color uses the same future-time test as isFormValid, so a red label always matches a
     * disabled button.
     */
    private fun updateCrashTimeText() {
        val time = calendar.timeInMillis
        if (time > System.currentTimeMillis()) {
            binding.txtCrashTime.setTextColor(Color.RED)
        } else {
            binding.txtCrashTime.setTextColor(defaultTextColor)
        }
        binding.txtCrashTime.text = DateTimeUtils.formatDateTimeAbbrev(context, time)
    }

    /**
     * Both conditions must hold; the non-short-circuit `and` evaluates both. "Now" is read at each
     * call, so a future time passes only once revalidated after that moment arrives.
     */
    private fun isFormValid() : Boolean {
        val emailIsLegal = StringUtils.isValidEmail(binding.edtEmail.text.toString())
        val timeIsLegal = calendar.timeInMillis <= System.currentTimeMillis()
        return emailIsLegal and timeIsLegal;
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnBack -> closeFragment()
            R.id.btnCrashTime -> showDatePicker()
            R.id.btnDiagnoistic -> sendDiagnostic()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding  = ZmSendLogByServerBinding.inflate(inflater, container, false)
        // Replaces the node text read by accessibility services with the hint, minus any literal
        // "..." (the dots are escaped in the regex). Example: "Describe the issue..." is read as
        // "Describe the issue".
        binding.etBrief.setAccessibilityDelegate(object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                binding.etBrief.hint?.let {
                    val hint = it.toString().replace("\\.\\.\\.".toRegex(), "")
                    info.text = hint
                }
            }
        })
        binding.tvReachMaximum.text = getString(R.string.zm_sip_send_log_brief_limit_101987, MAX_BRIEF_LENGTH)
        // The email is not in the saved bundle; it is refilled from the login type each time the
        // view is created.
        binding.edtEmail.setText(AppIdProvider.getEmail(LoginUtils.getLoginType()))
        defaultTextColor = binding.txtCrashTime.textColors.defaultColor
        binding.btnDiagnoistic.setOnClickListener(this)
        binding.btnCrashTime.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)
        // On tablets, the title bar and its buttons get a white background and primary text
        // colors.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            binding.panelTitleBar.setBackgroundColor(resources.getColor(R.color.zm_white, null))
            binding.txtTitle.setTextColor(resources.getColor(R.color.zm_v2_txt_primary, null))
            binding.btnBack.setTextColor(resources.getColor(R.color.zm_v2_txt_primary, null))
            binding.btnDiagnoistic.setTextColor(resources.getColor(R.color.zm_v2_txt_primary, null))
        }
        // Because the filter blocks input past the limit, the watcher's >= check shows the notice
        // exactly at the limit.
        binding.etBrief.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_BRIEF_LENGTH))
        binding.etBrief.addTextChangedListener(textWatcher)
        binding.edtEmail.addTextChangedListener(textWatcher)
        savedInstanceState?.let {
            val time = it.getLong(STATE_TIME, 0)
            // A stored 0 means no time was saved, so the calendar keeps its current value.
            if (time != 0L) {
                calendar.timeInMillis = time
            }
            binding.etBrief.setText(it.getString(STATE_BRIEF, ""))
            binding.edtTicketId.setText(it.getString(STATE_TICKET_ID, ""))
        }
        // Sets the label and button state once after the defaults and any restored values are in
        // place.
        updateCrashTimeText()
        binding.btnDiagnoistic.isEnabled = isFormValid()
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the shared watcher from both fields, the same pair it was attached to in
        // onCreateView.
        binding.edtEmail.removeTextChangedListener(textWatcher)
        binding.etBrief.removeTextChangedListener(textWatcher)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong(STATE_TIME, calendar.timeInMillis)
        outState.putString(STATE_BRIEF, binding.etBrief.text.toString())
        outState.putString(STATE_TICKET_ID, binding.edtTicketId.text.toString())
        super.onSaveInstanceState(outState)
    }

    /**
     * The activity-event callbacks do nothing here; those returning a boolean report false.
     */
    override fun onKeyboardOpen() {
    }
    override fun onKeyboardClosed() {
    }
    override fun onSearchRequested(): Boolean {
        return false
    }
    override fun onBackPressed(): Boolean {
        return false
    }
    override fun onTipLayerTouched(): Boolean {
        return false
    }
}
