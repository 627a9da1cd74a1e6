package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object HeaderWithTabsSampleSurface {
    /**
     * Wraps HeaderWithTabsSample.content in a Surface so it draws on theme colours.
     */
    @JvmField
    val content: @Composable () -> Unit = {
        Surface(content = HeaderWithTabsSample.content)
    }
}
