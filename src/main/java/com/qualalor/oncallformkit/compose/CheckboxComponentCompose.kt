/*
 * Renders a multiple-choice question in Compose as a header followed by one row per option, each
 * holding a checkbox and its label. Checked state is not kept here: it is worked out on each
 * recomposition from the response string in the data. A tap only reports the question number and
 * option index through onCheck, so the caller must update the data before the change shows. Three
 * previews cover the empty, selected and locked states, using shared sample values defined at the
 * end.
 */
package com.qualalor.oncallformkit.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.qualalor.oncallformkit.R
import com.qualalor.oncallformkit.components.CheckboxComponent
import com.qualalor.oncallformkit.components.QuestionHeader

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CheckboxComponentCompose(
    data: CheckboxComponent.CheckboxData,
    onCheck: (Int, Int) -> Unit = { _, _ -> }
) {
    // Each tag is built from this prefix plus the question number and option index, so question 1,
    // option 2 gives "..._question1_option2_checkbox". Setting testTagsAsResourceId on the column
    // exposes these tags as resource ids to UI tests.
    val testTagPrefix = "com.qualalor.oncallhealthclient:id/CheckboxComponentCompose"
    Column(
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .fillMaxWidth()
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        QuestionHeaderCompose(data.questionData)
        Spacer(Modifier.padding(bottom = 10.dp))
        val options = data.options
        val response = data.response
        // Selected options are stored as a single "|"-separated string
        val selectedList = response?.split("|") ?: emptyList()
        options.forEachIndexed { index, option ->
            val questionNumber = data.questionData.questionNumber
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Matching is exact and case-sensitive. With response "Asthma|Diabetes", only
                // those two options are checked. A null response gives an empty list, so no option
                // is checked.
                val isSelected = option in selectedList
                // The new boolean passed by onCheckedChange is ignored, so toggling is left to the
                // onCheck handler. The checkbox is disabled whenever lockedResponse is true.
                Checkbox(
                    checked = isSelected,
                    enabled = !data.lockedResponse,
                    onCheckedChange = { onCheck(questionNumber, index) },
                    modifier = Modifier
                        .semantics { testTag = "${testTagPrefix}_question${questionNumber}_option${index}_checkbox" }
                        .size(32.dp)
                        .padding(end = 8.dp)
                )

                // The label is greyed while locked and drawn semibold when its option is selected,
                // so both states can be seen without reading the checkbox.
                Text(
                    text = option,
                    color = colorResource(
                        if (data.lockedResponse)
                            R.color.minimum
                        else
                            R.color.text
                    ),
                    fontSize = 17.sp,
                    fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
                    modifier = Modifier
                        .semantics { testTag = "${testTagPrefix}_question${questionNumber}_option${index}_text" }
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun Preview() {
    // The null response leaves every option unchecked.
    val testData = CheckboxComponent.CheckboxData(
        questionData = QuestionHeader.QuestionData(2, "Underlying Medical Conditions?", false),
        options = previewOptions,
        response = null
    )
    DefaultOnCallTheme {
        CheckboxComponentCompose(
            data = testData,
            onCheck = { _, _ -> }
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun SelectedPreview() {
    // previewResponse checks "Asthma" and "Diabetes" but leaves the other two options unchecked.
    val testData = CheckboxComponent.CheckboxData(
        questionData = previewQuestionData,
        options = previewOptions,
        response = previewResponse
    )
    DefaultOnCallTheme {
        CheckboxComponentCompose(
            data = testData,
            onCheck = { _, _ -> }
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun LockedResponsePreview() {
    // With lockedResponse set, the checkboxes are disabled and the labels use the minimum colour.
    val testData = CheckboxComponent.CheckboxData(
        questionData = previewQuestionData,
        options = previewOptions,
        response = previewResponse,
        lockedResponse = true
    )
    DefaultOnCallTheme {
        CheckboxComponentCompose(
            data = testData,
            onCheck = { _, _ -> }
        )
    }
}

/**
 * These sample values are shared by the previews above.
 */
private val previewQuestionData = QuestionHeader.QuestionData(1, "Underlying Medical Conditions?", true)
private val previewOptions = listOf("Asthma", "Diabetes", "Heart disease", "None")
private val previewResponse = "Asthma|Diabetes"
