package com.qualalor.oncallformkit.components

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.qualalor.oncallformkit.api.ApiService
import com.qualalor.oncallformkit.compose.DefaultOnCallTheme
import com.qualalor.oncallformkit.databinding.SignatureComponentBinding
import com.qualalor.oncallformkit.helpers.setKeyboardListener
import com.qualalor.oncallformkit.models.SignatureAnswer
import com.qualalor.oncallformkit.models.SignatureRequirement

class SignatureComponent(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    data class SignatureData(val questionNumber: Int, val signatureRequirement: SignatureRequirement, val signatureAnswer: SignatureAnswer?, val canSign: Boolean, val recyclerViewPosition: Int = 0)

    var delegate: SignatureDelegate? = null
    private var signatureData: SignatureData? = null
    private var finishedInflating = false;
    private lateinit var binding: SignatureComponentBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SignatureComponentBinding.bind(this)
        // Set only after binding exists, so configure never touches an unbound view.
        finishedInflating = true
        signatureData?.let {
            configure(it)
        }
    }

    /**
     * Before inflation the data is only stored, and the last call wins.
     */
    fun configure(signatureData: SignatureData) {
        if (finishedInflating) {
            binding.root.setKeyboardListener()
            binding.composeView.setContent {
                DefaultOnCallTheme {
                    SignatureComponentCompose(
                        signatureData.signatureRequirement,
                        signatureData.canSign,
                        signatureData.signatureAnswer
                    ) {
                        // An answer with a file is uploaded first, and only the upload result's
                        // second value is passed on as fileKey. A null answer, or one with no
                        // fileUri, is reported as null, clearing the question.
                        if (it != null && it.fileUri != null) {
                            ApiService(context).uploadSignatureToS3(it.fileUri) {result ->
                                result.onSuccess {(_, url) ->
                                    delegate?.didSelectAnswer(signatureData.recyclerViewPosition, signatureData.questionNumber, it.copy(fileKey = url))
                                }
                                // On upload failure no answer reaches the delegate; it is only
                                // told to show an error.
                                result.onFailure {
                                    delegate?.showFailedToSubmitSignatureError()
                                }
                            }
                        } else {
                            delegate?.didSelectAnswer(signatureData.recyclerViewPosition, signatureData.questionNumber, null)
                        }
                    }
                }
            }
        } else {
            // Views are not bound yet; configured again from onFinishInflate
            this.signatureData = signatureData
        }
    }
}
