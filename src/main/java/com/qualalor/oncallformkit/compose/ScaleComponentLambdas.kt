/*
 * Builds composable samples of ScaleComponentCompose for one required question with three options,
 * each read through a getter that returns a new lambda. Each state comes only from ScaleData: a
 * null response, a chosen option string, or a chosen option with lockedResponse set. Each Surface
 * sample uses the matching bare sample as its content. Editing a bare sample therefore changes its
 * wrapper too.
 */
package com.qualalor.oncallformkit.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.qualalor.oncallformkit.components.QuestionHeader
import com.qualalor.oncallformkit.components.ScaleComponent

// Sample scale questions: unanswered, answered, and answered and locked.
internal val scaleComponentUnansweredSample @Composable
get() =  @Composable {
    // A null response leaves no option chosen. lockedResponse is not passed, so it keeps whatever
    // default ScaleData gives it.
    ScaleComponentCompose(
        data = ScaleComponent.ScaleData(
            questionData = QuestionHeader.QuestionData(
                questionNumber = 1,
                question = "What is the Capital of Canada?",
                isRequired = true,
            ),
            options = listOf("Toronto", "Ottawa", "Vancouver"),
            response = null
        )
    )
}

/**
 * Naming the property reads its getter, so the Surface gets the unanswered lambda as its content
 * slot.
 */
internal val scaleComponentUnansweredSurfaceSample @Composable
get() =  @Composable {
    Surface(content = scaleComponentUnansweredSample)
}

internal val scaleComponentAnsweredSample @Composable
get() =  @Composable {
    // response holds the option text "Ottawa", one of the listed strings, rather than an index
    // into options.
    ScaleComponentCompose(
        data = ScaleComponent.ScaleData(
            questionData = QuestionHeader.QuestionData(
                questionNumber = 1,
                question = "What is the Capital of Canada?",
                isRequired = true,
            ),
            options = listOf("Toronto", "Ottawa", "Vancouver"),
            response = "Ottawa"
        )
    )
}

internal val scaleComponentAnsweredSurfaceSample @Composable
get() =  @Composable {
    Surface(content = scaleComponentAnsweredSample)
}

internal val scaleComponentLockedSample @Composable
get() =  @Composable {
    // Same question and selection as scaleComponentAnsweredSample, so the two samples differ only by
    // lockedResponse = true.
    ScaleComponentCompose(
        data = ScaleComponent.ScaleData(
            questionData = QuestionHeader.QuestionData(
                questionNumber = 1,
                question = "What is the Capital of Canada?",
                isRequired = true,
            ),
            options = listOf("Toronto", "Ottawa", "Vancouver"),
            response = "Ottawa",
            lockedResponse = true
        )
    )
}

internal val scaleComponentLockedSurfaceSample @Composable
get() =  @Composable {
    Surface(content = scaleComponentLockedSample)
}
