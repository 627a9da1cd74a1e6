package com.qualalor.oncallformkit.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.qualalor.oncallformkit.R

// Shared composable content for the SecondaryButton previews; every even lambda wraps the previous one in a Surface.
object ComposableSingletonsSecondaryButtonKt {

    internal var lambda_1: @Composable () -> Unit = {
        SecondaryButton(textRes = R.string.oncall_next)
    }

    /**
     * Surface supplies the background and content colour that the bare button lacks.
     */
    internal var lambda_2: @Composable () -> Unit = {
        Surface(content = lambda_1)
    }

    /**
     * Disabled variant with the back label, next to the enabled next button above.
     */
    internal var lambda_3: @Composable () -> Unit = {
        SecondaryButton(
            textRes = R.string.ocf_back,
            enabled = false
        )
    }

    internal var lambda_4: @Composable () -> Unit = {
        Surface(content = lambda_3)
    }
}
