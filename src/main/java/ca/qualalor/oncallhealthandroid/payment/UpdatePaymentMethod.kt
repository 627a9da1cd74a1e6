/*
 * Turns card details into a Stripe token, stores that token on the logged-in user, and reports the
 * outcome to an optional delegate. The expected order is getStripeToken, then
 * updateUserPaymentMethod with the token id given to completion, then an internal refetch of the
 * current user. Tokenization errors go to onPaymentInfoSystemError; server failures or a missing
 * user go to onPaymentInfoFailed.
 */
package ca.qualalor.oncallhealthandroid.payment

import ca.qualalor.oncallhealthandroid.api.UserAPI
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.api.UserService
import com.stripe.android.ApiResultCallback
import com.stripe.android.model.CardParams
import com.stripe.android.model.Token

interface UpdatePaymentMethod {
    val userProvider: UserProvider
    val userService: UserService
    val paymentCardManager: PaymentCardManager
    val updatePaymentMethodDelegate: UpdatePaymentMethodDelegate?

    fun getStripeToken(
        cardParams: CardParams,
        completion: (stripeToken: String) -> Unit
    ) {
        paymentCardManager.createCardToken(cardParams, object : ApiResultCallback<Token> {
            override fun onSuccess(result: Token) {
                completion(result.id)
            }

            // Completion is not called on error, so callers must rely on the delegate; if the
            // delegate is null, the error is dropped.
            override fun onError(e: Exception) {
                updatePaymentMethodDelegate?.onPaymentInfoSystemError(e)
            }
        })
    }

    fun updateUserPaymentMethod(cardToken: String) {
        // first set new Stripe token
        val user = userProvider.loggedInUser

        if (user != null) {
            userService.updateUserStripeToken(user.id, UserAPI.StripeBody(token = cardToken)) { result ->
                result.onSuccess {
                    updateUser()
                }.onFailure {
                    updatePaymentMethodDelegate?.onPaymentInfoFailed()
                }
            }
        } else {
            // no user, call failed callback
            updatePaymentMethodDelegate?.onPaymentInfoFailed()
        }
    }

    /**
     * Refetching replaces the cached user so its payment fields reflect the new token before
     * onPaymentSaved fires.
     */
    private fun updateUser() {
        userService.fetchCurrentUser() { result ->
            result.onSuccess { user ->
                userProvider.loggedInUser = user
                updatePaymentMethodDelegate?.onPaymentSaved()
            }.onFailure {
                updatePaymentMethodDelegate?.onPaymentInfoFailed()
            }
        }
    }
}
