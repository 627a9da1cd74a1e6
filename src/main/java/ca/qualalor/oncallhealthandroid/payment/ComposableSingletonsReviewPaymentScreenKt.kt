/*
 * Supplies fixed composable lambdas for ReviewPaymentScreen states and a payment notice Text. Each
 * ...Content lambda builds one MakePaymentUiState with a 400.0 USD balance and a 9.0 amount, and
 * the ...Preview lambda after it wraps that content in a Surface. The notice lambda is separate
 * and builds its text only from string resources.
 */
package ca.qualalor.oncallhealthandroid.payment

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.materialColorPrimaryDark
import ca.qualalor.oncallhealthandroid.models.Currency
import com.stripe.android.model.CardParams

internal object ComposableSingletonsReviewPaymentScreenKt {
  /**
   * The three string resources are resolved in the current composition and joined with single
   * spaces into one Text, so the notice wraps as a single paragraph. It uses 15sp text with a 22sp
   * line height and 16dp padding on every side.
   */
  internal val paymentNoticeText: @Composable () -> Unit = {
    Text(
      text = "${stringResource(R.string.payment_made_towards_active_balance)} ${stringResource(R.string.may_only_make_one_payment)} ${stringResource(R.string.contact_agency_directly)}",
      modifier = Modifier.padding(16.dp),
      color = materialColorPrimaryDark,
      fontSize = 15.sp,
      lineHeight = 22.sp,
    )
  }

  /**
   * amountToPay 9.0f agrees with the "$9.00 USD" text. The existing card is identified only by
   * existingCardLastFourDigits.
   */
  internal val existingCardContent: @Composable () -> Unit = {
    ReviewPaymentScreen(
      uiState = MakePaymentUiState(
        userName = "Jordan Sample - Example Wellness (Organization Name)",
        balance = 400.0f,
        currency = Currency.USD,
        amountToPay = 9.0f,
        amountToPayString = "\$9.00 USD",
        paymentMethod = PaymentMethod.ExistingCard,
        existingCardLastFourDigits = "1234",
      ),
    )
  }

  /**
   * The Surface gives the existing-card state the Material background and content color that the
   * bare content lambda lacks.
   */
  internal val existingCardPreview: @Composable () -> Unit = {
    Surface(
      content = existingCardContent,
    )
  }

  /**
   * For a new card, existingCardLastFourDigits is null and the card details come from CardParams instead:
   * number, expiry month 2, expiry year 2044 and CVC, in Stripe's constructor order.
   */
  internal val newCardContent: @Composable () -> Unit = {
    ReviewPaymentScreen(
      uiState = MakePaymentUiState(
        userName = "Jordan Sample - Example Wellness (Organization Name)",
        balance = 400.0f,
        currency = Currency.USD,
        amountToPay = 9.0f,
        amountToPayString = "\$9.00 USD",
        paymentMethod = PaymentMethod.NewCard,
        existingCardLastFourDigits = null,
        cardParams = CardParams("4242424242424242", 2, 2044, "123"),
      ),
    )
  }

  /**
   * This does the same for the new-card state, so both review previews draw on the same Surface
   * defaults.
   */
  internal val newCardPreview: @Composable () -> Unit = {
    Surface(
      content = newCardContent,
    )
  }
}
