/*
 * Collects a participant's first name, last name, email, an optional fee and a roster flag, and
 * hands the built Participant back to the calling screen as an activity result. onCreate reads the
 * launch extras, pre-fills the form when an existing participant is passed, and wires the
 * listeners. Typing in the name or email fields restarts a delayed RosterService lookup whose
 * matching contacts fill a dropdown, and picking one fills all three fields. Empty-field errors
 * are written into the field itself in the alert colour, and clearErrorState relies on that colour
 * to wipe them again. onSaveClick runs the empty-field checks first, then the fee and email
 * checks, and only then returns RESULT_OK.
 */
package ca.qualalor.oncallhealthandroid.appointments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.DigitsKeyListener
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.activities.OCActivity
import ca.qualalor.oncallhealthandroid.api.RosterService
import ca.qualalor.oncallhealthandroid.components.MultiTextWatcher
import ca.qualalor.oncallhealthandroid.databinding.AddParticipantFormBinding
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import ca.qualalor.oncallhealthandroid.helpers.hideKeyboard
import ca.qualalor.oncallhealthandroid.helpers.toFeeFloat
import ca.qualalor.oncallhealthandroid.models.Contact
import ca.qualalor.oncallhealthandroid.models.Participant
import java.text.DecimalFormatSymbols
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class CreateOrEditParticipantActivity : OCActivity() {
    private lateinit var binding: AddParticipantFormBinding

    private var participant: Participant? = null

    /**
     * Becomes -1 when the INDEX extra is absent, and is sent back only when an existing
     * participant was being edited.
     */
    private var index: Int? = null

    /**
     * Fields that show their error message as their own text; the fee field joins only when the
     * fee row is visible.
     */
    private val fieldsWithErrorState = mutableListOf<EditText>()

    private val rosterService: RosterService by inject()

    private var autoCompleteJob: Job? = null

    /**
     * Kept in the same order as the dropdown rows, so a clicked row's position indexes straight
     * into this list.
     */
    val autoCompleteSuggestions = arrayListOf<Contact>()

    /**
     * Typing pause before a lookup runs; each change within this window cancels the previous
     * pending lookup.
     */
    private val inputDelayInMilliseconds = 500L

    /**
     * Defaults to true both here and when the extra is missing; while true, the fee row is hidden,
     * the fee is not validated and 0 is saved.
     */
    private var hideFee = true

    /**
     * Becomes -1 when the extra is missing, and then only contacts whose divisionId is also -1 are
     * suggested.
     */
    var divisionId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddParticipantFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Null means a new participant; this decides the button label, the page title and whether
        // INDEX is returned.
        participant = intent.getParcelableExtra(PARTICIPANT)
        index = intent.getIntExtra(INDEX, -1)
        hideFee = intent.getBooleanExtra(HIDE_FEE, true)
        divisionId = intent.getIntExtra(DIVISION_ID, -1)
        fieldsWithErrorState.addAll(listOf(binding.firstName, binding.lastName, binding.email))

        if (hideFee) {
            binding.feeTableRow.visibility = View.GONE
        } else {
            fieldsWithErrorState.add(binding.fee)
        }

        for (editText in fieldsWithErrorState) {
            setClearErrorStateOnFocusChange(editText)
        }

        binding.save.setText(getString(if (participant == null) R.string.add else R.string.save))

        participant?.let {
            binding.firstName.setText(it.firstName)
            binding.lastName.setText(it.lastName)
            // Shown with two decimals, so 12.5 appears as "12.50".
            it.fee?.let { fee ->
                binding.fee.setText("%.2f".format(fee))
            }
            binding.email.setText(it.email)
            binding.addToRoster.isChecked = it.addToRoster
            binding.pageTitle.text = resources.getString(R.string.edit_participant)
        }

        binding.save.setButtonOnClickListener {
            onSaveClick()
        }

        binding.firstName.setOnEditorActionListener(onEditorActionListener)
        binding.lastName.setOnEditorActionListener(onEditorActionListener)
        binding.email.setOnEditorActionListener(onEditorActionListener)
        binding.fee.setOnEditorActionListener(onEditorActionListener)

        binding.close.setOnClickListener {
            onBackPressed()
        }

        // A position outside autoCompleteSuggestions fills nothing, but the keyboard is still
        // hidden.
        val autoCompleteListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                val contact = autoCompleteSuggestions.getOrNull(position)
                contact?.let {
                    // Runs before the new text is set because a field still in the alert colour
                    // would otherwise show the contact in red and be wiped as an error later.
                    clearErrorState(binding.firstName)
                    clearErrorState(binding.lastName)
                    clearErrorState(binding.email)
                    binding.firstName.setText(contact.firstName)
                    binding.lastName.setText(contact.lastName)
                    binding.email.setText(contact.email)
                }
                hideKeyboard()
            }

        MultiTextWatcher().registerTextView(binding.email)
            .registerTextView(binding.firstName)
            .registerTextView(binding.lastName)
            .setCallback(object : MultiTextWatcher.TextWatcherWithInstance {
                override fun onTextChanged(editText: EditText, s: CharSequence, start: Int, before: Int, count: Int) {
                    // Programmatic setText calls also reach here, for example when a suggestion or
                    // an error message is written, but the focus check limits lookups to the field
                    // being typed in. The cast requires every registered field to be an
                    // AutoCompleteTextView.
                    autoCompleteJob?.cancel()
                    if (editText.hasFocus()) {
                        autoCompleteTextDidChange(editText as AutoCompleteTextView)
                    }
                }
            })

        binding.email.onItemClickListener = autoCompleteListener
        binding.firstName.onItemClickListener = autoCompleteListener
        binding.lastName.onItemClickListener = autoCompleteListener

        val decimalFormatSymbols = DecimalFormatSymbols.getInstance()
        val decimalSeparator = decimalFormatSymbols.decimalSeparator
        // Lets the fee take only digits and the locale's decimal separator, so a minus sign cannot
        // be typed.
        binding.fee.keyListener = DigitsKeyListener.getInstance("0123456789" + decimalSeparator);
    }

    /**
     * Returns false so the keyboard's default Done handling still runs after focus is cleared.
     */
    private val onEditorActionListener = TextView.OnEditorActionListener { v, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            v.clearFocus()
        }
        false
    }

    override fun onPause() {
        // Stops a pending lookup so no dropdown is shown after the screen is paused.
        autoCompleteJob?.cancel()
        super.onPause()
    }

    fun onSaveClick() {
        // Old error messages must be removed first, or their text would be read below as the field
        // values.
        for (editText in fieldsWithErrorState) {
            clearErrorState(editText)
        }
        binding.firstName.clearFocus()
        binding.lastName.clearFocus()
        binding.email.clearFocus()
        binding.fee.clearFocus()
        val firstName: String = binding.firstName.text.toString()
        val lastName: String = binding.lastName.text.toString()
        val email: String = binding.email.text.toString()
        val feeString: String = binding.fee.text.toString()
        // The format and fee checks run only once every required field is filled.
        val showInlineError = showInlineErrors(firstName, lastName, email, feeString)
        if (showInlineError) return

        val showSnackbarError = showSnackbarError(email, feeString)
        if (showSnackbarError) return

        val sanitizedFee: Float = if (hideFee) 0F else feeString.toFeeFloat()
        val addToRoster = binding.addToRoster.isChecked
        val participant = Participant(firstName = firstName, lastName = lastName, email = email, fee = sanitizedFee, addToRoster = addToRoster)
        val result = Intent()
        // The index lets the caller replace the edited entry instead of adding a new one.
        if (this.participant != null) result.putExtra(INDEX, index)
        result.putExtra(PARTICIPANT, participant)
        setResult(RESULT_OK, result)
        finish()
    }

    /**
     * Checks every field instead of stopping at the first empty one, so all missing fields are
     * marked at once.
     */
    private fun showInlineErrors(firstName: String, lastName: String, email: String, feeString: String) = let {
        var isPresentingError = false
        if (firstName.isEmpty()) {
            setMissingFieldErrorState(binding.firstName, R.string.missing_first_name)
            isPresentingError = true
        }
        if (lastName.isEmpty()) {
            setMissingFieldErrorState(binding.lastName, R.string.missing_last_name)
            isPresentingError = true
        }
        if (email.isEmpty()) {
            setMissingFieldErrorState(binding.email, R.string.missing_email)
            isPresentingError = true
        }
        if (!hideFee && feeString.isEmpty()) {
            setMissingFieldErrorState(binding.fee, R.string.missing_fee)
            isPresentingError = true
        }
        isPresentingError
    }

    private fun showSnackbarError(email: String, feeString: String): Boolean {
        var errorMessage: String? = null
        if (!hideFee) {
            val fee = feeString.toFeeFloat()
            // A fee of 0 is allowed; 0.30 and 0.50 are rejected; 0.51 passes.
            if (fee != 0f && fee <= 0.50) {
                errorMessage = resources.getString(R.string.fee_too_low)
            }
        }

        val emailRegex = "^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w-]+\\.)+[\\w]+[\\w]\$"
        val emailPattern = emailRegex.toRegex()
        if (!emailPattern.matches(email)) {
            errorMessage = resources.getString(R.string.invalid_email)
        }

        errorMessage?.let {  displaySnackbar(it)}
        return errorMessage != null
    }

    private fun setMissingFieldErrorState(editText: EditText, errorRes: Int) {
        // The message becomes the field's text, and the alert colour is the only marker
        // clearErrorState uses to tell it apart from user input.
        editText.setText(errorRes)
        editText.setTextColor(getColor(R.color.alert))
    }

    private fun setClearErrorStateOnFocusChange(editText: EditText) {
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                clearErrorState(editText)
            }
        }
    }

    private fun clearErrorState(editText: EditText) {
        // Text is removed only when it is in the alert colour, so values the user typed are kept.
        if (editText.currentTextColor == getColor(R.color.alert)) {
            editText.text = null
            editText.setTextColor(getColor(R.color.text))
        }
    }

    private fun autoCompleteTextDidChange(textView: AutoCompleteTextView) {
        // Launched in lifecycleScope, so the lookup is also cancelled when the activity is
        // destroyed.
        autoCompleteJob = lifecycleScope.launch {
            delay(inputDelayInMilliseconds)
            // The query uses the field's text at the end of the delay, not at the keystroke that
            // started it.
            rosterService.fetchContactsSuspending(textView.text.toString()) {contacts ->
                autoCompleteSuggestions.clear()
                if (contacts != null) {
                    // Suggestions are filtered to the launch division first, and then cut to the
                    // first two matches.
                    autoCompleteSuggestions.addAll(contacts.filter { it.divisionId == divisionId }.take(2))
                    // Each dropdown row shows the contact's name on one line and its email on the
                    // next.
                    val suggestions = autoCompleteSuggestions.map { contact ->
                        """
                    ${contact.name}
                    ${contact.email}
                                """.trimIndent()
                    }
                    val autoCompleteArrayAdapter =
                        ArrayAdapter(this@CreateOrEditParticipantActivity, R.layout.item_auto_complete_row, R.id.auto_complete_text_view, suggestions)
                    textView.setAdapter(autoCompleteArrayAdapter)
                    // The response may arrive after the user has moved on, so the dropdown opens
                    // only if this field still has focus.
                    if (textView.hasFocus()) {
                        textView.showDropDown()
                        textView.announceForAccessibility(
                            "Autocomplete suggestions available, scroll to bottom to select one"
                        )
                    }
                }
            }
        }
        autoCompleteJob!!.start()
    }

    override fun onBackPressed() {
        // Tells the caller nothing changed; the close button also ends the screen through this
        // path.
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    /**
     * Extra keys used both in the launch intent and in the result intent.
     */
    companion object {
        const val PARTICIPANT = "participant"
        const val INDEX = "index"
        const val HIDE_FEE = "hide_fee"
        const val DIVISION_ID = "division_id"
    }
}
