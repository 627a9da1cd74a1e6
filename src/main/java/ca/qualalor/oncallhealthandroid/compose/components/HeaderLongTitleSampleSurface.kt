package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object HeaderLongTitleSampleSurface {
    /**
     * Surface provides the theme background and content colour for
     * HeaderLongTitleSample.content.
     */
    @JvmField
    val content: @Composable () -> Unit = {
        Surface(content = HeaderLongTitleSample.content)
    }
}
