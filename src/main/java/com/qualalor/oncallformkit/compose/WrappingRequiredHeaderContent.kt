/*
 * Passes sample question number 3, marked required, to QuestionHeaderCompose; its text is long
 * enough to wrap, so the header shows over several lines.
 */
package com.qualalor.oncallformkit.compose

import androidx.compose.runtime.Composable
import com.qualalor.oncallformkit.components.QuestionHeader

@Composable
internal fun WrappingRequiredHeaderContent() {
    QuestionHeaderCompose(
        QuestionHeader.QuestionData(
            questionNumber = 3,
            question = "What is the Capital of Canada? Some extra flavor text to make it wrap around.",
            isRequired = true,
        ),
    )
}
