package ca.qualalor.oncallhealthandroid.payment

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.Currency

/**
 * Fixed sample states for MakePaymentScreen, all with a 400.0 USD balance and card digits 4242.
 * Each ...Content lambda builds one state, and the ...Preview lambda after it wraps that
 * state in a Surface so the screen draws on the Material background and content color. Only the
 * fields named in each state differ from the defaults.
 */
internal object ComposableSingletonsMakePaymentScreenKt {
  /**
   * Baseline state with no amount to pay and the default payment method.
   */
  internal val defaultContent: @Composable () -> Unit = {
    MakePaymentScreen(
      uiState = MakePaymentUiState(
        userName = "Jordan Sample - Example Wellness (Organization Name)",
        balance = 400.0f,
        currency = Currency.USD,
        existingCardLastFourDigits = "4242",
      ),
    )
  }

  internal val defaultPreview: @Composable () -> Unit = {
    Surface(
      content = defaultContent,
    )
  }

  /**
   * amountToPayString is a preformatted String, not a number, so the currency symbol and code are part
   * of the text and are not derived from currency.
   */
  internal val filledAmountContent: @Composable () -> Unit = {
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

  internal val filledAmountPreview: @Composable () -> Unit = {
    Surface(
      content = filledAmountContent,
    )
  }

  /**
   * Pay-full-balance state whose amount text equals the full balance: 400.0f shown as "$400.00
   * USD".
   */
  internal val payFullBalanceContent: @Composable () -> Unit = {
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

  internal val payFullBalancePreview: @Composable () -> Unit = {
    Surface(
      content = payFullBalanceContent,
    )
  }

  /**
   * NewCard is selected while existingCardLastFourDigits is still set, so saved-card digits and the new-card
   * choice are present at the same time.
   */
  internal val newCardContent: @Composable () -> Unit = {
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

  internal val newCardPreview: @Composable () -> Unit = {
    Surface(
      content = newCardContent,
    )
  }

  /**
   * Identical to newCardContent except saveNewCardAsDefaultPaymentMethod = true, which isolates the effect of that flag.
   */
  internal val newCardSaveAsDefaultContent: @Composable () -> Unit = {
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

  internal val newCardSaveAsDefaultPreview: @Composable () -> Unit = {
    Surface(
      content = newCardSaveAsDefaultContent,
    )
  }

  /**
   * Identical to newCardContent except that showPaymentMethodSelection is passed explicitly as false.
   */
  internal val newCardNoMethodSelectionContent: @Composable () -> Unit = {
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

  internal val newCardNoMethodSelectionPreview: @Composable () -> Unit = {
    Surface(
      content = newCardNoMethodSelectionContent,
    )
  }

  /**
   * Empty-amount error with no amount text given.
   */
  internal val emptyErrorContent: @Composable () -> Unit = {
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

  internal val emptyErrorPreview: @Composable () -> Unit = {
    Surface(
      content = emptyErrorContent,
    )
  }

  /**
   * BelowMinimum error paired with the smallest nonzero amount text, "$0.01 USD".
   */
  internal val belowMinimumErrorContent: @Composable () -> Unit = {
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

  internal val belowMinimumErrorPreview: @Composable () -> Unit = {
    Surface(
      content = belowMinimumErrorContent,
    )
  }

  /**
   * New card error shown while NewCard is selected.
   */
  internal val newCardErrorContent: @Composable () -> Unit = {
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

  internal val newCardErrorPreview: @Composable () -> Unit = {
    Surface(
      content = newCardErrorContent,
    )
  }
}
