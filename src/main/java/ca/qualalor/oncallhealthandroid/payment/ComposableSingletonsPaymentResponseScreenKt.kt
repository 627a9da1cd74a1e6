package ca.qualalor.oncallhealthandroid.payment

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.Currency
import ca.qualalor.oncallhealthandroid.models.PaymentStatus

/**
 * PaymentResponseScreen takes plain arguments instead of a MakePaymentUiState. Each odd-numbered
 * lambda is wrapped in a Surface by the lambda after it.
 */
internal object ComposableSingletonsPaymentResponseScreenKt {
  /**
   * Pending payment with an existing card ending in 1234.
   */
  internal val lambda1: @Composable () -> Unit = {
    PaymentResponseScreen(
      paymentStatus = PaymentStatus.PENDING,
      userName = "Jordan Sample - Example Wellness (Organization Name)",
      amountPaid = 400.0f,
      currency = Currency.USD,
      paymentMethod = PaymentMethod.ExistingCard,
      lastFourDigits = "1234",
    )
  }

  internal val lambda2: @Composable () -> Unit = {
    Surface(
      content = lambda1,
    )
  }

  /**
   * Same as lambda1 except for the payment method and digits (NewCard, 4242).
   */
  internal val lambda3: @Composable () -> Unit = {
    PaymentResponseScreen(
      paymentStatus = PaymentStatus.PENDING,
      userName = "Jordan Sample - Example Wellness (Organization Name)",
      amountPaid = 400.0f,
      currency = Currency.USD,
      paymentMethod = PaymentMethod.NewCard,
      lastFourDigits = "4242",
    )
  }

  internal val lambda4: @Composable () -> Unit = {
    Surface(
      content = lambda3,
    )
  }

  /**
   * Failed payment with lastFourDigits null, so the screen receives no card digits.
   */
  internal val lambda5: @Composable () -> Unit = {
    PaymentResponseScreen(
      paymentStatus = PaymentStatus.FAILED,
      userName = "Jordan Sample - Example Wellness (Organization Name)",
      amountPaid = 400.0f,
      currency = Currency.USD,
      paymentMethod = PaymentMethod.ExistingCard,
      lastFourDigits = null,
    )
  }

  internal val lambda6: @Composable () -> Unit = {
    Surface(
      content = lambda5,
    )
  }
}
