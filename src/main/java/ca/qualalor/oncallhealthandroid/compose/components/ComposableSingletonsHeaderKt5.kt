package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object ComposableSingletonsHeaderKt5 {
    /**
     * Wraps ComposableSingletonsHeaderKt4.lambda1 in a Surface so it draws on theme colours.
     */
    @JvmField
    val lambda2: @Composable () -> Unit = {
        Surface(content = ComposableSingletonsHeaderKt4.lambda1)
    }
}
