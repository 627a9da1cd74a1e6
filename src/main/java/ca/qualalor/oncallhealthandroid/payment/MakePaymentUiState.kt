/*
 * Holds the payment screen's state in one immutable data class whose fields all have defaults, so
 * a no-argument call gives the starting state, and copy gives updated versions.
 */
package ca.qualalor.oncallhealthandroid.payment

import ca.qualalor.oncallhealthandroid.models.Currency
import com.stripe.android.model.CardParams

/**
 * The amount to pay is kept both as a Float and as a String, and the two are separate fields, so
 * they are not kept in sync here. amountToPayError, existingCardLastFourDigits and cardParams
 * default to null.
 */
data class MakePaymentUiState(
    val userName: String = "",
    val balance: Float = 0.0f,
    val currency: Currency = Currency.CAD,
    val statementId: String = "",
    val paymentAttemptId: String = "",
    val screen: PaymentScreen = PaymentScreen.MakePayment,
    val amountToPay: Float = 0.0f,
    val amountToPayString: String = "",
    val amountToPayError: AmountToPayError? = null,
    val payFullBalance: Boolean = false,
    val showPaymentMethodSelection: Boolean = true,
    val paymentMethod: PaymentMethod = PaymentMethod.ExistingCard,
    val existingCardLastFourDigits: String? = null,
    val cardParams: CardParams? = null,
    val showNewCardError: Boolean = false,
    val saveNewCardAsDefaultPaymentMethod: Boolean = false,
)
