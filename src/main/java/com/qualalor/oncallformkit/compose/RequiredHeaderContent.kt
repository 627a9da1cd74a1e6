/*
 * Builds a fixed sample question (number 2, marked required) and hands it to QuestionHeaderCompose
 * to display.
 */
package com.qualalor.oncallformkit.compose

import androidx.compose.runtime.Composable
import com.qualalor.oncallformkit.components.QuestionHeader

@Composable
internal fun RequiredHeaderContent() {
    QuestionHeaderCompose(
        QuestionHeader.QuestionData(
            questionNumber = 2,
            question = "What is the Capital of Canada?",
            isRequired = true,
        ),
    )
}
