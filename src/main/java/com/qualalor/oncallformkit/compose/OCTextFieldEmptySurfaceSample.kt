package com.qualalor.oncallformkit.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Surface around ocTextFieldEmptySample, resolved at composition rather than at file load.
 */
internal val ocTextFieldEmptySurfaceSample: @Composable () -> Unit = {
  Surface(content = ocTextFieldEmptySample)
}
