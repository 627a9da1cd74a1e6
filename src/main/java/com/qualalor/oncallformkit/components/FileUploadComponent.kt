/*
 * Renders one file-upload question: it binds its views once inflation finishes, then shows the
 * question header, the chosen file name and a button whose role depends on whether an answer
 * exists and whether it is locked. Calls to configure that arrive before inflation are stored and
 * replayed from onFinishInflate. When unlocked, a tap asks the FilePickerHelper for a file,
 * uploads it through ApiService and reports the resulting FileAnswer to the delegate. When locked,
 * a tap fetches the saved attachment and passes its URI to the delegate, and the delete icon
 * clears the answer by reporting null.
 */
package com.qualalor.oncallformkit.components

import android.content.Context
import android.graphics.PorterDuff
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.qualalor.oncallformkit.R
import com.qualalor.oncallformkit.api.ApiService
import com.qualalor.oncallformkit.databinding.FileUploadComponentBinding
import com.qualalor.oncallformkit.helpers.FilePickerHelper
import com.qualalor.oncallformkit.helpers.displaySnackbar
import com.qualalor.oncallformkit.helpers.getColorFromAttr
import com.qualalor.oncallformkit.helpers.setKeyboardListener
import com.qualalor.oncallformkit.models.FileAnswer

class FileUploadComponent(context: Context, attrs: AttributeSet?)
    : ConstraintLayout(context, attrs) {

    /**
     * When this is null, uploads and downloads still run, but no answer change or URI is reported.
     */
    var delegate: FileUploadComponentDelegate? = null

    data class FileUploadData(val questionData: QuestionHeader.QuestionData,
        val parentObserver: FilePickerHelper,
        val response: FileAnswer?,
        val lockedResponse: Boolean = false)

    /**
     * Together with fileUploadData, this lets configure be called before the binding exists.
     */
    private var finishedInflating = false
    private var fileUploadData: FileUploadData? = null

    private lateinit var binding: FileUploadComponentBinding

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The binding must be assigned before configure touches any view, because configure reads
        // the lateinit binding as soon as finishedInflating is true.
        binding = FileUploadComponentBinding.bind(this)

        finishedInflating = true

        // Replays data that configure received before inflation finished.
        fileUploadData?.let { configure(it) }
    }

    fun configure(fileUploadData: FileUploadData) {
        if (finishedInflating) {
            binding.root.setKeyboardListener()

            binding.questionHeader.apply {
                configure(fileUploadData.questionData)
            }

            // Configure the upload button based on whether there's an answer yet
            if (fileUploadData.response == null) {
                configureButtonAsPrimary(context.getString(R.string.ocf_upload))
            } else {
                binding.fileName.text = fileUploadData.response.fileName
                configureButtonAsSecondary(context.getString(R.string.ocf_replace))
            }

            // Alter the view based on whether the response is locked or not
            if (fileUploadData.lockedResponse) {
                // The locked state also hides the delete icon. With no response the button is
                // disabled; with a response it becomes a Download button.
                binding.uploadButton.isActivated = false
                binding.uploadNote.visibility = View.GONE
                binding.deleteFileImageView.visibility = View.GONE
                binding.fileName.text = fileUploadData.response?.fileName

                if (fileUploadData.response == null) {
                    binding.uploadButton.isEnabled = false
                } else {
                    binding.uploadButton.isEnabled = true
                    configureButtonAsSecondary(context.getString(R.string.ocf_download))
                }
            } else {
                binding.uploadButton.isActivated = true
                binding.uploadNote.visibility = View.VISIBLE
                binding.deleteFileImageView.visibility = View.VISIBLE
                // This replaces only the label; the button style chosen by the response check
                // above stays.
                binding.uploadButton.text = context.getString(
                    if (fileUploadData.response == null) R.string.ocf_upload else R.string.ocf_replace)
            }

            // Handle button tap
            binding.uploadButton.setOnClickListener {
                // The listeners capture this call's parameter rather than the field, so each
                // configure call installs handlers bound to its own data.
                if (fileUploadData.lockedResponse) {
                    // A missing or non-numeric value ends the tap silently, before the spinner
                    // appears.
                    val fileId = fileUploadData.response?.value?.toIntOrNull() ?: return@setOnClickListener

                    binding.loadingIndicator.visibility = View.VISIBLE
                    // The label is cleared so that only the loading indicator shows on the button.
                    binding.uploadButton.text = null

                    ApiService(context).getFormAttachment(fileId) {
                        binding.loadingIndicator.visibility = View.GONE
                        // The label is restored on both outcomes; a failed download shows no
                        // message.
                        binding.uploadButton.text = context.getString(R.string.ocf_download)

                        if (it.isSuccess) {
                            val uri = it.getOrThrow()

                            // Hand the downloaded file's URI to the delegate
                            delegate?.didDownloadFile(Uri.parse(uri))
                        }
                    }
                } else {
                    // Set the handler for the file picker
                    fileUploadData.parentObserver.didSelectFile = { data ->
                        if (data != null) {
                            // Start the loading animation
                            binding.loadingIndicator.visibility = View.VISIBLE
                            binding.uploadButton.text = null

                            // Upload the file to S3
                            ApiService(context).uploadAttachmentToS3(data) {
                                // The indicator is hidden on either outcome. On success, the
                                // Replace style sets the label; on failure, the label is reset to
                                // Upload.
                                binding.loadingIndicator.visibility = View.GONE

                                if (it.isSuccess) {
                                    val result = it.getOrThrow()

                                    // Set the file name and update button configuration
                                    binding.fileName.text = result.first
                                    configureButtonAsSecondary(context.getString(R.string.ocf_replace))

                                    // The pair's first value is shown as the file name and passed
                                    // as FileAnswer's second argument; the pair's second value is
                                    // passed first.
                                    delegate?.didSelectAnswer(fileUploadData.questionData.questionNumber,
                                        FileAnswer(result.second, result.first))
                                }

                                // On failure, the existing button style and any previously shown
                                // file name stay unchanged.
                                it.exceptionOrNull()?.let {
                                    binding.uploadButton.text = context.getString(R.string.ocf_upload)
                                    displaySnackbar(context, context.getString(R.string.ocf_try_again_later))
                                }
                            }
                        }
                    }

                    // Select the file
                    fileUploadData.parentObserver.selectFile()
                }
            }

            binding.deleteFileImageView.setOnClickListener {
                // This resets only the view and the reported answer; no ApiService call is made.
                configureButtonAsPrimary(context.getString(R.string.ocf_upload))
                delegate?.didSelectAnswer(fileUploadData.questionData.questionNumber, null)
            }
        } else {
            // The data is kept only until onFinishInflate replays it once.
            this.fileUploadData = fileUploadData
        }
    }

    /**
     * The primary style uses white text and a white spinner tint, hides the uploaded-file
     * container and clears the name.
     */
    private fun configureButtonAsPrimary(buttonText: String) {
        binding.uploadButton.text = buttonText
        binding.uploadButton.background = ContextCompat.getDrawable(context, R.drawable.button_primary_shape)
        binding.uploadButton.setTextColor(ContextCompat.getColor(context, R.color.white))
        binding.loadingIndicator.indeterminateDrawable.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.MULTIPLY)
        binding.uploadedFileContainer.visibility = View.GONE
        binding.fileName.text = null
    }

    /**
     * The secondary style tints the text and spinner with the theme's colorPrimary and shows the
     * container. It leaves fileName untouched, so callers set the name themselves.
     */
    private fun configureButtonAsSecondary(buttonText: String) {
        binding.uploadButton.text = buttonText
        binding.uploadButton.background = ContextCompat.getDrawable(context, R.drawable.button_secondary_shape)
        binding.uploadButton.setTextColor(context.getColorFromAttr(R.attr.colorPrimary))
        binding.loadingIndicator.indeterminateDrawable.setColorFilter(context.getColorFromAttr(R.attr.colorPrimary), PorterDuff.Mode.MULTIPLY)
        binding.uploadedFileContainer.visibility = View.VISIBLE
    }

}
