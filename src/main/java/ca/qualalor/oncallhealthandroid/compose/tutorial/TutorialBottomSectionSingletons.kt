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
    //region stable skipAllText
    val skipAllText: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(id = R.string.skip_all),
            style = OCTextStyles.button
        )
    }
    // endregion

    //region stable bottomSection
    val bottomSection: @Composable () -> Unit = {
        TutorialBottomSection(
            title = "Title",
            subtitle = "Subtitle",
            isLastPage = false
        )
    }
    // endregion

    //region stable lastPageBottomSection
    val lastPageBottomSection: @Composable () -> Unit = {
        TutorialBottomSection(
            title = "Title",
            subtitle = "Subtitle",
            isLastPage = true
        )
    }
    // endregion
}
