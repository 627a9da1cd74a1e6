/*
 * Shows a Compose single-choice question inside this ConstraintLayout and passes each selection on
 * to the delegate. Callers hand a SingleChoiceData to configure. If the view has not finished
 * inflating yet, that data is held and applied once onFinishInflate binds the layout. Each answer
 * is reported with the data's recyclerViewPosition so the delegate can tell which list item it
 * came from.
 */
package com.qualalor.oncallformkit.components

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.qualalor.oncallformkit.compose.DefaultOnCallTheme
import com.qualalor.oncallformkit.compose.SingleChoiceComponentCompose
import com.qualalor.oncallformkit.databinding.SingleChoiceComponentBinding
import com.qualalor.oncallformkit.helpers.setKeyboardListener
import com.qualalor.oncallformkit.models.BasicAnswer
import com.qualalor.oncallformkit.models.ComposeAnswerDelegate
import kotlinx.parcelize.Parcelize

class SingleChoiceComponent(context: Context, attrs: AttributeSet) : ConstraintLayout(
    context,
    attrs
) {
    /**
     * Parcelable so the whole question state, including the chosen response, can be written to a
     * Parcel or Bundle.
     */
    @Parcelize
    data class SingleChoiceData(
        val questionData: QuestionHeader.QuestionData,
        val options: List<String>,
        val response: String?,
        val lockedResponse: Boolean = false,
        val recyclerViewPosition: Int = 0,
    ) :
        Parcelable

    var delegate: ComposeAnswerDelegate? = null

    private lateinit var binding: SingleChoiceComponentBinding
    /**
     * Guards configure, because binding is lateinit and reading it before onFinishInflate would
     * throw.
     */
    private var finishedInflating = false
    private var singleChoiceData: SingleChoiceData? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SingleChoiceComponentBinding.bind(this)
        finishedInflating = true
        // Applies data that reached configure before inflation finished.
        singleChoiceData?.let { configure(it) }
    }

    fun configure(singleChoiceData: SingleChoiceData) {
        if (finishedInflating) {
            binding.root.setKeyboardListener()

            // Calling configure again replaces the composed content with the new data.
            binding.composeView.setContent {
                DefaultOnCallTheme {
                    SingleChoiceComponentCompose(
                        data = singleChoiceData,
                        onSelectChoice = { questionNumber, answer ->
                            delegate?.didSelectAnswer(
                                recyclerViewPosition = singleChoiceData.recyclerViewPosition,
                                questionNumber = questionNumber,
                                answer = BasicAnswer(answer)
                            )
                        }
                    )
                }
            }
        } else {
            // Only the latest data is kept, and onFinishInflate replays it.
            this.singleChoiceData = singleChoiceData
        }
    }
}
