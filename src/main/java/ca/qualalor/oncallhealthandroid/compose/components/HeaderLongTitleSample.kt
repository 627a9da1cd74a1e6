package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.R

internal object HeaderLongTitleSample {
    /**
     * The title is far longer than the header width, to exercise overflow. No backButton is passed,
     * so Header's default is used.
     */
    @JvmField
    val content: @Composable () -> Unit = {
        Header(
            title = "This is an example of a really long overflow name to demonstrate the over flow",
            iconButtons = listOf(
                HeaderIconButton(icon = R.drawable.ic_ellipsis_v) { },
            )
        )
    }
}
