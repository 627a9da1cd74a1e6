package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.R

internal object ComposableSingletonsHeaderKt6 {
    /**
     * The title is far longer than the header width, to exercise overflow. No navIcon is passed,
     * so Header's default is used.
     */
    @JvmField
    val lambda1: @Composable () -> Unit = {
        Header(
            title = "This is an example of a really long overflow name to demonstrate the over flow",
            actions = listOf(
                HeaderIconButton(icon = R.drawable.ic_ellipsis_v) { },
            )
        )
    }
}
