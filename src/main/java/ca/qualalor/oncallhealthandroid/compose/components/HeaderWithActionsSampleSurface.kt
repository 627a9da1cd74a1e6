package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object HeaderWithActionsSampleSurface {
    /**
     * Surface supplies the theme's background and content colour around
     * HeaderWithActionsSample.content.
     */
    @JvmField
    val content: @Composable () -> Unit = {
        Surface(content = HeaderWithActionsSample.content)
    }
}
