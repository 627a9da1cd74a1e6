/*
 * Collects a provider's note for an appointment, saves it, then charges the appointment and
 * reports the outcome to the caller through a result code. onCreate reads the appointment and
 * charge type from the intent, adds one participant row per participant, and uses the fees to
 * decide the complete button's label. The complete button runs updateProviderSummary, whose
 * success callback calls chargeAppointment, so a charge is attempted only after the note is saved.
 * The loading toast and the note field's editability are shared state that both calls toggle.
 */
package ca.qualalor.oncallhealthandroid.appointments

import android.os.Bundle
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.activities.OCActivity
import ca.qualalor.oncallhealthandroid.api.AppointmentService
import ca.qualalor.oncallhealthandroid.components.ActivityResultCodes
import ca.qualalor.oncallhealthandroid.databinding.ActivityPatientNotesBinding
import ca.qualalor.oncallhealthandroid.helpers.displayAlert
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import ca.qualalor.oncallhealthandroid.helpers.hideKeyboard
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.AppointmentChargeType
import org.koin.android.ext.android.inject

class PatientNotesActivity : OCActivity() {

    /**
     * Set to true when any relevant fee is non-zero; it is only read at the end of onCreate to
     * choose the button label.
     */
    private var hasFee: Boolean = false
    private lateinit var binding: ActivityPatientNotesBinding
    private val appointmentService by inject<AppointmentService>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPatientNotesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The !! here and the cast below throw if the caller leaves out either extra.
        val appointment = intent.getParcelableExtra<Appointment>("Appointment")!!
        val appointmentChargeType = intent.getSerializableExtra("AppointmentChargeType") as AppointmentChargeType
        var noShowText: String? = null
        if (appointmentChargeType == AppointmentChargeType.CANCELLATION_FEE) {
            // This formats the fee with a dollar sign and two decimals, so 25.5f becomes "$25.50". It is
            // only set for cancellation-fee charges with a fee, so participants otherwise get null.
            noShowText = appointment.cancellationFee?.let { "\$%.2f".format(it) }
            binding.heading.setText(R.string.no_show)
            // A null cancellationFee is not equal to 0f, so it counts as a fee here.
            hasFee = appointment.cancellationFee != 0f
        }

        // The OR keeps an earlier true; for example, a cancellation fee of 10f with an appointment
        // fee of 0f stays true.
        hasFee = hasFee || appointment.fee != 0f

        for (eachParticipant in appointment.participants) {
            // A null participant fee counts as no fee.
            hasFee = hasFee || eachParticipant.fee != null && eachParticipant.fee != 0f
            val patientNoteParticipantAdapter = PatientNoteParticipantAdapter(applicationContext, null, eachParticipant, noShowText)
            binding.participantList.addView(patientNoteParticipantAdapter)
        }

        binding.cancel.setOnClickListener {
            displayAlert(getString(R.string.cancel), getString(R.string.confirm_back_text), getString(R.string.yes), getString(R.string.no), {
                // SOFT_CANCEL tells the caller the notes were abandoned, as opposed to
                // RESULT_OK.
                setResult(ActivityResultCodes.SOFT_CANCEL)
                finish()
            })
        }

        binding.close.setOnClickListener {
            onBackPressed()
        }

        binding.complete.setOnClickListener {
            updateProviderSummary(appointment, binding.patientNotes.text.toString(), appointmentChargeType)
        }

        // The label changes only when every checked fee is zero; otherwise the button keeps its
        // text from the layout.
        if (!hasFee) {
            binding.complete.setText(R.string.complete)
        }
    }

    /**
     * Locks or unlocks the note field so it cannot be edited while a save is running.
     */
    fun setEditableEdittext(editable: Boolean){
        with(binding.patientNotes){
            isFocusable = editable
            isFocusableInTouchMode = editable
            isClickable = editable
        }
    }

    /**
     * The toast stays visible on success so that chargeAppointment can hide it. On failure, the
     * field is unlocked and no charge is made.
     */
    private fun updateProviderSummary(appointment: Appointment, patientNote: String, appointmentChargeType: AppointmentChargeType){
        binding.loadingToast.show()
        hideKeyboard()
        setEditableEdittext(false)
        appointmentService.updateProviderSummary(patientNote, appointment.id) { result: Result<Unit> ->
            if(result.isSuccess){
                // Set before charging, so the caller receives RESULT_OK even if the charge then
                // errors and the activity is closed another way.
                setResult(RESULT_OK)
                setEditableEdittext(true)
                chargeAppointment(appointment, appointmentChargeType)
            }

            if(result.exceptionOrNull() != null){
                binding.loadingToast.hide {
                    displaySnackbar(getString(R.string.unexpected_error))
                    setEditableEdittext(true)
                }
            }
        }
    }

    private fun chargeAppointment(appointment: Appointment, chargeType: AppointmentChargeType) {
        appointmentService.chargeAppointment(chargeType, appointment.url.toString()) { result ->
            if (result.isSuccess) result.getOrThrow().let { charges ->
                binding.loadingToast.hide {
                    // Any positive amountFailed, for example 12.5, shows an alert that must be
                    // confirmed before the activity finishes.
                    if (charges.amountFailed > 0.0f) {
                        val text = getString(R.string.charge_patient_failed)
                        displayAlert(message = text, positiveButtonHandler = {
                            setResult(RESULT_OK)
                            finish()
                        })
                    } else {
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            }
            // The activity stays open after a charge error, so the note is already saved and the
            // user can retry.
            if (result.exceptionOrNull() != null) {
                binding.loadingToast.hide {
                    displaySnackbar(getString(R.string.unexpected_error))
                }
            }
        }
    }

    /**
     * Close and back both finish with SOFT_CANCEL and skip the confirmation that cancel shows.
     */
    override fun onBackPressed(){
        setResult(ActivityResultCodes.SOFT_CANCEL)
        finish()
    }
}
