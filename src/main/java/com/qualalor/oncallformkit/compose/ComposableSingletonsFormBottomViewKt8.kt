package com.qualalor.oncallformkit.compose

import androidx.compose.runtime.Composable

/**
 * Sample with showSecondaryCTA set to true, so all four texts are supplied.
 */
internal val formBottomLambda6: @Composable () -> Unit = {
  FormBottomView(
      statusText = "Form 3 of 4",
      labelText = "Optional form",
      ctaText = "Submit form",
      secondaryCTAText = "Exit",
      showSecondaryCTA = true
  )
}
