package com.qualalor.oncallformkit.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import com.qualalor.oncallformkit.R

/**
 * Differs from ocTextFieldEmptySample only by the password visual transformation. stringResource still needs a
 * composition.
 */
internal val ocTextFieldPasswordSample: @Composable () -> Unit = {
  OCTextField(
      modifier = Modifier.fillMaxWidth(),
      "",
      placeholder = stringResource(R.string.ocf_enter_first_name),
      visualTransformation = PasswordVisualTransformation(),
  )
}
