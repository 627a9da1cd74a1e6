/*
 * Previews OCTextField at full width with an empty value and a placeholder loaded from string
 * resources.
 */
package com.qualalor.oncallformkit.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.qualalor.oncallformkit.R

/**
 * stringResource only works inside a composition, so this lambda must be invoked from composable
 * code.
 */
internal val ocTextFieldEmptySample: @Composable () -> Unit = {
  OCTextField(
      modifier = Modifier.fillMaxWidth(),
      "",
      placeholder = stringResource(R.string.ocf_enter_first_name),
  )
}
