package com.qualalor.oncallformkit.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Wraps formBottomDefaultsInstance in a Surface, which is read when composed rather than at load.
 */
internal val formBottomDefaultsSurfaceSample: @Composable () -> Unit = {
  Surface(content = formBottomDefaultsInstance)
}
