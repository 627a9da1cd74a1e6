/*
 * Holds one composable lambda, loadingIndicator, that draws FullScreenLoadingIndicator with no
 * arguments and nothing else.
 */
package ca.qualalor.oncallhealthandroid.payment

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.compose.components.FullScreenLoadingIndicator

internal object ComposableSingletonsMakePaymentActivityKt {
  internal val loadingIndicator: @Composable () -> Unit = {
    FullScreenLoadingIndicator()
  }
}
