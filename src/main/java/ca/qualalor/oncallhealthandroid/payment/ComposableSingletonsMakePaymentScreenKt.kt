package ca.qualalor.oncallhealthandroid.payment

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.Currency

/**
 * Fixed sample states for MakePaymentScreen, all with a 400.0 USD balance and card digits 4242.
 * Each odd-numbered lambda builds one state, and the even-numbered lambda after it wraps that
 * state in a Surface so the screen draws on the Material background and content color. Only the
 * fields named in each state differ from the defaults.
 */
internal object ComposableSingletonsMakePaymentScreenKt {
  /**
   * Baseline state with no amount to pay and the default payment method.
   */
  internal val lambda1: @Composable () -> Unit = {
    MakePaymentScreen(
      uiState = MakePaymentUiState(
        userName = "Jordan Sample - Example Wellness (Organization Name)",
        balance = 400.0f,
        currency = Currency.USD,
        existingCardLastFourDigits = "4242",
      ),
    )
  }

  internal val lambda2: @Composable () -> Unit = {
    Surface(
      content = lambda1,
    )
  }

  /**
   * amountToPayString is a preformatted String, not a number, so the currency symbol and code are part
   * of the text and are not derived from currency.
   */
  internal val lambda3: @Composable () -> Unit = {
    MakePaymentScreen(
      uiState = MakePaymentUiState(
        userName = "Jordan Sample - Example Wellness (Organization Name)",
        balance = 400.0f,
        currency = Currency.USD,
        amountToPayString = "\$9.00 USD",
        existingCardLastFourDigits = "4242",
      ),
    )
  }

  internal val lambda4: @Composable () -> Unit = {
    Surface(
      content = lambda3,
    )
  }

  /**
   * Pay-full-balance state whose amount text equals the full balance: 400.0f shown as "$400.00
   * USD".
   */
  internal val lambda5: @Composable () -> Unit = {
    MakePaymentScreen(
      uiState = MakePaymentUiState(
        userName = "Jordan Sample - Example Wellness (Organization Name)",
        balance = 400.0f,
        currency = Currency.USD,
        amountToPayString = "\$400.00 USD",
        payFullBalance = true,
        existingCardLastFourDigits = "4242",
      ),
    )
  }

  internal val lambda6: @Composable () -> Unit = {
    Surface(
      content = lambda5,
    )
  }

  /**
   * NewCard is selected while existingCardLastFourDigits is still set, so saved-card digits and the new-card
   * choice are present at the same time.
   */
  internal val lambda7: @Composable () -> Unit = {
    MakePaymentScreen(
      uiState = MakePaymentUiState(
        userName = "Jordan Sample - Example Wellness (Organization Name)",
        balance = 400.0f,
        currency = Currency.USD,
        amountToPayString = "\$9.00 USD",
        paymentMethod = PaymentMethod.NewCard,
        existingCardLastFourDigits = "4242",
      ),
    )
  }

  internal val lambda8: @Composable () -> Unit = {
    Surface(
      content = lambda7,
    )
  }

  /**
   * Identical to lambda7 except saveNewCardAsDefaultPaymentMethod = true, which isolates the effect of that flag.
   */
  internal val lambda9: @Composable () -> Unit = {
    MakePaymentScreen(
      uiState = MakePaymentUiState(
        userName = "Jordan Sample - Example Wellness (Organization Name)",
        balance = 400.0f,
        currency = Currency.USD,
        amountToPayString = "\$9.00 USD",
        paymentMethod = PaymentMethod.NewCard,
        existingCardLastFourDigits = "4242",
        saveNewCardAsDefaultPaymentMethod = true,
      ),
    )
  }

  internal val lambda10: @Composable () -> Unit = {
    Surface(
      content = lambda9,
    )
  }

  /**
   * Identical to lambda7 except that showPaymentMethodSelection is passed explicitly as false.
   */
  internal val lambda11: @Composable () -> Unit = {
    MakePaymentScreen(
      uiState = MakePaymentUiState(
        userName = "Jordan Sample - Example Wellness (Organization Name)",
        balance = 400.0f,
        currency = Currency.USD,
        amountToPayString = "\$9.00 USD",
        showPaymentMethodSelection = false,
        paymentMethod = PaymentMethod.NewCard,
        existingCardLastFourDigits = "4242",
      ),
    )
  }

  internal val lambda12: @Composable () -> Unit = {
    Surface(
      content = lambda11,
    )
  }

  /**
   * Empty-amount error with no amount text given.
   */
  internal val lambda13: @Composable () -> Unit = {
    MakePaymentScreen(
      uiState = MakePaymentUiState(
        userName = "Jordan Sample - Example Wellness (Organization Name)",
        balance = 400.0f,
        currency = Currency.USD,
        amountToPayError = AmountToPayError.Empty,
        existingCardLastFourDigits = "4242",
      ),
    )
  }

  internal val lambda14: @Composable () -> Unit = {
    Surface(
      content = lambda13,
    )
  }

  /**
   * BelowMinimum error paired with the smallest nonzero amount text, "$0.01 USD".
   */
  internal val lambda15: @Composable () -> Unit = {
    MakePaymentScreen(
      uiState = MakePaymentUiState(
        userName = "Jordan Sample - Example Wellness (Organization Name)",
        balance = 400.0f,
        currency = Currency.USD,
        amountToPayString = "\$0.01 USD",
        amountToPayError = AmountToPayError.BelowMinimum,
        existingCardLastFourDigits = "4242",
      ),
    )
  }

  internal val lambda16: @Composable () -> Unit = {
    Surface(
      content = lambda15,
    )
  }

  /**
   * New card error shown while NewCard is selected.
   */
  internal val lambda17: @Composable () -> Unit = {
    MakePaymentScreen(
      uiState = MakePaymentUiState(
        userName = "Jordan Sample - Example Wellness (Organization Name)",
        balance = 400.0f,
        currency = Currency.USD,
        amountToPayString = "\$1.00 USD",
        paymentMethod = PaymentMethod.NewCard,
        existingCardLastFourDigits = "4242",
        showNewCardError = true,
      ),
    )
  }

  internal val lambda18: @Composable () -> Unit = {
    Surface(
      content = lambda17,
    )
  }
}
