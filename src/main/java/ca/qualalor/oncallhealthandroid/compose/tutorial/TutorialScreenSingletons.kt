package ca.qualalor.oncallhealthandroid.compose.tutorial

import androidx.compose.runtime.Composable

/**
 * Composable lambdas that capture nothing, kept as shared instances
 */
internal object TutorialScreenSingletons {
    //region stable allPages
    val allPages: @Composable () -> Unit = {
        TutorialScreen(
            tutorialPages = ComposeTutorialActivity.TutorialPage.values().toList()
        )
    }
    // endregion
}
