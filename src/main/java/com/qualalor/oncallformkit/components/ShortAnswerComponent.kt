/*
 * A single-line text question that reports every edit to its delegate, keyed by the question
 * number. Empty text is reported as a null answer. As with other components here, configure can
 * run before or after inflation. onFinishInflate binds the views, attaches one text watcher and
 * then replays any saved data. Once configured, the field shows the stored response and becomes
 * unfocusable when the response is locked.
 */
package com.qualalor.oncallformkit.components

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import com.qualalor.oncallformkit.databinding.ShortAnswerComponentBinding
import com.qualalor.oncallformkit.helpers.setKeyboardListener
import com.qualalor.oncallformkit.models.AnswerDelegate
import com.qualalor.oncallformkit.models.BasicAnswer

class ShortAnswerComponent(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
	var delegate: AnswerDelegate? = null
	private lateinit var binding: ShortAnswerComponentBinding
	private var shortAnswerData: ShortAnswerData? = null
	private var finishedInflating = false

	override fun onFinishInflate() {
		super.onFinishInflate()

		binding = ShortAnswerComponentBinding.bind(this)

		// The flag is still false on the first call, so the watcher is attached once even if
		// onFinishInflate runs again.
		if (!finishedInflating) {
			binding.answer.addTextChangedListener(object : TextWatcher {
				override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
				override fun afterTextChanged(s: Editable?) {
					// Edits made before any configure call are dropped because there is no
					// question number to report them under.
					shortAnswerData?.let { data ->
						if (s.isNullOrEmpty()) {
							delegate?.didSelectAnswer(data.questionData.questionNumber, null)
						} else {
							delegate?.didSelectAnswer(data.questionData.questionNumber, BasicAnswer(s.toString()))
						}
					}
				}
			})
		}

		finishedInflating = true

		shortAnswerData?.let { configure(it) }
	}

	fun configure(shortAnswerData: ShortAnswerData) {
		// Saved before the inflation check so the watcher can read it and onFinishInflate can
		// replay it.
		this.shortAnswerData = shortAnswerData

		if (finishedInflating) {
			binding.root.setKeyboardListener()

			binding.questionHeader.configure(shortAnswerData.questionData)

			binding.answer.setOnEditorActionListener { v, actionId, _ ->
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					v.clearFocus()
				}
				// Returning false leaves the editor action unconsumed, so default handling still
				// runs.
				false
			}

			// setText fires the watcher, so the delegate is told about the prefilled response, or
			// about null when there is none.
			shortAnswerData.response?.let {
				binding.answer.setText(it)
			} ?: binding.answer.run {
				setText(null)

				if (shortAnswerData.lockedResponse) {
					// A locked field with no response shows neither text nor hint.
					hint = null
				}
			}

			// A locked field cannot take focus, so it cannot be edited.
			binding.answer.isFocusable = !shortAnswerData.lockedResponse
		}
	}

	data class ShortAnswerData(
		val questionData: QuestionHeader.QuestionData,
		val response: String?,
		val lockedResponse: Boolean = false
	)
}
