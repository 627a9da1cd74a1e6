/*
 * Shows a Form as a tappable card: its title, a completion status with optional icon and
 * requirement labels, an optional linked-appointment line and, for non-patient viewers, the form
 * type and assigned participant. configure can be called before the view has inflated. In that
 * case the data is parked in pendingData, and onFinishInflate binds the children and then replays
 * it. After that, configure passes the same binding and data to three private helpers, one for
 * each section. It also wires taps on the card and on the options button to the delegate.
 */
package ca.qualalor.oncallhealthandroid.components

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.databinding.FormCardBinding
import ca.qualalor.oncallhealthandroid.helpers.completionStatus
import ca.qualalor.oncallhealthandroid.helpers.requireResponseTextRes
import ca.qualalor.oncallhealthandroid.helpers.requireSignatureTextRes
import ca.qualalor.oncallhealthandroid.helpers.showIf
import com.qualalor.oncallformkit.models.Form

class FormCard(context: Context, attributes: AttributeSet): ConstraintLayout(context, attributes) {

    private lateinit var binding: FormCardBinding
    /**
     * Gate checked by configure; until it is true, binding is not yet assigned and must not be
     * touched.
     */
    private var finishedInflating = false

    /**
     * Holds the data from a configure call made before inflation; a later early call overwrites
     * it, so only the latest one is replayed.
     */
    private var pendingData: FormCardData? = null

    /**
     * The click listeners read this at tap time, so the delegate can be assigned before or after
     * configure.
     */
    var delegate: FormCardV2Delegate? = null

    // region Lifecycle

    override fun onFinishInflate() {
        super.onFinishInflate()

        finishedInflating = true

        // Uses bind rather than inflate because the children already exist under this view once
        // the XML has inflated.
        binding = FormCardBinding.bind(this)

        // Replays an early configure only now, after binding exists.
        pendingData?.let {
            configure(it)
        }
    }

    // endregion

    // region Configuration

    fun configure(data: FormCardData) {
        // Precondition for everything below: binding must be assigned.
        if (!finishedInflating) {
            pendingData = data
            return
        }

        binding.formTitle.text = data.form.title

        configureFormStatus(
            binding = binding,
            data = data
        )

        configureLinkedAppointment(
            binding = binding,
            data = data
        )

        configurePatientProviderView(
            binding = binding,
            data = data
        )

        // The lambdas capture this call's data, so each configure replaces the listeners and taps
        // always report the latest form.
        binding.mainContainer.setOnClickListener { delegate?.didTapFormCard(data.form) }
        binding.optionsButton.setOnClickListener { delegate?.didTapOptions(data.form) }
        // The options button appears only for a non-patient viewer on a form with no response; for
        // example, isPatient false with response null gives VISIBLE, while a patient viewer or an
        // existing response gives GONE.
        binding.optionsButton.visibility = if (!data.isPatient && data.form.response == null) View.VISIBLE else View.GONE
    }

    private fun configureFormStatus(binding: FormCardBinding, data: FormCardData) {
        val completionStatus = data.form.completionStatus

        binding.formStatus.setText(completionStatus.text)
        binding.formStatus.setTextColor(ContextCompat.getColor(context, completionStatus.color))

        // The icon gets the same tint as the status text; when there is no drawable the image is
        // cleared, so a previously configured icon does not linger.
        if (completionStatus.drawable != null) {
            binding.formStatusIcon.setImageDrawable(ContextCompat.getDrawable(context, completionStatus.drawable))
            binding.formStatusIcon.setColorFilter(ContextCompat.getColor(context, completionStatus.color))
        } else {
            binding.formStatusIcon.setImageDrawable(null)
        }

        val responseText = data.form.requireResponseTextRes
        // The text is set only when a resource exists, and the label is hidden otherwise; the
        // signature label below follows the same rule.
        if (responseText != null) {
            binding.requiresResponseLabel.setText(responseText)
        }
        binding.requiresResponseLabel.showIf(responseText != null)

        val signatureText = data.form.requireSignatureTextRes
        if (signatureText != null) {
            binding.requiresSignatureLabel.setText(signatureText)
        }
        binding.requiresSignatureLabel.showIf(signatureText != null)
        // The padding shows whenever at least one of the two requirement labels is shown.
        binding.labelPadding.showIf(responseText != null || signatureText != null)
    }

    private fun configureLinkedAppointment(binding: FormCardBinding, data: FormCardData) {
        // Both early exits hide the line, so a card reconfigured without an appointment does not
        // keep the old text.
        if (!data.showLinkedAppointment) {
            binding.linkedTo.visibility = View.GONE
            return
        }

        val title = data.form.appointmentTitle
        if (title == null) {
            binding.linkedTo.visibility = View.GONE
            return
        }

        // Builds a bold, dark-gray prefix from linked_to plus ": "; the exclusive flags keep both
        // spans on the prefix's own characters.
        val linkedToLabel = SpannableString(
            context.getString(R.string.linked_to) + ": "
        ).apply {
            setSpan(
                ForegroundColorSpan(Color.DKGRAY),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.linkedTo.text = linkedToLabel

        val appointmentTitle = SpannableString(title).apply {
            setSpan(
                ForegroundColorSpan(Color.DKGRAY),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The title is appended with only the gray span, so it reads as plain text after the bold
        // prefix.
        binding.linkedTo.append(appointmentTitle)
        binding.linkedTo.visibility = View.VISIBLE
    }

    private fun configurePatientProviderView(binding: FormCardBinding, data: FormCardData) {
        if (!data.isPatient) {
            // Internal forms get internal_form with ic_eye_slash; all others get participant_form
            // with ic_eye.
            binding.formType.setText(if (data.form.isInternal) R.string.internal_form else R.string.participant_form)
            binding.formTypeIcon.setImageDrawable(ContextCompat.getDrawable(context, if (data.form.isInternal) R.drawable.ic_eye_slash else R.drawable.ic_eye))
            val participantName = data.form.participantName
            // With no participant name, the assigned-to line is hidden rather than left showing an
            // empty prefix.
            if (participantName == null) {
                binding.assignedTo.visibility = View.GONE
            } else {
                // Same prefix-then-append pattern as the linked-appointment line, built from
                // assigned_to.
                val assignedTo = SpannableString(
                    context.getString(R.string.assigned_to) + ": "
                ).apply {
                    setSpan(
                        ForegroundColorSpan(Color.DKGRAY),
                        0,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                binding.assignedTo.text = assignedTo

                val participant = SpannableString(participantName).apply {
                    setSpan(
                        ForegroundColorSpan(Color.DKGRAY),
                        0,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                binding.assignedTo.append(participant)
                binding.assignedTo.visibility = View.VISIBLE
            }
        } else {
            // Patient viewers see neither the form type section nor the assignee.
            binding.formTypeSection.visibility = View.GONE
            binding.assignedTo.visibility = View.GONE
        }
    }

    // endregion

    // region FormCard Data

    data class FormCardData(
        val form: Form,
        val showLinkedAppointment: Boolean = true,
        val isPatient: Boolean = true
    )

    // endregion

}
