/*
 * Hosts a Compose checkbox list inside a ConstraintLayout view. configure may run before or after
 * inflation: it stores the data, and the Compose content is built once onFinishInflate has bound
 * the layout. Each tap toggles one option in the pipe-separated response. The result, or null when
 * nothing remains selected, goes to the delegate with the row's recycler position.
 */
package com.qualalor.oncallformkit.components

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.qualalor.oncallformkit.compose.CheckboxComponentCompose
import com.qualalor.oncallformkit.compose.DefaultOnCallTheme
import com.qualalor.oncallformkit.databinding.CheckboxComponentBinding
import com.qualalor.oncallformkit.helpers.setKeyboardListener
import com.qualalor.oncallformkit.models.BasicAnswer
import com.qualalor.oncallformkit.models.ComposeAnswerDelegate
import kotlinx.parcelize.Parcelize

class CheckboxComponent(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private lateinit var binding: CheckboxComponentBinding
    /**
     * Guards use of binding, which is lateinit and assigned only in onFinishInflate.
     */
    private var finishedInflating = false

    private var checkboxData: CheckboxData? = null

    var delegate: ComposeAnswerDelegate? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = CheckboxComponentBinding.bind(this)
        finishedInflating = true
        // Replays data from a configure call made before inflation finished.
        checkboxData?.let { configure(it) }
    }

    fun configure(checkboxData: CheckboxData) {
        this.checkboxData = checkboxData
        if (finishedInflating) {
            binding.root.setKeyboardListener()
            binding.composeView.setContent {
                DefaultOnCallTheme {
                    CheckboxComponentCompose(
                        data = checkboxData,
                    ) { questionId, answerIndex ->
                        val newResponse = buildNewResponse(checkboxData, answerIndex)
                        // The new response is built from the checkboxData captured by this
                        // configure call, so a later tap starts from the updated selection only if
                        // configure is called again with the new response.
                        delegate?.didSelectAnswer(
                            checkboxData.recyclerViewPosition,
                            questionId,
                            newResponse?.let(::BasicAnswer),
                        )
                    }
                }
            }
        }
    }

    // Toggles the option at answerIndex within the pipe-separated response; null when nothing is selected.
    internal fun buildNewResponse(checkboxData: CheckboxData, answerIndex: Int): String? {
        // For example, with options [A, B, C] and response "A|C", answerIndex 1 keeps A and C and
        // adds B, giving "A|B|C", while answerIndex 0 gives "C". Selected values that are not in
        // options are dropped.
        val selectedOptions = checkboxData.response?.split("|") ?: emptyList()
        var newResponse = ""
        checkboxData.options.forEachIndexed { index, option ->
            val contains = selectedOptions.contains(option)
            if ((contains && index != answerIndex) || (!contains && index == answerIndex)) {
                newResponse += "$option|"
            }
        }
        // Removes the single trailing separator the loop leaves behind.
        if (newResponse.endsWith("|")) {
            newResponse = newResponse.substring(0, newResponse.length - 1)
        }
        // Unticking the only selected option leaves an empty string, which is returned as null.
        return newResponse.ifEmpty { null }
    }

    @Parcelize
    data class CheckboxData(
        val questionData: QuestionHeader.QuestionData,
        val options: List<String>,
        val response: String?,
        val lockedResponse: Boolean = false,
        val recyclerViewPosition: Int = 0,
    ) : Parcelable
}
