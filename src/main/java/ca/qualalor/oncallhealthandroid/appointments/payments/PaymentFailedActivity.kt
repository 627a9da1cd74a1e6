/*
 * Lets the user pick participants whose payment failed and charge them again. onCreate reads the
 * appointment id and the participant list from the intent and gives them to PaymentFailedAdapter,
 * which reports selection changes back through participantSelectionUdated. processPayments takes
 * the participants to charge from the adapter and sends one charge request for each. A
 * DispatchGroup holds the final screen update until every request has called back. The adapter's
 * stage decides what closing or going back returns to the caller.
 */
package ca.qualalor.oncallhealthandroid.appointments.payments

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.activities.OCActivity
import ca.qualalor.oncallhealthandroid.api.AppointmentService
import ca.qualalor.oncallhealthandroid.databinding.ActivityAppointmentPaymentsFailedBinding
import ca.qualalor.oncallhealthandroid.helpers.DispatchGroup
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelEvent
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelSource
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelTracking
import ca.qualalor.oncallhealthandroid.models.AppointmentChargeType
import ca.qualalor.oncallhealthandroid.models.Participant
import org.koin.android.ext.android.inject

class PaymentFailedActivity : OCActivity(), PaymentFailedAdapterDelegate {

    lateinit var adapter: PaymentFailedAdapter
    /**
     * Stays 0 when the intent has no APPOINTMENT_ID extra.
     */
    private var appointmentId: Int = 0
    private lateinit var binding: ActivityAppointmentPaymentsFailedBinding
    private val appointmentService: AppointmentService by inject()

    companion object {
        const val APPOINTMENT_ID = "appointment_id"
        const val PARTICIPANT_LIST = "participant_list"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppointmentPaymentsFailedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        this.appointmentId = intent.getIntExtra(APPOINTMENT_ID, 0)

        // The caller must put a Serializable List of Participant under PARTICIPANT_LIST; a null
        // extra fails this cast.
        adapter = PaymentFailedAdapter(
            this,
            intent.getSerializableExtra(PARTICIPANT_LIST) as List<Participant>,
            this
        )
        binding.participantList.adapter = adapter
        binding.participantList.layoutManager = LinearLayoutManager(this)

        binding.selectAllButton.setOnClickListener {
            adapter.selectAll()
        }

        binding.processPaymentsButton.setOnClickListener {
            processPayments()
        }

        binding.close.setOnClickListener {
            // Closing during review returns RESULT_OK, so the caller learns that charges were
            // attempted; from any other stage it returns RESULT_CANCELED.
            if (adapter.stage == PaymentFailedAdapter.Stage.review) {
                setResult(Activity.RESULT_OK)
            } else {
                setResult(Activity.RESULT_CANCELED)
            }

            finish()
        }
    }

    override fun onBackPressed() {
        // Back does nothing while the stage is process, so the screen cannot be left while charges
        // are still running.
        if (adapter.stage != PaymentFailedAdapter.Stage.process) {
            setResult(Activity.RESULT_CANCELED)
            super.onBackPressed()
        }
    }

    /**
     * The process button is enabled and shown in white only while at least one participant is
     * selected; otherwise it is disabled and uses the disabled text colour.
     */
    override fun participantSelectionUdated(atLeastOne: Boolean) {
        binding.processPaymentsButton.isEnabled = atLeastOne
        binding.processPaymentsButton.setTextColor(
            ContextCompat.getColor(
                this, if (atLeastOne) {
                    R.color.white
                } else {
                    R.color.colorButtonTextDisabled
                }
            )
        )
    }

    private fun processPayments() {
        // Hiding these controls means processing cannot be started twice and the screen cannot be
        // closed until the group finishes.
        binding.processPaymentsButton.visibility = View.GONE
        binding.instructions.visibility = View.INVISIBLE
        binding.selectAllButton.visibility = View.GONE
        binding.close.visibility = View.GONE
        binding.headerTitle.text = getString(R.string.processing_payments)
        // Every callback below captures this flag, and any false result or error clears it.
        var allSuccess = true

        // The adapter returns the participants to charge, and their positions in this list are the
        // indexes passed to updateStatusForParticipant.
        val participantList = adapter.beginProcessingPayments()

        val group = DispatchGroup()
        participantList.withIndex().forEach { participant ->
            group.enter()
            // A missing chargeId is sent as 0, and a missing charge type is sent as COMPLETE.
            appointmentService.chargeAppointmentParticipant(
                participant.value.chargeId ?: 0,
                participant.value.charge?.chargeType ?: AppointmentChargeType.COMPLETE,
                participant.value.url.toString(),
                appointmentId
            ) { response ->
                if (response.isSuccess) {
                    // A successful response carries a Boolean, and false means that this charge
                    // was declined.
                    val success = response.getOrNull() as Boolean
                    if (!success) {
                        allSuccess = false
                        MixpanelTracking.track(
                            MixpanelEvent.failedPaymentResponse(
                                result = MixpanelSource.Result.FAIL
                            )
                        )
                    } else {
                        MixpanelTracking.track(
                            MixpanelEvent.failedPaymentResponse(
                                result = MixpanelSource.Result.SUCCESS
                            )
                        )
                    }
                    group.leave()
                    adapter.updateStatusForParticipant(participant.index, success)
                }

                // A Result that is not a success always holds an exception, so exactly one of
                // these two blocks runs and each enter gets one leave.
                if (response.exceptionOrNull() != null) {
                    allSuccess = false
                    group.leave()
                    adapter.updateStatusForParticipant(participant.index, false)
                }
            }
        }

        // This runs once all callbacks have left the group. It brings back the close button and
        // shows the next-step instructions only if some charge failed.
        group.notify {
            adapter.processingComplete()
            binding.close.visibility = View.VISIBLE
            binding.headerTitle.text = getString(R.string.payments_processed)
            if (!allSuccess) {
                binding.instructions.text = getString(R.string.process_failed_next_steps)
                binding.instructions.visibility = View.VISIBLE
            }
        }
    }
}
