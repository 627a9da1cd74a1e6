package com.qualalor.oncallformkit.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Surface around ocTextFieldLambda3, resolved only when composed.
 */
internal val ocTextFieldLambda4: @Composable () -> Unit = {
  Surface(content = ocTextFieldLambda3)
}
