package ca.qualalor.oncallhealthandroid.payment

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.Currency
import ca.qualalor.oncallhealthandroid.models.PaymentStatus

/**
 * PaymentResponseScreen takes plain arguments instead of a MakePaymentUiState. Each ...Content
 * lambda is wrapped in a Surface by the ...Preview lambda after it.
 */
internal object ComposableSingletonsPaymentResponseScreenKt {
  /**
   * Pending payment with an existing card ending in 1234.
   */
  internal val pendingExistingCardContent: @Composable () -> Unit = {
    PaymentResponseScreen(
      paymentStatus = PaymentStatus.PENDING,
      userName = "Jordan Sample - Example Wellness (Organization Name)",
      amountPaid = 400.0f,
      currency = Currency.USD,
      paymentMethod = PaymentMethod.ExistingCard,
      lastFourDigits = "1234",
    )
  }

  internal val pendingExistingCardPreview: @Composable () -> Unit = {
    Surface(
      content = pendingExistingCardContent,
    )
  }

  /**
   * Same as pendingExistingCardContent except for the payment method and digits (NewCard, 4242).
   */
  internal val pendingNewCardContent: @Composable () -> Unit = {
    PaymentResponseScreen(
      paymentStatus = PaymentStatus.PENDING,
      userName = "Jordan Sample - Example Wellness (Organization Name)",
      amountPaid = 400.0f,
      currency = Currency.USD,
      paymentMethod = PaymentMethod.NewCard,
      lastFourDigits = "4242",
    )
  }

  internal val pendingNewCardPreview: @Composable () -> Unit = {
    Surface(
      content = pendingNewCardContent,
    )
  }

  /**
   * Failed payment with lastFourDigits null, so the screen receives no card digits.
   */
  internal val failedNoDigitsContent: @Composable () -> Unit = {
    PaymentResponseScreen(
      paymentStatus = PaymentStatus.FAILED,
      userName = "Jordan Sample - Example Wellness (Organization Name)",
      amountPaid = 400.0f,
      currency = Currency.USD,
      paymentMethod = PaymentMethod.ExistingCard,
      lastFourDigits = null,
    )
  }

  internal val failedNoDigitsPreview: @Composable () -> Unit = {
    Surface(
      content = failedNoDigitsContent,
    )
  }
}
