package ca.qualalor.oncallhealthandroid.compose.tutorial

import androidx.compose.runtime.Composable

/**
 * Composable lambdas that capture nothing, kept as shared instances
 */
internal object TutorialScreenSingletons {
    //region stable Lambda1
    val lambda1: @Composable () -> Unit = {
        TutorialScreen(
            tutorialPages = ComposeTutorialActivity.TutorialPage.values().toList()
        )
    }
    // endregion
}
