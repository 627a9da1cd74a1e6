package com.qualalor.oncallformkit.compose

import androidx.compose.runtime.Composable

/**
 * Sample with submitButtonHidden set to true (exit button shown), so all four texts are supplied.
 */
internal val formBottomSubmitHiddenSample: @Composable () -> Unit = {
  FormBottomView(
      title = "Form 3 of 4",
      subtitle = "Optional form",
      submitButtonText = "Submit form",
      secondaryButtonText = "Exit",
      submitButtonHidden = true
  )
}
