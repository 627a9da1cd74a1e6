/*
 * Runs a statement payment screen as a ViewModel. Each UI event method replaces the single
 * MakePaymentUiState held in a MutableStateFlow with an updated copy, and the UI reads it through
 * uiState. onInit must run first, because it loads card info and stores the balance, currency,
 * statement id and attempt id that later steps read. The typed amount is checked on every change,
 * review checks the amount and then the card, and onPayClick pays directly, pays with a one-off
 * card token, or saves the new card first. The failures handled here end on a PaymentResponse
 * screen with FAILED status.
 */
package ca.qualalor.oncallhealthandroid.payment

import androidx.lifecycle.ViewModel
import ca.qualalor.oncallhealthandroid.api.GmpPaymentsApi
import ca.qualalor.oncallhealthandroid.api.GmpPaymentsService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.api.UserService
import ca.qualalor.oncallhealthandroid.helpers.formatWithCurrency
import ca.qualalor.oncallhealthandroid.models.Currency
import ca.qualalor.oncallhealthandroid.models.PaymentStatus
import com.stripe.android.model.CardParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class MakePaymentViewModel(
    override val userService: UserService,
    override val userProvider: UserProvider,
    override val paymentCardManager: PaymentCardManager,
    private val gmpPaymentsService: GmpPaymentsService,
) : ViewModel(), UpdatePaymentMethod, UpdatePaymentMethodDelegate {

    /**
     * The view model is its own delegate, so the outcomes of saving a card arrive in the override
     * callbacks below.
     */
    override var updatePaymentMethodDelegate: UpdatePaymentMethodDelegate = this

    /**
     * Only this class writes the state; uiState exposes it read-only.
     */
    private val _uiState = MutableStateFlow(MakePaymentUiState())
    val uiState: StateFlow<MakePaymentUiState> = _uiState

    fun onInit(userName: String, balance: Float, currency: Currency, statementId: String, paymentAttemptId: String) {
        // The loading screen stays up until the card-info callback fills in the rest of the state.
        _uiState.update { it.copy(screen = PaymentScreen.Loading) }

        userService.getUserCreditCardInfo { result ->
            result.onSuccess { defaultCardId ->
                val hasSavedCard = userProvider.loggedInUser?.stripeCustomerId.isNullOrEmpty().not()
                _uiState.update {
                    it.copy(
                        userName = userName,
                        balance = balance,
                        currency = currency,
                        statementId = statementId,
                        paymentAttemptId = paymentAttemptId,
                        screen = PaymentScreen.MakePayment,
                        showPaymentMethodSelection = hasSavedCard,
                        paymentMethod = if (hasSavedCard) PaymentMethod.ExistingCard else PaymentMethod.NewCard,
                        existingCardLastFourDigits = defaultCardId,
                    )
                }
            }

            // If card info can't be loaded, the screen still opens with only new-card entry, and
            // existingCardLastFourDigits keeps its previous value.
            result.onFailure {
                _uiState.update {
                    it.copy(
                        userName = userName,
                        balance = balance,
                        currency = currency,
                        statementId = statementId,
                        paymentAttemptId = paymentAttemptId,
                        screen = PaymentScreen.MakePayment,
                        showPaymentMethodSelection = false,
                        paymentMethod = PaymentMethod.NewCard,
                    )
                }
            }
        }
    }

    fun onAmountToPayStringChange(amountToPayStringRaw: String) {
        // A rejected edit returns without touching state, so the field keeps its previous text.
        // Any character other than a digit or '.' is refused, including '-' and ','.
        if (amountToPayStringRaw.any { !it.isDigit() && it != '.' }) {
            return
        } else if (amountToPayStringRaw.fold(initial = 0) { acc, char -> if (char == '.') acc + 1 else acc } > 1) {
            return
        } else if (amountToPayStringRaw.split('.').getOrNull(1)?.let { it.length > 2 } == true) {
            return
        }

        // Valid but unparsable text such as "" or "." gives 0f. The number is capped at the
        // balance while the typed text is kept, so "500" with a balance of 120 stores amountToPay
        // 120 and text "500".
        _uiState.update {
            it.copy(
                amountToPay = (amountToPayStringRaw.toFloatOrNull() ?: 0f).coerceAtMost(it.balance),
                amountToPayString = amountToPayStringRaw,
                amountToPayError = null,
            )
        }
    }

    fun onAmountToPayTextFieldFocusChange(isFocused: Boolean) {
        _uiState.update {
            it.copy(
                amountToPayString = when {
                    // A zero amount shows an empty field whether or not it has focus.
                    it.amountToPay == 0f -> {
                        ""
                    }

                    // An amount of 12.5 shows as "12.50" when focused, which passes the
                    // two-decimal check in onAmountToPayStringChange.
                    isFocused -> {
                        // Editable text must use '.' as decimal separator to pass input validation
                        String.format(java.util.Locale.US, "%.2f", it.amountToPay)
                    }

                    else -> {
                        // Without focus, the field shows the amount formatted for the state's
                        // currency.
                        it.amountToPay.formatWithCurrency(it.currency)
                    }
                },
            )
        }
    }

    fun onCheckPayFullBalance(payFullBalance: Boolean) {
        _uiState.update {
            it.copy(
                amountToPay = if (payFullBalance) it.balance else it.amountToPay,
                amountToPayString = if (payFullBalance) it.balance.formatWithCurrency(it.currency) else it.amountToPayString,
                amountToPayError = null,
                payFullBalance = payFullBalance,
            )
        }
    }

    fun onSelectPaymentMethod(paymentMethod: PaymentMethod) {
        _uiState.update { it.copy(paymentMethod = paymentMethod) }
    }

    fun onCardParamsChange(cardParams: CardParams?) {
        // Any card change clears the missing-card error set by onReviewClick.
        _uiState.update { it.copy(cardParams = cardParams, showNewCardError = false) }
    }

    fun onCheckSaveAsDefaultPaymentMethod(saveNewCardAsDefaultPaymentMethod: Boolean) {
        _uiState.update { it.copy(saveNewCardAsDefaultPaymentMethod = saveNewCardAsDefaultPaymentMethod) }
    }

    fun onReviewClick() {
        // The amount is checked before the card. 0 gives Empty, and 0.5 gives BelowMinimum because
        // 0f..<1f covers 0 up to but not including 1; 0 itself is already caught by the first
        // branch.
        val amountError = when {
            _uiState.value.amountToPay == 0f -> {
                AmountToPayError.Empty
            }

            (0f..<1f).contains(_uiState.value.amountToPay) -> {
                AmountToPayError.BelowMinimum
            }

            else -> {
                null
            }
        }
        // The error is always written, so a valid amount clears an earlier error.
        _uiState.update { it.copy(amountToPayError = amountError) }

        if (amountError != null) {
            return
        }

        // Only new-card payments need card details; an existing card goes straight to review.
        if (_uiState.value.paymentMethod == PaymentMethod.NewCard && _uiState.value.cardParams == null) {
            _uiState.update { it.copy(showNewCardError = true) }
            return
        }

        _uiState.update { it.copy(screen = PaymentScreen.ReviewPayment) }
    }

    fun onBackClick() {
        // Returns from review to the entry screen with every entered value kept.
        _uiState.update { it.copy(screen = PaymentScreen.MakePayment) }
    }

    fun onPayClick() {
        // Loading is set before branching, so the null-cardParams case below has to move off it
        // explicitly.
        _uiState.update { it.copy(screen = PaymentScreen.Loading) }

        if (_uiState.value.paymentMethod == PaymentMethod.NewCard) {
            // When saving is chosen, the token goes to updateUserPaymentMethod, and the payment is
            // made from onPaymentSaved if that callback fires. Otherwise the token is sent once
            // with the payment.
            _uiState.value.cardParams?.let { cardParams ->
                getStripeToken(cardParams) { cardToken ->
                    if (_uiState.value.saveNewCardAsDefaultPaymentMethod) {
                        updateUserPaymentMethod(cardToken)
                    } else {
                        payStatement(cardToken = cardToken)
                    }
                }
            } ?: run {
                _uiState.update { it.copy(screen = PaymentScreen.PaymentResponse(paymentStatus = PaymentStatus.FAILED)) }
            }
        } else {
            // Existing-card payments send no token.
            payStatement()
        }
    }

    // UpdatePaymentMethodDelegate Callbacks
    override fun onPaymentSaved() {
        // The inherited handling runs first. payStatement gets no token here because, with saving
        // chosen, it would send none anyway.
        super.onPaymentSaved()

        payStatement()
    }
    override fun onPaymentInfoFailed() {
        super.onPaymentInfoFailed()

        // Both failure callbacks end on the FAILED result screen after the inherited handling.
        _uiState.update { it.copy(screen = PaymentScreen.PaymentResponse(paymentStatus = PaymentStatus.FAILED)) }
    }
    override fun onPaymentInfoSystemError(e: Exception) {
        super.onPaymentInfoSystemError(e)

        _uiState.update { it.copy(screen = PaymentScreen.PaymentResponse(paymentStatus = PaymentStatus.FAILED)) }
    }

    private fun payStatement(cardToken: String? = null) {
        // Reads the statementId and paymentAttemptId set by onInit and the amountToPay set by the
        // amount handlers. temporaryStripeToken is sent only for a new card that is not being
        // saved; an existing card or a saved card pays with null.
        gmpPaymentsService.payStatement(paymentBody = GmpPaymentsApi.PaymentBody(statement = _uiState.value.statementId, amount = _uiState.value.amountToPay, paymentAttempt = _uiState.value.paymentAttemptId, temporaryStripeToken = if (_uiState.value.paymentMethod == PaymentMethod.NewCard && _uiState.value.saveNewCardAsDefaultPaymentMethod.not()) cardToken else null)) {
            // The result screen shows whatever status the service returns, which need not be a
            // success.
            it.onSuccess { response ->
                _uiState.update { it.copy(screen = PaymentScreen.PaymentResponse(paymentStatus = response.status)) }
            }

            it.onFailure {
                _uiState.update { it.copy(screen = PaymentScreen.PaymentResponse(paymentStatus = PaymentStatus.FAILED)) }
            }
        }
    }
}
