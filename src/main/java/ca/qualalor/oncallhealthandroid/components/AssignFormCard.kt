/*
 * Card view that shows one form's title and whether it is internal or for participants, with a
 * preview button that reports the form id to a delegate. Data passed to configure before inflation
 * finishes is kept and applied in onFinishInflate, because the view binding does not exist until
 * then.
 */
package ca.qualalor.oncallhealthandroid.components

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.databinding.AssignFormCardBinding

import com.qualalor.oncallformkit.models.Form

class AssignFormCard(context: Context, attributes: AttributeSet): ConstraintLayout(context, attributes) {

    var delegate: AssignFormCardDelegate? = null

    private var finishedInflating = false
    /**
     * Holds only the most recent data given before inflation; later calls overwrite earlier ones.
     */
    private var pendingData: AssignFormCardData? = null
    private lateinit var binding: AssignFormCardBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        finishedInflating = true
        binding = AssignFormCardBinding.bind(this)
        pendingData?.let {
            configure(it)
        }
    }

    fun configure(data: AssignFormCardData) {
        if (!finishedInflating) {
            pendingData = data
            return
        }

        binding.formTitle.setText(data.form.title)
        binding.formType.setText(if (data.form.isInternal) R.string.internal_form else R.string.participant_form)

        binding.formTypeIcon.setImageDrawable(if (data.form.isInternal)  ContextCompat.getDrawable(context, R.drawable.ic_eye_slash) else ContextCompat.getDrawable(context, R.drawable.ic_eye) )
        // The listener reads the delegate at tap time, so a delegate set after configure still
        // receives the tap.
        binding.previewButton.setOnClickListener {
            delegate?.didTapPreviewButton(data.form.id)
        }

        binding.previewButton.visibility = if (data.hidePreviewButton) View.GONE else View.VISIBLE


    }

    data class AssignFormCardData(
        val form: Form,
        val hidePreviewButton: Boolean
    )

}
