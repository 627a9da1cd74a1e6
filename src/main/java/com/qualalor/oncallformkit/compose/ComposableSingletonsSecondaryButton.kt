package com.qualalor.oncallformkit.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.qualalor.oncallformkit.R

// Shared composable content for the SecondaryButton previews; each SurfaceSample wraps the sample before it in a Surface.
object ComposableSingletonsSecondaryButtonKt {

    internal var nextSample: @Composable () -> Unit = {
        SecondaryButton(textRes = R.string.oncall_next)
    }

    /**
     * Surface supplies the background and content colour that the bare button lacks.
     */
    internal var nextSurfaceSample: @Composable () -> Unit = {
        Surface(content = nextSample)
    }

    /**
     * Disabled variant with the back label, next to the enabled next button above.
     */
    internal var backDisabledSample: @Composable () -> Unit = {
        SecondaryButton(
            textRes = R.string.ocf_back,
            enabled = false
        )
    }

    internal var backDisabledSurfaceSample: @Composable () -> Unit = {
        Surface(content = backDisabledSample)
    }
}
