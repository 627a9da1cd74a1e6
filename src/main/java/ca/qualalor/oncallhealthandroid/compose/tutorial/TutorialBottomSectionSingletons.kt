package ca.qualalor.oncallhealthandroid.compose.tutorial

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.OCTextStyles

/**
 * Composable lambdas that capture nothing, kept as shared instances
 */
internal object TutorialBottomSectionSingletons {
    //region stable Lambda1
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(id = R.string.skip_all),
            style = OCTextStyles.button
        )
    }
    // endregion

    //region stable Lambda2
    val lambda2: @Composable () -> Unit = {
        TutorialBottomSection(
            title = "Title",
            subtitle = "Subtitle",
            isLastPage = false
        )
    }
    // endregion

    //region stable Lambda3
    val lambda3: @Composable () -> Unit = {
        TutorialBottomSection(
            title = "Title",
            subtitle = "Subtitle",
            isLastPage = true
        )
    }
    // endregion
}
