/*
 * A multi-line text question that reports each edit to an AnswerDelegate under the question's
 * number. onFinishInflate binds the views, attaches one text watcher and replays any data that
 * configure received earlier. configure always stores its data, so the watcher reads the current
 * question number. Filling the field from configure also fires the watcher, so a stored response,
 * or null for no response, is reported straight back to the delegate.
 */
package com.qualalor.oncallformkit.components

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.qualalor.oncallformkit.databinding.LongAnswerComponentBinding
import com.qualalor.oncallformkit.helpers.setKeyboardListener
import com.qualalor.oncallformkit.models.AnswerDelegate
import com.qualalor.oncallformkit.models.BasicAnswer

class LongAnswerComponent constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    data class LongAnswerData(
        val questionData: QuestionHeader.QuestionData,
        val response: String?,
        val lockedResponse: Boolean = false
    )

    /**
     * When null, edits still change the field but no answer is reported.
     */
    var delegate: AnswerDelegate? = null

    private lateinit var binding: LongAnswerComponentBinding
    private var finishedInflating = false
    private var longAnswerData: LongAnswerData? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = LongAnswerComponentBinding.bind(this)

        // Keeps a second onFinishInflate from stacking a duplicate watcher, because the flag is
        // only set afterwards.
        if (!finishedInflating) {
            binding.answer.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(text: Editable?) {
                    // Before the first configure there is no question number, so typing reports
                    // nothing.
                    longAnswerData?.let { data ->
                        if (text == null || text.isEmpty()) {
                            // Clearing the field sends null instead of BasicAnswer(""); deleting
                            // the last character of "a" withdraws the answer.
                            delegate?.didSelectAnswer(data.questionData.questionNumber, null)
                        } else {
                            delegate?.didSelectAnswer(data.questionData.questionNumber,
                                BasicAnswer(text.toString())
                            )
                        }
                    }
                }
            })
        }
        finishedInflating = true
        longAnswerData?.let {
            configure(it)
        }
    }

    fun configure(longAnswerData: LongAnswerData) {
        // Stored on both paths so the watcher and a later onFinishInflate see the latest data.
        this.longAnswerData = longAnswerData

        if (finishedInflating) {
            binding.root.setKeyboardListener()

            binding.questionHeader.configure(longAnswerData.questionData)
            // Current response
            if (longAnswerData.response != null) {
                binding.answer.setText(longAnswerData.response)
            } else {
                binding.answer.text = null
                // A locked question with no response drops the hint so the field shows blank
                // instead of inviting input.
                if (longAnswerData.lockedResponse) {
                    binding.answer.hint = null
                }
            }
            // Focusability is reset on every configure, so a field stays non-editable only until
            // configure is called with lockedResponse false.
            binding.answer.isFocusable = !longAnswerData.lockedResponse
        }
    }
}
