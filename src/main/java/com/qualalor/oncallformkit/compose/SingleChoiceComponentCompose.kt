/*
 * Renders a single-choice question as its header followed by one radio button and label per
 * option, with no selection state of its own. Each option counts as selected when its text equals
 * data.response, and data.lockedResponse disables the buttons and dims the labels. Taps go to the
 * caller through onSelectChoice, so the caller must update the response for the new choice to
 * show. Test tags built from the question number and option index let UI tests find each button
 * and label.
 */
package com.qualalor.oncallformkit.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.qualalor.oncallformkit.R
import com.qualalor.oncallformkit.components.QuestionHeader.QuestionData
import com.qualalor.oncallformkit.components.SingleChoiceComponent.SingleChoiceData

@Composable
fun SingleChoiceComponentCompose(data: SingleChoiceData, onSelectChoice: (Int, String) -> Unit = { _, _ -> }) {
    // Combined with question number and option index, e.g. question 1, option 2 gives the suffix
    // "_question1_option2_radioButton".
    val testTagPrefix = "com.qualalor.oncallhealthclient:id/SingleChoiceComponentCompose"
    // testTagsAsResourceId exposes the testTag values below as resource IDs to UI test tooling.
    Column(
        modifier = Modifier.semantics{ testTagsAsResourceId = true }.fillMaxWidth().padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        QuestionHeaderCompose(data.questionData)
        Spacer(modifier = Modifier.padding(bottom = 10.dp))
        data.options.forEachIndexed { index, optionText ->
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Matching is by text: a null response, or one not among the options, selects
                // nothing, and options with identical text are all selected together.
                val isSelected = optionText == data.response
                val isEnabled = !data.lockedResponse
                val questionNumber = data.questionData.questionNumber
                // The click reports the option text rather than its index, and a disabled
                // RadioButton does not fire onClick, so locked questions send no callback.
                RadioButton(
                    selected = isSelected,
                    onClick = { onSelectChoice(questionNumber, optionText) },
                    modifier = Modifier.semantics {
                        testTag = "${testTagPrefix}_question${questionNumber}_option${index}_radioButton"
                    }.size(32.dp).padding(end = 8.dp),
                    enabled = isEnabled,
                )
                // Selected options get a semi-bold label.
                val fontWeight = if(isSelected) FontWeight.SemiBold else FontWeight.Normal
                // The label colour switches to R.color.minimum while the response is locked.
                Text(
                    text = optionText,
                    modifier = Modifier.semantics {
                        testTag = "${testTagPrefix}_question${questionNumber}_option${index}_text"
                    },
                    color = colorResource(if(isEnabled) R.color.text else R.color.minimum),
                    fontSize = 17.sp,
                    fontWeight = fontWeight
                )
            }
        }
    }
}

@Preview
@Composable
private fun Preview() {
    DefaultOnCallTheme {
        SingleChoiceComponentCompose(
            data = SingleChoiceData(
            questionData = QuestionData(question = "Question text?", questionNumber = 1, isRequired = false),
            options = listOf("One", "Two", "Three"),
            response = null,
        ),
            onSelectChoice = { _, _ -> }
        )
    }
}

/**
 * With response "Two", the second option shows as selected and semi-bold.
 */
@Preview
@Composable
private fun SelectedPreview() {
    DefaultOnCallTheme {
        SingleChoiceComponentCompose(
            data = SingleChoiceData(
                questionData = QuestionData(question = "Question text?", questionNumber = 1, isRequired = false),
                options = listOf("One", "Two", "Three"),
                response = "Two",
            ),
            onSelectChoice = { _, _ -> }
        )
    }
}

/**
 * The same selection as SelectedPreview, with the buttons disabled and labels dimmed.
 */
@Preview
@Composable
private fun LockedResponsePreview() {
    DefaultOnCallTheme {
        SingleChoiceComponentCompose(
            data = SingleChoiceData(
                questionData = QuestionData(question = "Question text?", questionNumber = 1, isRequired = false),
                options = listOf("One", "Two", "Three"),
                response = "Two",
                lockedResponse = true,
            ),
            onSelectChoice = { _, _ -> }
        )
    }
}
