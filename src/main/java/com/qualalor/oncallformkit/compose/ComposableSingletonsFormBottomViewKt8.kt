package com.qualalor.oncallformkit.compose

import androidx.compose.runtime.Composable

/**
 * Sample with submitButtonHidden set to true (exit button shown), so all four texts are supplied.
 */
internal val formBottomLambda6: @Composable () -> Unit = {
  FormBottomView(
      title = "Form 3 of 4",
      subtitle = "Optional form",
      submitButtonText = "Submit form",
      secondaryButtonText = "Exit",
      submitButtonHidden = true
  )
}
