package com.qualalor.oncallformkit.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.qualalor.oncallformkit.components.QuestionHeader
import com.qualalor.oncallformkit.components.ScaleComponent

// Sample scale questions: unanswered, answered, and answered and locked.
internal val scaleComponentLambda1 @Composable
get() =  @Composable {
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

internal val scaleComponentLambda2 @Composable
get() =  @Composable {
    Surface(content = scaleComponentLambda1)
}

internal val scaleComponentLambda3 @Composable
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

internal val scaleComponentLambda4 @Composable
get() =  @Composable {
    Surface(content = scaleComponentLambda3)
}

internal val scaleComponentLambda5 @Composable
get() =  @Composable {
    // Same question and selection as scaleComponentLambda3, so the two samples differ only by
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

internal val scaleComponentLambda6 @Composable
get() =  @Composable {
    Surface(content = scaleComponentLambda5)
}
