package com.qualalor.oncallformkit.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.qualalor.oncallformkit.components.CheckboxComponent
import com.qualalor.oncallformkit.components.QuestionHeader

/**
 * Three states of one question: nothing saved, two options saved, and saved but review-locked.
 * Each SurfaceSample wraps the sample of the same state in a Surface.
 */
object ComposableSingletonsCheckboxComponentComposeKt {

    val unansweredSample: @Composable() () -> Unit = @Composable {
        // response is null here, so no option starts out saved.
        CheckboxComponentCompose(
            data = CheckboxComponent.CheckboxData(
                questionData = QuestionHeader.QuestionData(
                    questionNumber = 1,
                    question = "What of the following is a capital of a province?",
                    isRequired = true
                ),
                options = listOf(
                    "Toronto",
                    "Ottawa",
                    "Vancouver",
                    "Victoria"
                ),
                response = null
            )
        )
    }

    val unansweredSurfaceSample: @Composable() () -> Unit = @Composable {
        Surface {
            unansweredSample()
        }
    }

    val answeredSample: @Composable() () -> Unit = @Composable {
        // Same question and options as unansweredSample. Only response changes, joining two of the option
        // names with '|'.
        CheckboxComponentCompose(
            data = CheckboxComponent.CheckboxData(
                questionData = QuestionHeader.QuestionData(
                    questionNumber = 1,
                    question = "What of the following is a capital of a province?",
                    isRequired = true
                ),
                options = listOf(
                    "Toronto",
                    "Ottawa",
                    "Vancouver",
                    "Victoria"
                ),
                response = "Toronto|Victoria"
            )
        )
    }

    val answeredSurfaceSample: @Composable() () -> Unit = @Composable {
        Surface {
            answeredSample()
        }
    }

    val lockedSample: @Composable() () -> Unit = @Composable {
        // Identical to answeredSample except for lockedResponse, so any difference between the two
        // renders comes from the lock alone.
        CheckboxComponentCompose(
            data = CheckboxComponent.CheckboxData(
                questionData = QuestionHeader.QuestionData(
                    questionNumber = 1,
                    question = "What of the following is a capital of a province?",
                    isRequired = true
                ),
                options = listOf(
                    "Toronto",
                    "Ottawa",
                    "Vancouver",
                    "Victoria"
                ),
                response = "Toronto|Victoria",
                lockedResponse = true
            )
        )
    }

    val lockedSurfaceSample: @Composable() () -> Unit = @Composable {
        Surface {
            lockedSample()
        }
    }
}
