package com.qualalor.oncallformkit.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Wraps formBottomLambda4 in a Surface, which is read when composed rather than at load.
 */
internal val formBottomLambda5: @Composable () -> Unit = {
  Surface(content = formBottomLambda4)
}
