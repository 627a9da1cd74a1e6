package com.qualalor.oncallformkit.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.qualalor.oncallformkit.components.CheckboxComponent
import com.qualalor.oncallformkit.components.QuestionHeader

/**
 * Three states of one question: nothing saved, two options saved, and saved but review-locked.
 * Each even-numbered lambda wraps the one before it in a Surface.
 */
object ComposableSingletonsCheckboxComponentComposeKt {

    val lambda1: @Composable() () -> Unit = @Composable {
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

    val lambda2: @Composable() () -> Unit = @Composable {
        Surface {
            lambda1()
        }
    }

    val lambda3: @Composable() () -> Unit = @Composable {
        // Same question and options as lambda1. Only response changes, joining two of the option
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

    val lambda4: @Composable() () -> Unit = @Composable {
        Surface {
            lambda3()
        }
    }

    val lambda5: @Composable() () -> Unit = @Composable {
        // Identical to lambda3 except for lockedResponse, so any difference between the two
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

    val lambda6: @Composable() () -> Unit = @Composable {
        Surface {
            lambda5()
        }
    }
}
