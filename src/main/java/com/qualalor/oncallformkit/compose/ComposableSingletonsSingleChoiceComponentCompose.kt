package com.qualalor.oncallformkit.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.qualalor.oncallformkit.components.QuestionHeader
import com.qualalor.oncallformkit.components.SingleChoiceComponent

// Shared composable content for the SingleChoiceComponentCompose previews; each SurfaceSample wraps the sample before it in a Surface.
object ComposableSingletonsSingleChoiceComponentComposeKt {

    /**
     * A null answer means no option is chosen. All three variants share the question and options,
     * so only the answer and locked flag differ.
     */
    internal var unansweredSample: @Composable () -> Unit = {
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
    internal var unansweredSurfaceSample: @Composable () -> Unit = {
        Surface(content = unansweredSample)
    }

    /**
     * The answer "Ottawa" is one of the listed options.
     */
    internal var answeredSample: @Composable () -> Unit = {
        SingleChoiceComponentCompose(
            data = SingleChoiceComponent.SingleChoiceData(
                questionData = QuestionHeader.QuestionData(1, "What is the Capital of Canada?", true),
                options = listOf("Toronto", "Ottawa", "Vancouver"),
                response = "Ottawa",
            )
        )
    }

    internal var answeredSurfaceSample: @Composable () -> Unit = {
        Surface(content = answeredSample)
    }

    /**
     * Same as the previous variant except that the response is locked, so the chosen answer shows
     * disabled.
     */
    internal var lockedSample: @Composable () -> Unit = {
        SingleChoiceComponentCompose(
            data = SingleChoiceComponent.SingleChoiceData(
                questionData = QuestionHeader.QuestionData(1, "What is the Capital of Canada?", true),
                options = listOf("Toronto", "Ottawa", "Vancouver"),
                response = "Ottawa",
                lockedResponse = true
            )
        )
    }

    internal var lockedSurfaceSample: @Composable () -> Unit = {
        Surface(content = lockedSample)
    }
}
