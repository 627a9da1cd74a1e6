/*
 * Passes one fixed QuestionData to QuestionHeaderCompose, so the header shows the number and title
 * but no required label.
 */
package com.qualalor.oncallformkit.compose

import androidx.compose.runtime.Composable
import com.qualalor.oncallformkit.components.QuestionHeader

/**
 * Optional question, number 1; rendered by the DefaultHeader preview.
 */
@Composable
internal fun DefaultHeaderContent() {
    QuestionHeaderCompose(
        QuestionHeader.QuestionData(
            questionNumber = 1,
            question = "What is the Capital of Canada?",
            isRequired = false,
        ),
    )
}
