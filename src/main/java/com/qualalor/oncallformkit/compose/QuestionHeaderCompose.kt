/*
 * Renders the header of one form question: a bold number, then the question text, with a required
 * marker under the text when the data asks for it. Each text gets a test tag built from a shared
 * prefix and the question number. The outer column turns on testTagsAsResourceId so that UI test
 * tools can find those tags as resource ids. Three previews show the plain, required and long-text
 * forms.
 */
package com.qualalor.oncallformkit.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.qualalor.oncallformkit.R
import com.qualalor.oncallformkit.components.QuestionHeader

@Composable
fun QuestionHeaderCompose(
    questionData: QuestionHeader.QuestionData
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.semantics {
            // This is set on the outermost column so that it covers every tag below it; without it
            // the inner tags would not be exposed as resource ids.
            testTagsAsResourceId = true
        }
    ) {
        Row (
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Test tags are exposed as resource ids under the client app's id namespace
            val testTagPrefix = "com.qualalor.oncallhealthclient:id/QuestionHeader"
            // For question 3 the tags end in _number_question3, _title_question3 and
            // _requiredText_question3, so two headers on one screen get distinct ids only if their
            // numbers differ.
            val questionNumber = questionData.questionNumber
            Text(
                modifier = Modifier.semantics {
                    testTag = "${testTagPrefix}_number_question$questionNumber"
                },
                text = "$questionNumber.",
                color = colorResource(id = R.color.text),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
            )
            // Padding on an otherwise empty Spacer leaves a 10 dp gap between the number and the
            // text column.
            Spacer(modifier = Modifier.padding(end = 10.dp))
            // The nested column stacks the title over the required marker, so a long title wraps
            // beside the number instead of flowing under it.
            Column (
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    modifier = Modifier.semantics {
                        testTag = "${testTagPrefix}_title_question$questionNumber"
                    },
                    text = questionData.question,
                    color = colorResource(id = R.color.text),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                )
                // When the question is not required, no node is emitted, so a test looking up the
                // required tag finds nothing at all.
                if (questionData.isRequired) {
                    Text(
                        modifier = Modifier.semantics {
                            testTag = "${testTagPrefix}_requiredText_question$questionNumber"
                        },
                        text = stringResource(R.string.ocf_required),
                        color = colorResource(id = R.color.alert),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun Preview() {
    DefaultOnCallTheme {
        QuestionHeaderCompose(
            questionData = QuestionHeader.QuestionData(1, "Lorem Ipsum", false)
        )
    }
}

@Preview
@Composable
private fun RequiredPreview() {
    // This preview differs from the plain one only in its last constructor argument.
    DefaultOnCallTheme {
        QuestionHeaderCompose(
            questionData = QuestionHeader.QuestionData(1, "Lorem Ipsum", true)
        )
    }
}

@Preview
@Composable
private fun LongPreview() {
    // The long title shows wrapping inside the inner column.
    DefaultOnCallTheme {
        QuestionHeaderCompose(
            questionData = QuestionHeader.QuestionData(
                1,
                "Lorem Ipsum is simply dummy text of the printing and typesetting industry. " +
                        "Lorem Ipsum has been the industry's standard dummy text ever since the 1500s.",
                false
            )
        )
    }
}
