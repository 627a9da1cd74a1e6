package com.qualalor.oncallformkit.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.qualalor.oncallformkit.components.QuestionHeader
import com.qualalor.oncallformkit.components.ScaleComponent

// Sample scale questions: unanswered, answered, and answered with an error shown.
internal val scaleComponentLambda1 @Composable
get() =  @Composable {
    ScaleComponentCompose(
        item = ScaleComponent.ScaleData(
            question = QuestionHeader.QuestionData(
                position = 1,
                text = "What is the Capital of Canada?",
                required = true,
            ),
            options = listOf("Toronto", "Ottawa", "Vancouver"),
            selected = null
        )
    )
}

internal val scaleComponentLambda2 @Composable
get() =  @Composable {
    Surface(content = scaleComponentLambda1)
}

internal val scaleComponentLambda3 @Composable
get() =  @Composable {
    // selected holds the option text "Ottawa", one of the listed strings, rather than an index
    // into options.
    ScaleComponentCompose(
        item = ScaleComponent.ScaleData(
            question = QuestionHeader.QuestionData(
                position = 1,
                text = "What is the Capital of Canada?",
                required = true,
            ),
            options = listOf("Toronto", "Ottawa", "Vancouver"),
            selected = "Ottawa"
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
    // error = true.
    ScaleComponentCompose(
        item = ScaleComponent.ScaleData(
            question = QuestionHeader.QuestionData(
                position = 1,
                text = "What is the Capital of Canada?",
                required = true,
            ),
            options = listOf("Toronto", "Ottawa", "Vancouver"),
            selected = "Ottawa",
            error = true
        )
    )
}

internal val scaleComponentLambda6 @Composable
get() =  @Composable {
    Surface(content = scaleComponentLambda5)
}
