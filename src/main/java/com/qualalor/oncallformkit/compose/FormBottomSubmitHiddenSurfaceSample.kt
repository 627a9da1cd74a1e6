package com.qualalor.oncallformkit.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Surface around formBottomSubmitHiddenSample. It is read at composition, so file load order doesn't matter.
 */
internal val formBottomSubmitHiddenSurfaceSample: @Composable () -> Unit = {
  Surface(content = formBottomSubmitHiddenSample)
}
