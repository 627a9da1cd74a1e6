/*
 * Lets a user add or replace a payment card. onCreate inflates the layout, draws a Compose header,
 * reads two intent extras to choose which texts and sections show, then connects the card field to
 * the save button. Saving asks PaymentViewModel for a Stripe token built from the card params,
 * then passes that token to updateUserPaymentMethod. The activity hands itself to the view model
 * and implements UpdatePaymentMethodDelegate; its callbacks clear the button's loading state and
 * either finish with RESULT_OK or show a snackbar.
 */
package ca.qualalor.oncallhealthandroid.profile.payment

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.activities.OCActivity
import ca.qualalor.oncallhealthandroid.api.OnCallRequest
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.api.UserService
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.databinding.ActivityPaymentBinding
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import ca.qualalor.oncallhealthandroid.helpers.hideKeyboard
import ca.qualalor.oncallhealthandroid.payment.PaymentCardManager
import ca.qualalor.oncallhealthandroid.payment.UpdatePaymentMethodDelegate
import org.koin.android.ext.android.getKoinScope

class PaymentActivity: OCActivity(), UpdatePaymentMethodDelegate {

    private lateinit var binding: ActivityPaymentBinding

    private var isPaymentInvalid = false
    /**
     * Starts false and is assigned only in showHideViews, which onCreate calls after setting the
     * header content. The header and onBackPressed both read it.
     */
    internal var allowedToSkip = false


    private val userService: UserService by lazy { getKoinScope().get() }
    private val userProvider: UserProvider by lazy { getKoinScope().get() }
    private val paymentCardManager: PaymentCardManager by lazy { getKoinScope().get() }
    /**
     * The factory ignores modelClass and always builds a PaymentViewModel, with an unchecked cast
     * to T. Building it first resolves the lazy Koin services and passes this activity as the last
     * argument.
     */
    internal val viewModel: PaymentViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {

                return PaymentViewModel(
                    userService,
                    userProvider,
                    paymentCardManager,
                    this@PaymentActivity) as T
            }
        }
    }

    private val whitelabelHelper: WhitelabelHelper by lazy { getKoinScope().get() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.header.setContent {
            WhitelabelTheme(whitelabelHelper) {

                // A skippable screen gets the neutral title and a back chevron. A required one
                // gets the "required" title and no back button.
                val headerTitle = if (allowedToSkip) {
                    getString(R.string.payment_information)
                } else {
                    getString(R.string.payment_info_required)
                }

                Header(title = headerTitle, backButton = if (allowedToSkip) HeaderIconButton(
                    R.drawable.ic_chevron_left, onClick = { onBackPressed() })
                else null)
            }
        }

        showHideViews(binding)
        setUpStripeView(binding)
    }

    private fun showHideViews(binding: ActivityPaymentBinding) {

        // The default is true, so an intent without this extra makes the screen skippable and
        // keeps the sign-out section hidden.
        allowedToSkip = intent.getBooleanExtra(ALLOWED_TO_SKIP, true)

        if (!allowedToSkip) {
            binding.signOutSection.visibility = View.VISIBLE
            binding.signOut.setOnClickListener {
                signOut()
            }
        }

        // An invalid payment takes precedence over the saved-card check, so in that case the
        // has-payment title, text and divider are never made visible here.
        isPaymentInvalid = intent.getBooleanExtra(IS_PAYMENT_INVALID, false)
        if (isPaymentInvalid) {
            binding.apply {
                addUpdatePaymentTitle.setText(R.string.update_payment_info)
                addUpdatePaymentDisclaimer.setText(R.string.your_payment_failed_to_process)
            }
        } else {

            // USER HAS ADDED A PAYMENT CARD
            val hasPaymentMethod = viewModel.hasPaymentInfo
            if (hasPaymentMethod) {
                binding.apply {
                    hasPaymentTitle.visibility = View.VISIBLE
                    hasPaymentText.visibility = View.VISIBLE
                    hasPaymentDivider.visibility = View.VISIBLE

                    addUpdatePaymentTitle.setText(R.string.update_payment_info)
                    // Joins the card disclaimer and the new-card prompt with a single space.
                    addUpdatePaymentDisclaimer.setText(getString(R.string.credit_card_disclaimer) + " " + getString(R.string.enter_new_payment_info))
                }
            } else {
                // USER HAS NOT ADDED A PAYMENT CARD
                binding.apply {
                    addUpdatePaymentTitle.setText(R.string.add_payment_info)
                    addUpdatePaymentDisclaimer.setText(R. string.credit_card_disclaimer)
                }
            }
        }
    }

    private fun signOut() {

        // The toast is hidden as soon as logout returns.
        binding.loadingToast.show()

        OnCallRequest.logout(applicationContext, userProvider)

        binding.loadingToast.hide()
    }

    private fun setUpStripeView(binding: ActivityPaymentBinding) {

        binding.apply {
            stripeField.postalCodeEnabled = false

            // The save button stays enabled only while the card field reports a valid card.
            stripeField.setCardValidCallback { isValid, invalidFields ->
                saveButton.isEnabled = isValid
            }

            saveButton.setButtonOnClickListener {
                this@PaymentActivity.hideKeyboard()
                // If cardParams is null, the tap does nothing and the button never enters its
                // loading state.
                val cardParams = stripeField.cardParams

                if (cardParams != null) {
                    saveButton.setLoading(true)
                    // The token request and the payment update run in sequence. The button stays
                    // loading until one of the three delegate callbacks below resets it.
                    viewModel.getStripeToken(cardParams) { stripeToken ->
                        viewModel.updateUserPaymentMethod(stripeToken)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // On a required screen, back is swallowed, so the user cannot leave without saving a card
        // or signing out.
        if (allowedToSkip) super.onBackPressed()
    }

    override fun onPaymentSaved() {
        binding.saveButton.setLoading(false)
        // RESULT_OK tells the caller a card was saved before the screen closes.
        setResult(RESULT_OK)
        finish()
    }

    override fun onPaymentInfoFailed() {
        binding.saveButton.setLoading(false)
        displaySnackbar(getString(R.string.payment_info_failed))
    }

    override fun onPaymentInfoSystemError(e: Exception) {
        binding.saveButton.setLoading(false)
        // A null localized message clears the loading state but shows no snackbar.
        e.localizedMessage?.let {
            displaySnackbar(it)
        }
    }

    companion object {
        /**
         * Intent extra keys that callers set to control skipping and the invalid-payment wording.
         */
        const val ALLOWED_TO_SKIP = "allowedToSkip"
        const val IS_PAYMENT_INVALID = "isPaymentInvalid"
    }

}
