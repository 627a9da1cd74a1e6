package com.qualalor.oncallformkit.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.qualalor.oncallformkit.R

/**
 * Top-level value, so this lambda is built once and reused. Padding comes before fillMaxWidth, so
 * the 60 dp sits outside the full-width area.
 */
val destructiveButtonPaddedDisabledSample: @Composable () -> Unit = {
    val modifier = Modifier
        .padding(60.dp)
        .fillMaxWidth()
    DestructiveButton(modifier, R.string.ocf_clear_signature, false, onClick = {})
}

val destructiveButtonPaddedDisabledSurfaceSample: @Composable () -> Unit = {
    Surface(content = destructiveButtonPaddedDisabledSample)
}

/**
 * onClick is left at its default.
 */
val destructiveButtonDisabledSample: @Composable () -> Unit = {
    DestructiveButton(
        Modifier,
        R.string.ocf_clear_signature,
        false
    )
}

val destructiveButtonDisabledSurfaceSample: @Composable () -> Unit = {
    Surface(content = destructiveButtonDisabledSample)
}
