package com.qualalor.oncallformkit.compose

import androidx.compose.runtime.Composable
import com.qualalor.oncallformkit.R

internal object DestructiveButtonTextOnlySample {

    /**
     * textRes takes a string resource id, not literal text.
     */
    val content: @Composable() () -> Unit = @Composable {
        DestructiveButton(
            textRes = R.string.ocf_clear_signature
        )
    }
}
