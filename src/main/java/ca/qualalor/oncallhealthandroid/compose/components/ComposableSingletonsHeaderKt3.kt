package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object ComposableSingletonsHeaderKt3 {
    /**
     * Surface supplies the theme's background and content colour around
     * ComposableSingletonsHeaderKt2.lambda1.
     */
    @JvmField
    val lambda2: @Composable () -> Unit = {
        Surface(content = ComposableSingletonsHeaderKt2.lambda1)
    }
}
