/*
 * Opens a payment flow from intent extras, hands them to MakePaymentViewModel, and renders
 * whichever screen the view model's uiState names. User actions on each screen are routed back to
 * view model methods, which update uiState and so switch screens. Closing from the payment
 * response screen reports RESULT_OK. Closing from the make-payment or review screen finishes
 * without setting a result.
 */
package ca.qualalor.oncallhealthandroid.payment

import android.app.Activity
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.colorResource
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.models.Currency
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MakePaymentActivity : ComponentActivity() {
    private val whitelabelHelper: WhitelabelHelper by inject()
    /**
     * Obtained through Koin's viewModel delegate, so the instance is tied to this activity's
     * ViewModelStore rather than created fresh on each onCreate.
     */
    private val viewModel: MakePaymentViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras fall back to defaults: empty strings for the user name and both IDs, and
        // 0f for the balance.
        val userName = intent.getStringExtra(EXTRA_USER_NAME) ?: ""
        val balance = intent.getFloatExtra(EXTRA_BALANCE, 0f)
        // The safe cast also yields USD when the extra exists but is not a Currency.
        val currency = (intent.getSerializableExtra(EXTRA_CURRENCY) as? Currency) ?: Currency.USD
        val statementId = intent.getStringExtra(EXTRA_STATEMENT_ID) ?: ""
        val paymentAttemptId = intent.getStringExtra(EXTRA_PAYMENT_ATTEMPT_ID) ?: ""
        // The extras reach the view model through onInit on every onCreate, before setContent
        // starts reading uiState.
        viewModel.onInit(userName, balance, currency, statementId, paymentAttemptId)
        setContent {
            WhitelabelTheme(whitelabelHelper) {
                // collectAsState turns the view model's state stream into Compose state, so each
                // new emission recomposes and can switch the branch below.
                val state by viewModel.uiState.collectAsState()
                // Binding the subject lets the PaymentResponse branch read screen.paymentStatus
                // through a smart cast. Any screen value not matched here renders nothing.
                when (val screen = state.screen) {
                    is PaymentScreen.MakePayment ->
                        MakePaymentScreen(
                            uiState = state,
                            onCloseClick = ::finish,
                            onAmountToPayTextFieldChange = viewModel::onAmountToPayStringChange,
                            onAmountToPayTextFieldFocusChange = viewModel::onAmountToPayTextFieldFocusChange,
                            onCheckPayFullBalance = viewModel::onCheckPayFullBalance,
                            onSelectPaymentMethod = viewModel::onSelectPaymentMethod,
                            onCardParamsChange = viewModel::onCardParamsChange,
                            onCheckSaveAsDefaultPaymentMethod = viewModel::onCheckSaveAsDefaultPaymentMethod,
                            onReviewClick = viewModel::onReviewClick
                        )
                    is PaymentScreen.ReviewPayment ->
                        ReviewPaymentScreen(
                            uiState = state,
                            onCloseClick = ::finish,
                            onBackClick = viewModel::onBackClick,
                            onPayClick = viewModel::onPayClick
                        )
                    is PaymentScreen.Loading ->
                        Surface(
                            color = colorResource(id = R.color.background),
                            content = ComposableSingletonsMakePaymentActivityKt.loadingIndicator
                        )
                    is PaymentScreen.PaymentResponse -> {
                        // System back on the result screen does the same as its onCloseClick: it reports
                        // RESULT_OK before finishing. On the other screens back finishes without
                        // calling setResult, so the caller gets RESULT_CANCELED.
                        BackHandler {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }

                        // The status comes from the screen object itself. The amount, currency and
                        // method come from the shared uiState.
                        val paymentStatus = screen.paymentStatus
                        PaymentResponseScreen(
                            paymentStatus = paymentStatus,
                            userName = state.userName,
                            amountPaid = state.amountToPay,
                            currency = state.currency,
                            paymentMethod = state.paymentMethod,
                            lastFourDigits = if (
                                state.paymentMethod == PaymentMethod.ExistingCard
                            ) {
                                // For a saved card the stored digits are shown. Otherwise they
                                // come from the entered card params, which is null when no params
                                // exist.
                                state.existingCardLastFourDigits
                            } else {
                                state.cardParams?.last4
                            },
                            onCloseClick = {
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Callers must use these keys when building the intent. The balance is read as a Float and the
     * currency as a Serializable Currency, so extras stored under other types fall back to the
     * defaults above.
     */
    companion object {
        const val EXTRA_USER_NAME = "userName"
        const val EXTRA_BALANCE = "balance"
        const val EXTRA_CURRENCY = "currency"
        const val EXTRA_STATEMENT_ID = "statementId"
        const val EXTRA_PAYMENT_ATTEMPT_ID = "paymentAttemptId"
    }
}
