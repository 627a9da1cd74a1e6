package com.qualalor.oncallformkit.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Surface around formBottomLambda6. It is read at composition, so file load order doesn't matter.
 */
internal val formBottomLambda7: @Composable () -> Unit = {
  Surface(content = formBottomLambda6)
}
