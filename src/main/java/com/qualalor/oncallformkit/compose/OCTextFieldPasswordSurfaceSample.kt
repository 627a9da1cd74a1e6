package com.qualalor.oncallformkit.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Surface around ocTextFieldPasswordSample, resolved only when composed.
 */
internal val ocTextFieldPasswordSurfaceSample: @Composable () -> Unit = {
  Surface(content = ocTextFieldPasswordSample)
}
