package ca.qualalor.oncallhealthandroid.components

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.databinding.FileCardBinding

import com.qualalor.oncallformkit.models.Attachment

import java.text.SimpleDateFormat

class FileCard(context: Context, attributes: AttributeSet): ConstraintLayout(context, attributes) {
	// region Properties
	private var pendingFile: Attachment? = null
	private var finishedInflating = false
	var delegate: FileCardDelegate? = null

	private lateinit var binding: FileCardBinding
	// endregion

	// region Lifecycle
	override fun onFinishInflate() {
		super.onFinishInflate()

		// Set before the replay below so configure applies the attachment rather than storing it
		// again.
		finishedInflating = true
		binding = FileCardBinding.bind(this)

		pendingFile?.let{
			configure(it)
		}
	}
	// endregion

	// region Public
	/**
	 * Configures the file card UI with information from the given `Attachment` object.
	 *
	 * @param file The attachment object containing file details such as display name, uploader's name,
	 *             and its creation date.
	 *
	 * This method sets the file title, uploader's name, upload date, and determines the visibility
	 * of optional elements like the options button based on the attachment's properties.
	 * It also assigns click listeners for handling user interactions such as tapping on the file card
	 * or the options button.
	 */
	fun configure(file: Attachment) {
		if (finishedInflating){
			binding.fileTitle.text = file.displayName

			// Uploaded by
			file.uploaderName?.let { uploaderName ->
				val uploadedByLabel = SpannableString(context.getString(R.string.uploaded_by)+ ": ")
				// The label is dark grey and bold; the uploader name below gets only the grey
				// span.
				uploadedByLabel.setSpan(
					ForegroundColorSpan(Color.DKGRAY),
					0,uploadedByLabel.length,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
				)
				uploadedByLabel.setSpan(
					StyleSpan(Typeface.BOLD),
					0, uploadedByLabel.length,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
				)
				// Assigning text replaces earlier content, so the append below never stacks values
				// from a previous configure call.
				binding.uploadedBy.text = uploadedByLabel

				val uploadedBy = SpannableString(uploaderName)
				uploadedBy.setSpan(
					ForegroundColorSpan(Color.DKGRAY),
					0,uploadedBy.length,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
				)
				binding.uploadedBy.append(uploadedBy)

				binding.uploadedBy.visibility = VISIBLE
			} ?: run {
				binding.uploadedBy.visibility = GONE
			}

			// Uploaded on
			file.createdAt?.let { createdAt ->
				val uploadedOnLabel = SpannableString(context.getString(R.string.uploaded_on)+ ": ")
				uploadedOnLabel.setSpan(
					ForegroundColorSpan(Color.DKGRAY),
					0, uploadedOnLabel.length,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
				)
				uploadedOnLabel.setSpan(
					StyleSpan(Typeface.BOLD),
					0, uploadedOnLabel.length,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
				)
				binding.uploadedOn.text = uploadedOnLabel

				// Uses the default locale and time zone; MMM gives a short month name and d has no
				// leading zero.
				val formatter = SimpleDateFormat("MMM d, yyyy")
				val date = formatter.format(createdAt)

				val uploadedOn = SpannableString(date)
				uploadedOn.setSpan(
					ForegroundColorSpan(Color.DKGRAY),
					0, uploadedOn.length,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
				)

				binding.uploadedOn.append(uploadedOn)
				binding.uploadedOn.visibility = VISIBLE
			} ?: run {
				binding.uploadedOn.visibility = GONE
			}

			// The options button shows only for editable attachments.
			binding.optionsButton.visibility = if(file.isEditable) VISIBLE else GONE

			// Both listeners capture this attachment and are replaced on every configure call;
			// with no delegate, taps do nothing.
			binding.mainContainer.setOnClickListener {
				delegate?.didTapFileCard(file)
			}

			binding.optionsButton.setOnClickListener {
				delegate?.didTapOptionsButton(file)
			}
		}
		else {
			// Only the latest attachment is kept until inflation finishes.
			pendingFile = file
		}
	}
	// endregion
}
