package com.qualalor.oncallformkit.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.qualalor.oncallformkit.components.QuestionHeader
import com.qualalor.oncallformkit.components.SingleChoiceComponent

// Shared composable content for the SingleChoiceComponentCompose previews; every even lambda wraps the previous one in a Surface.
object ComposableSingletonsSingleChoiceComponentComposeKt {

    /**
     * A null answer means no option is chosen. All three variants share the question and options,
     * so only the answer and locked flag differ.
     */
    internal var lambda_1: @Composable () -> Unit = {
        SingleChoiceComponentCompose(
            data = SingleChoiceComponent.SingleChoiceData(
                questionData = QuestionHeader.QuestionData(1, "What is the Capital of Canada?", true),
                options = listOf("Toronto", "Ottawa", "Vancouver"),
                response = null
            )
        )
    }

    /**
     * Surface gives the preview its background and content colour.
     */
    internal var lambda_2: @Composable () -> Unit = {
        Surface(content = lambda_1)
    }

    /**
     * The answer "Ottawa" is one of the listed options.
     */
    internal var lambda_3: @Composable () -> Unit = {
        SingleChoiceComponentCompose(
            data = SingleChoiceComponent.SingleChoiceData(
                questionData = QuestionHeader.QuestionData(1, "What is the Capital of Canada?", true),
                options = listOf("Toronto", "Ottawa", "Vancouver"),
                response = "Ottawa",
            )
        )
    }

    internal var lambda_4: @Composable () -> Unit = {
        Surface(content = lambda_3)
    }

    /**
     * Same as the previous variant except that the response is locked, so the chosen answer shows
     * disabled.
     */
    internal var lambda_5: @Composable () -> Unit = {
        SingleChoiceComponentCompose(
            data = SingleChoiceComponent.SingleChoiceData(
                questionData = QuestionHeader.QuestionData(1, "What is the Capital of Canada?", true),
                options = listOf("Toronto", "Ottawa", "Vancouver"),
                response = "Ottawa",
                lockedResponse = true
            )
        )
    }

    internal var lambda_6: @Composable () -> Unit = {
        Surface(content = lambda_5)
    }
}
