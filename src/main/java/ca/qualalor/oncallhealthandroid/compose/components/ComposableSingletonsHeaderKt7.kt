package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object ComposableSingletonsHeaderKt7 {
    /**
     * Surface provides the theme background and content colour for
     * ComposableSingletonsHeaderKt6.lambda1.
     */
    @JvmField
    val lambda2: @Composable () -> Unit = {
        Surface(content = ComposableSingletonsHeaderKt6.lambda1)
    }
}
