/*
 * Screen for creating or editing an appointment: it fills the type, division and provider spinners
 * from the injected UserProvider, then collects title, duration, date, time, participants and
 * optional recurrence. setBtnEnabled keeps the submit button enabled only while those inputs pass.
 * onCreate sets appointmentTypes first, then divisions, providers and listeners, then
 * loadDefaults, which copies a passed Appointment into the fields or creates an empty one. The
 * shared calendar holds the chosen moment and feeds frequencies. Submit copies the fields into
 * appointment and sends it through AppointmentService; the callback classes then finish the screen
 * or re-enable the form.
 */
package ca.qualalor.oncallhealthandroid.appointments

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.activities.OCActivity
import ca.qualalor.oncallhealthandroid.api.AppointmentService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.components.ActivityCodes
import ca.qualalor.oncallhealthandroid.databinding.ActivityCreateOrEditAppointmentBinding
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.helpers.SnackbarType
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import ca.qualalor.oncallhealthandroid.helpers.showIf
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelSource.EditAppointmentSource
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.AppointmentType
import ca.qualalor.oncallhealthandroid.models.Frequency
import ca.qualalor.oncallhealthandroid.models.Participant
import com.qualalor.oncallformkit.models.Division
import com.qualalor.oncallformkit.models.User
import org.koin.android.ext.android.inject
import java.util.Calendar
import java.util.Date

/**
 * MAX_DURATION works out to 120 * 60 = 7200, the same minute ceiling setBtnEnabled checks.
 */
private const val MIN_DURATION = 5
private const val MAX_DURATION = 120 * 60
private const val MAX_PARTICIPANTS = 50

class CreateOrEditAppointmentActivity : OCActivity(), ParticipantsAdapterDelegate {

    private val appointmentService: AppointmentService by inject()
    private val userProvider: UserProvider by inject()
    private val whitelabelHelper: WhitelabelHelper by inject()

    /**
     * Built on first access from UserProvider.providers. In message-only mode, a logged-in
     * coordinator is appended if not already contained, so they can be picked as provider. It
     * reads appointmentTypes, so it must not be touched before onCreate assigns that lateinit
     * field; setDivisions is its first reader.
     */
    private val allProviders by lazy {
        val providers = userProvider.providers.toMutableList()
        userProvider.loggedInUser?.let {
            if (it.profile?.isCoordinator == true) {
                if (appointmentTypes[0] == AppointmentType.MESSAGE) {
                    userProvider.loggedInUser?.let { coordinator ->
                        if (!providers.contains(coordinator)) {
                            providers.add(coordinator)
                        }
                    }
                }
            }
        }
        providers
    }
    /**
     * The one moment being edited: the pickers write into it, frequencies reads it for recurrence
     * labels, and submit copies calendar.time into the appointment.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Passed to participantsAdapter, which displays it; onActivityResult appends or replaces
     * entries and then notifies the adapter.
     */
    private val participants = mutableListOf<Participant>()
    /**
     * Unique active divisions in spinner order, so binding.division.selectedItemPosition indexes
     * this list.
     */
    private val divisions = ArrayList<Division>()
    /**
     * Rebuilt by setProviders to mirror the provider spinner's entries for the selected division.
     */
    private val providersInSelectedDivision = ArrayList<User>()
    private val frequencies = Frequency(this)

    /**
     * True while fewer than 50 participants exist; at 50 the add-participant controls are passed
     * false.
     */
    private val canAddMoreParticipants: Boolean
        get() = participants.count() < 50

    lateinit var binding: ActivityCreateOrEditAppointmentBinding

    /**
     * Set true by loadDefaults when an Appointment extra arrived. AppointmentSaveResultHandler
     * reads it to pick the analytics event, and submit uses it to choose edit over create.
     */
    var editingAppointment = false

    /**
     * Either only MESSAGE or the three call types; spinner positions map directly onto this array.
     */
    private lateinit var appointmentTypes: Array<AppointmentType>
    private var appointment: Appointment? = null
    private lateinit var participantsAdapter: ParticipantsAdapter
    /**
     * String resource for the first failed check in setBtnEnabled; null when the button is
     * enabled.
     */
    private var disabledReason: Int? = null
    /**
     * Provider id to preselect whenever setProviders rebuilds the list, e.g. after a division
     * change. A value of 0 falls back to the first entry unless a provider has id 0.
     */
    private var initialProviderId: Int = 0
    /**
     * Read by AppointmentSaveResultHandler; when null, no edit event is tracked.
     */
    internal var mixpanelSource: EditAppointmentSource? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateOrEditAppointmentBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // A passed Appointment switches the screen to edit mode later, in loadDefaults.
        appointment = intent.getParcelableExtra("Appointment")
        this.intent?.getSerializableExtra(EditAppointmentSource::class.java.simpleName)?.let {
            this.mixpanelSource = it as EditAppointmentSource
        }
        // Only the presence of this extra matters: any non-null type locks the screen to MESSAGE
        // and disables the type spinner.
        val appointmentType = intent.getSerializableExtra("AppointmentType") as AppointmentType?
        if (appointmentType != null) {
            appointmentTypes = arrayOf(AppointmentType.MESSAGE)
            binding.apptType.isEnabled = false
            binding.apptTypeImage.visibility = View.GONE
            binding.apptType.contentDescription = "Appointment type: message"
        } else {
            appointmentTypes = arrayOf(AppointmentType.VIDEO, AppointmentType.INPERSON, AppointmentType.PHONE)
        }
        // Labels are built from appointmentTypes in the same order, so spinner position N is
        // appointmentTypes[N].
        val arrayAdapter2 = ArrayAdapter(this, android.R.layout.simple_spinner_item, appointmentTypes.map { AppointmentType.displayString(it, this) })
        arrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.apptType.adapter = arrayAdapter2
        binding.apptType.setPadding(10, binding.apptType.paddingTop, binding.apptType.paddingRight, binding.apptType.paddingBottom)
        binding.provider.setPadding(10, binding.provider.paddingTop, binding.provider.paddingRight, binding.provider.paddingBottom)
        binding.division.setPadding(10, binding.division.paddingTop, binding.division.paddingRight, binding.division.paddingBottom)
        binding.duration.setPadding(10, binding.duration.paddingTop, binding.duration.paddingRight, binding.duration.paddingBottom)

        // Add a participants adapter, and let taps on a participant open the participant editor
        participantsAdapter = ParticipantsAdapter(participants, this, mEditable = true, mDeletable = true)
        participantsAdapter.delegate = this
        binding.participantList.adapter = participantsAdapter
        binding.participantList.layoutManager = LinearLayoutManager(this@CreateOrEditAppointmentActivity)

        // Order matters: setDivisions must fill divisions before setProviders reads the selected
        // division. Both run before loadDefaults so its selections can find matching entries.
        linkImagesToAction()
        setOnClickActions()
        setDivisions()
        setProviders()
        setOnChangeListeners()

        // Message-only mode hides recurrence and leaves date and time blank, since submit sends no
        // datetime when both are empty.
        if (appointmentTypes[0] == AppointmentType.MESSAGE) {
            binding.recurring.visibility = View.GONE
        } else {
            // Set current date and time on the calendar
            calendar.time = Date()
            // Default start is five minutes from now, e.g. 10:02 becomes 10:07.
            calendar.add(Calendar.MINUTE, 5)
            setDateAndTime()

            // Update the calendar date
            frequencies.calendar = calendar

            // Start with daily
            setFrequencies()
        }

        loadDefaults()
        val divisionId = intent.getIntExtra(DIVISION_ID, 0)
        // Defaults to the current value, so a provider from an edited appointment survives when no
        // PROVIDER_ID extra is given.
        initialProviderId = intent.getIntExtra(PROVIDER_ID, initialProviderId)
        if (divisionId != 0) {
            // Selecting a division fires the division listener, which calls setProviders and
            // reselects by initialProviderId.
            binding.division.setSelection(divisions.indexOfFirst { it.id == divisionId })
        }
        val participant = intent.getParcelableExtra<Participant>("Participant")
        if (participant != null) {
            // A passed participant opens the editor at once, with no list position.
            openParticipantEditor(participant, null)
        }
    }

    /**
     * Copies a passed Appointment into every field, marks edit mode and hides recurrence. With no
     * Appointment, a blank one is created so that the submit handler's appointment?. assignments
     * have a target.
     */
    private fun loadDefaults() {
        appointment?.let {
            editingAppointment = true
            binding.apptType.setSelection(appointmentTypes.indexOfFirst { type -> type.value == it.appointmentType.value }, false)
            binding.duration.setText(it.duration.toString())
            initialProviderId = it.providerId
            // Falls back to position 0 when the appointment's provider is not in the current
            // division's list.
            binding.provider.setSelection(providersInSelectedDivision.indexOfFirst { provider -> provider.id == initialProviderId }.takeIf { index -> index != -1 } ?: 0)
            binding.division.setSelection(divisions.indexOfFirst { division -> division.id == it.divisionId })
            binding.pageTitle.setText(R.string.l_edit_appointment)
            binding.createEditAppointmentButton.setText(R.string.update)
            binding.createEditAppointmentButton.contentDescription = "Update appointment"
            // Titles are stored as HTML, so they are decoded before display and the cursor is
            // placed at the end.
            binding.apptTitle.setText(HtmlCompat.fromHtml(it.title, HtmlCompat.FROM_HTML_MODE_LEGACY))
            binding.apptTitle.setSelection(binding.apptTitle.text.length)
            binding.recurring.visibility = View.GONE

            participants.addAll(it.participants)
            participantsAdapter.notifyDataSetChanged()
            // A missing datetime shows the current moment instead of blank fields.
            it.datetime?.let { date -> calendar.time = date } ?: run { calendar.time = Date() }
            setDateAndTime()
            setBtnEnabled()
            setZeroStateParticipant()
        }
        if (appointment == null) {
            appointment = Appointment()
        }
    }

    /**
     * Checks run in order and the first failure wins, setting disabledReason. Message type skips
     * the title, date/time and duration checks. Duration must lie in 5..7200 minutes; a blank or
     * non-numeric duration counts as 0 and fails the minimum. With recurrence on, occurrences must
     * parse and lie in 1..52. Example: an empty title with no participants gives disabled_title,
     * not disabled_participant.
     */
    internal fun setBtnEnabled() {
        when {
            !isMessageTypeSelected() && binding.apptTitle.text.isEmpty() -> {
                binding.createEditAppointmentButton.isEnabled = false
                disabledReason = R.string.disabled_title
            }
            !isMessageTypeSelected() && (binding.date.text.isEmpty() || binding.time.text.isEmpty()) -> {
                binding.createEditAppointmentButton.isEnabled = false
                disabledReason = R.string.disabled_time
            }
            !isMessageTypeSelected() && getDurationInMinutes() < 5 -> {
                binding.createEditAppointmentButton.isEnabled = false
                disabledReason = R.string.min_duration
            }
            !isMessageTypeSelected() && getDurationInMinutes() > 7200 -> {
                binding.createEditAppointmentButton.isEnabled = false
                disabledReason = R.string.max_duration
            }
            participants.isEmpty() -> {
                binding.createEditAppointmentButton.isEnabled = false
                disabledReason = R.string.disabled_participant
            }
            binding.recurringSwitch.isChecked && ((binding.occurrences.text.toString().toIntOrNull() == null) || binding.occurrences.text.toString().toInt() > 52 || binding.occurrences.text.toString().toInt() < 1) -> {
                binding.createEditAppointmentButton.isEnabled = false
                disabledReason = R.string.occurrence_error
            }
            else -> {
                disabledReason = null
                binding.createEditAppointmentButton.isEnabled = true
            }
        }
        // The text colour follows whichever enabled state was just set.
        binding.createEditAppointmentButton.setTextColor(
            ContextCompat.getColor(
                this,
                if (binding.createEditAppointmentButton.isEnabled) R.color.white else R.color.colorButtonTextDisabled
            )
        )
    }

    /**
     * Refreshes the empty-list hint and the add controls; call this after any change to
     * participants.
     */
    internal fun setZeroStateParticipant() {
        binding.participantZeroState.visibility = if (participants.isEmpty()) View.VISIBLE else View.GONE
        binding.addParticipant.showIf(canAddMoreParticipants)
        binding.addParticipantImage.showIf(canAddMoreParticipants)
    }

    private fun setOnChangeListeners() {
        binding.division.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                setProviders()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // Any edit to title, duration or occurrences revalidates the form.
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                setBtnEnabled()
                setZeroStateParticipant()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        }
        binding.apptTitle.addTextChangedListener(textWatcher)
        binding.apptTitle.setOnEditorActionListener(onEditorActionListener)
        binding.duration.addTextChangedListener(textWatcher)
        binding.duration.setOnEditorActionListener(onEditorActionListener)
        binding.occurrences.addTextChangedListener(textWatcher)
        binding.occurrences.setOnEditorActionListener(onEditorActionListener)
        // Toggling recurrence shows or hides its table and revalidates, since the occurrences
        // check only applies while the switch is checked.
        binding.recurringSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.recurringTable.visibility = if (isChecked) View.VISIBLE else View.GONE
            setBtnEnabled()
        }
    }

    /**
     * Initialized with the instance, before onCreate registers it. Returning false leaves the
     * keyboard's default Done handling in place after focus is cleared.
     */
    private val onEditorActionListener = TextView.OnEditorActionListener { textView, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            textView.clearFocus()
        }
        false
    }

    /**
     * Requires a selected division, since it indexes divisions by the spinner position; the editor
     * receives that division's free-mode flag and id. position is null when adding and the list
     * index when editing.
     */
    private fun openParticipantEditor(participant: Participant?, position: Int?) {
        val isFreeMode = divisions[binding.division.selectedItemPosition].isFreeMode
        val intent = Intent(this, CreateOrEditParticipantActivity::class.java)
        intent.putExtra("participant", participant)
        intent.putExtra("index", position)
        intent.putExtra("hide_fee", isFreeMode)
        intent.putExtra("division_id", divisions[binding.division.selectedItemPosition].id)
        // ADD_PARTICIPANT is matched in onActivityResult.
        startActivityForResult(intent, ActivityCodes.ADD_PARTICIPANT)
    }

    /**
     * Builds both pickers once and wires every button. It runs before loadDefaults, so
     * editingAppointment is still false here: a passed appointment's datetime seeds the picker
     * defaults, and five minutes are added to the time picker's minute. Submit disables the button
     * at once, and the failure handlers re-enable it through setBtnEnabled.
     */
    @Suppress("DEPRECATION")
    private fun setOnClickActions() {

        // Time and datepicker value defaults to current date
        val defaultCalendar = Calendar.getInstance()

        if (!editingAppointment) {
            appointment?.datetime?.let { defaultCalendar.time = appointment!!.datetime!! }
        }

        val hour = defaultCalendar.get(Calendar.HOUR_OF_DAY)
        val minute = defaultCalendar.get(Calendar.MINUTE)

        val currentYear = defaultCalendar.get(Calendar.YEAR)
        val currentMonth = defaultCalendar.get(Calendar.MONTH)
        val currentDay = defaultCalendar.get(Calendar.DAY_OF_MONTH)

        // Time Picker
        val timePickerDialog = TimePickerDialog(
            this,
            3,
            { _, selectedHour, selectedMinute ->
                // On set we update the calendar used
                calendar.set(Calendar.HOUR_OF_DAY, selectedHour)
                // Seconds and milliseconds are zeroed so the saved time falls exactly on the
                // chosen minute.
                calendar.set(Calendar.MINUTE, selectedMinute)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                val timeFormat = DateFormat.getTimeFormat(this)
                binding.time.setText(timeFormat.format(calendar.time))
                binding.time.contentDescription = "Time: ${binding.time.text}"

                if (binding.date.text.isNullOrEmpty()) {
                    // Fill in the date field from the calendar if it's currently empty
                    setCurrentDate()
                }
                setBtnEnabled()
                setZeroStateParticipant()
            },
            hour, minute + if (editingAppointment) 0 else {
                5
            },
            DateFormat.is24HourFormat(this)
        )
        timePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), timePickerDialog)
        timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), timePickerDialog)

        binding.time.setOnClickListener {
            timePickerDialog.show()
            // Looks up the platform's internal hour and minute pickers by id; either may be null,
            // hence the safe calls. Blocking descendant focus stops their text fields from taking
            // focus for typing.
            val mins = timePickerDialog.findViewById<NumberPicker>(Resources.getSystem().getIdentifier("minute", "id", "android"))
            val hours = timePickerDialog.findViewById<NumberPicker>(Resources.getSystem().getIdentifier("hour", "id", "android"))
            mins?.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            hours?.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        }

        // Date Picker
        val datePickerDialog = DatePickerDialog(this, { _, year, month, dayOfMonth ->
            // On set we update the calendar used
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            val dateFormat = DateFormat.getDateFormat(this)
            binding.date.setText(dateFormat.format(calendar.time))
            binding.date.contentDescription = "Date: ${binding.date.text}"

            // Remembered before setFrequencies replaces the adapter, since the new labels depend
            // on the new date.
            val frequencyIndex = binding.frequency.selectedItemPosition

            // Update the calendar date
            frequencies.calendar = calendar
            // Keep the same position in the array or set it to the last one
            setFrequencies(frequencyIndex)

            // If no time was picked yet, the current calendar time fills that field.
            if (binding.time.text.isNullOrEmpty()) {
                setCurrentTime()
            }
            setBtnEnabled()
            setZeroStateParticipant()
        }, currentYear, currentMonth, currentDay)

        // Set once when the dialog is built, so days before that moment cannot be picked.
        datePickerDialog.datePicker.minDate = Calendar.getInstance().timeInMillis

        binding.date.setOnClickListener {
            datePickerDialog.show()
        }

        binding.addParticipant.setOnClickListener {
            openParticipantEditor(null, null)
        }

        binding.createEditAppointmentButton.setOnClickListener {
            binding.createEditAppointmentButton.isEnabled = false
            binding.createEditAppointmentButton.setTextColor(ContextCompat.getColor(this@CreateOrEditAppointmentActivity, R.color.colorButtonTextDisabled))

            // All fields are copied into appointment before branching; divisions must have a
            // selection for this lookup.
            appointment?.divisionId = divisions[binding.division.selectedItemPosition].id
            // The provider is found by matching the selected spinner label to a provider name, and
            // its url is sent; no match sends an empty string.
            appointment?.provider = allProviders.firstOrNull { provider -> provider.name == binding.provider.selectedItem }?.url ?: ""
            appointment?.duration = getDurationInMinutes()
            appointment?.title = binding.apptTitle.text.toString()
            appointment?.appointmentType = appointmentTypes[binding.apptType.selectedItemPosition]
            appointment?.datetime = calendar.time
            appointment?.participants = participants

            // Message appointments get a fixed title, zero duration, and a datetime only if the
            // date or time field has text.
            if (appointmentTypes[binding.apptType.selectedItemPosition] == AppointmentType.MESSAGE) {
                // An extra prefix word appears only when whitelabelHelper.organizationId is null.
                appointment?.title = "Conversation via ${if (whitelabelHelper.organizationId == null) "OnCall " else ""}Messaging Portal"
                appointment?.duration = 0

                if (binding.date.text.isNullOrEmpty() && binding.time.text.isNullOrEmpty()) {
                    appointment?.datetime = null
                } else {
                    appointment?.datetime = calendar.time
                }
            }

            binding.loadingToast.show()
            val callback = AppointmentSaveResultCallback(this@CreateOrEditAppointmentActivity)
            // Recurring saves take precedence over edits and go through createRecurringAppointment
            // with AppointmentCreationResultCallback; single saves use
            // AppointmentSaveResultCallback.
            appointment?.let { appt ->
                if (binding.recurringSwitch.isChecked) {
                    val selectedIndex = binding.frequency.selectedItemPosition
                    val selectedFrequency: Frequency.FrequencyType? = frequencies.getSelectedFromIndex(selectedIndex)

                    // occurrences is converted with toInt without a guard; with recurrence on, the
                    // button can only be enabled after setBtnEnabled found a value in 1..52.
                    val dates = frequencies.generateRecurringDates(selectedFrequency, binding.occurrences.text.toString().toInt())
                    appointment?.let {
                        appointmentService.createRecurringAppointment(it, dates, AppointmentCreationResultCallback(this@CreateOrEditAppointmentActivity))
                    }
                } else if (editingAppointment) {
                    appointmentService.editAppointment(appt, callback)
                } else {
                    appointmentService.createAppointment(appt, callback)
                }
            }
        }

        // Tapping the wrapper of a disabled button shows disabledReason as an error snackbar.
        binding.buttonWrapper.setOnClickListener {
            if (!binding.createEditAppointmentButton.isEnabled) {
                disabledReason?.let { reason ->
                    displaySnackbar(this@CreateOrEditAppointmentActivity, getString(reason), SnackbarType.ERROR)
                }
            }
        }
    }

    /**
     * Makes each icon forward its tap to the field beside it, and the close button goes through
     * onBackPressed so the result is RESULT_CANCELED. It also sets the type spinner listener:
     * MESSAGE marks date and time optional and hides the duration and title rows.
     */
    private fun linkImagesToAction() {
        binding.apptTypeImage.setOnClickListener {
            binding.apptType.performClick()
        }
        binding.providerImage.setOnClickListener {
            binding.provider.performClick()
        }
        binding.divisionImage.setOnClickListener {
            binding.division.performClick()
        }
        binding.durationImage.setOnClickListener {
            binding.duration.performClick()
        }
        binding.close.setOnClickListener {
            onBackPressed()
        }
        binding.timeImage.setOnClickListener {
            binding.time.performClick()
        }
        binding.dateImage.setOnClickListener {
            binding.date.performClick()
        }
        binding.addParticipantImage.setOnClickListener {
            binding.addParticipant.performClick()
        }
        binding.participantZeroState.setOnClickListener {
            binding.addParticipant.performClick()
        }
        binding.apptType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                setBtnEnabled()
                if (appointmentTypes[binding.apptType.selectedItemPosition] == AppointmentType.MESSAGE) {
                    binding.dateLabel.text = getString(R.string.date_optional)
                    binding.timeLabel.text = getString(R.string.time_optional)
                    binding.durationTableRow.visibility = View.GONE
                    binding.apptTableRow.visibility = View.GONE
                } else {
                    binding.dateLabel.text = getString(R.string.date)
                    binding.timeLabel.text = getString(R.string.time)
                    binding.durationTableRow.visibility = View.VISIBLE
                    binding.apptTableRow.visibility = View.VISIBLE
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * Rebuilds the frequency labels from frequencies; the last one or two entries exist only when
     * their strings are non-null. setTo keeps the prior position, clamped to the last entry: index
     * 5 with only 5 labels selects 4. With null, the new adapter starts at its first entry, daily.
     */
    private fun setFrequencies(setTo: Int? = null) {
        // Re-populate the frequency options based on the calendar.
        val adapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item)
        adapter.add(frequencies.getDailyString())
        adapter.add(frequencies.getWeeklyString())
        adapter.add(frequencies.getBiweeklyString())
        adapter.add(frequencies.getMonthlyString())
        frequencies.getWeekMonthString()?.let { adapter.add(it) }
        frequencies.getLastWeekOfMonthString()?.let { adapter.add(it) }
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.frequency.adapter = adapter

        setTo?.let {
            if (adapter.count > it) {
                binding.frequency.setSelection(it)
            } else {
                binding.frequency.setSelection(adapter.count - 1)
            }
        }
    }

    /**
     * Blank or non-numeric text yields 0, which setBtnEnabled rejects as below the minimum.
     */
    private fun getDurationInMinutes(): Int {
        return binding.duration.text.toString().toIntOrNull() ?: 0
    }

    /**
     * Reads the type spinner, so it depends on the spinner labels matching the order of
     * appointmentTypes.
     */
    private fun isMessageTypeSelected(): Boolean {
        return appointmentTypes[binding.apptType.selectedItemPosition] == AppointmentType.MESSAGE
    }

    /**
     * Writes both fields from calendar using the device's date and time formats.
     */
    private fun setDateAndTime() {
        setCurrentDate()
        setCurrentTime()
    }

    @SuppressLint("SetTextI18n")
    private fun setCurrentDate() {
        val dateFormat = DateFormat.getDateFormat(this)
        binding.date.setText(dateFormat.format(calendar.time))
        binding.date.contentDescription = "Date: ${binding.date.text}"
    }

    @SuppressLint("SetTextI18n")
    private fun setCurrentTime() {
        val timeFormat = DateFormat.getTimeFormat(this)
        binding.time.setText(timeFormat.format(calendar.time))
        binding.time.contentDescription = "Time: ${binding.time.text}"
    }

    /**
     * Keeps every provider with a membership whose division name equals the selected division
     * label. It fills the name list and providersInSelectedDivision together so their positions
     * match. The selection prefers initialProviderId and falls back to 0.
     */
    private fun setProviders() {
        val providerNames = ArrayList<String?>()
        providersInSelectedDivision.clear()
        allProviders.forEach {
            it.memberships.forEach { membership ->
                if (membership.division.name == binding.division.selectedItem) {
                    providerNames.add(it.name)
                    providersInSelectedDivision.add(it)
                }
            }
        }
        val adapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item)
        adapter.addAll(providerNames)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.provider.adapter = adapter
        binding.provider.setSelection(providersInSelectedDivision.indexOfFirst { it.id == initialProviderId }.takeIf { it != -1 } ?: 0)
    }

    /**
     * Collects divisions from all providers' memberships, deduplicated by id and keeping only
     * active ones, in first-seen order. It appends without clearing divisions, and onCreate calls
     * it once.
     */
    private fun setDivisions() {
        allProviders.forEach {
            it.memberships.forEach { membership ->
                if (!divisions.any { it.id == membership.division.id }) {
                    if (membership.division.isActive) {
                        divisions.add(membership.division)
                    }
                }
            }
        }
        val adapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item)
        adapter.addAll(divisions.map { it.name })
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.division.adapter = adapter
    }

    /**
     * Reports RESULT_CANCELED to the caller before closing.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun didTapParticipant(participant: Participant, position: Int) {
        openParticipantEditor(participant, position)
    }

    /**
     * Revalidates after the adapter reports a removal, since an empty list disables the button.
     */
    override fun deleteParticipant() {
        setBtnEnabled()
        setZeroStateParticipant()
    }

    /**
     * Applies a participant returned by the editor: index -1 appends and notifies one insertion,
     * while any other index replaces that entry, which must be within participants. Other requests
     * go to the superclass.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == ActivityCodes.ADD_PARTICIPANT && resultCode == RESULT_OK) {
            val participant = data?.getParcelableExtra<Participant>("participant")
            val index = data?.getIntExtra("index", -1)
            if (participant != null && index != null) {
                if (index == -1) {
                    participants.add(participant)
                    participantsAdapter.notifyItemInserted(participants.size - 1)
                } else {
                    // Edit mode
                    participants[index] = participant
                    participantsAdapter.notifyDataSetChanged()
                }
                setBtnEnabled()
                setZeroStateParticipant()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Intent extra keys read in onCreate: DIVISION_ID preselects a division and PROVIDER_ID a
     * provider; absent extras read as 0.
     */
    companion object {
        const val DIVISION_ID = "DIVISION_ID"
        const val PROVIDER_ID = "PROVIDER_ID"
    }
}
