/*
 * Hosts a Compose scale question inside a ConstraintLayout and forwards each selection to the
 * delegate. A configure call made before inflation finishes is saved, and onFinishInflate replays
 * it once the binding exists. After inflation, configure builds the Compose content straight away.
 * Each selection is reported with the row position, the chosen index and the answer text.
 */
package com.qualalor.oncallformkit.components

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.qualalor.oncallformkit.compose.DefaultOnCallTheme
import com.qualalor.oncallformkit.compose.ScaleComponentCompose
import com.qualalor.oncallformkit.databinding.ScaleComponentBinding
import com.qualalor.oncallformkit.helpers.setKeyboardListener
import com.qualalor.oncallformkit.models.BasicAnswer
import com.qualalor.oncallformkit.models.ComposeAnswerDelegate
import kotlinx.parcelize.Parcelize

class ScaleComponent(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
	var delegate: ComposeAnswerDelegate? = null
	private lateinit var binding: ScaleComponentBinding
	/**
	 * Guards every use of binding, which is lateinit and throws if it is read before
	 * onFinishInflate assigns it.
	 */
	private var finishedInflating: Boolean = false
	private var scaleData: ScaleData? = null

	override fun onFinishInflate() {
		super.onFinishInflate()

		binding = ScaleComponentBinding.bind(this)

		finishedInflating = true

		// Replays data that configure saved while the view was still inflating.
		scaleData?.let { configure(it) }
	}

	fun configure(scaleData: ScaleData) {
		if (finishedInflating) {

			binding.root.setKeyboardListener()

			binding.composeView.setContent {
				DefaultOnCallTheme {
					// The callback keys the answer by recyclerViewPosition from ScaleData, not by
					// question number.
					ScaleComponentCompose(scaleData) { index, selectedAnswer ->
						delegate?.didSelectAnswer(
							scaleData.recyclerViewPosition, index, BasicAnswer(selectedAnswer)
						)
					}
				}
			}
		} else {
			// Only reached before inflation, so onFinishInflate can apply it later.
			this.scaleData = scaleData
		}
	}

	@Parcelize
	data class ScaleData(
		val questionData: QuestionHeader.QuestionData,
		val options: List<String>,
		val response: String?,
		val lockedResponse: Boolean = false,
		val recyclerViewPosition: Int = 0
	) : Parcelable
}
