/*
 * Adapts a Stripe client to PaymentCardManager by passing each card token request straight
 * through, so the Stripe callback receives the success or error itself.
 */
package ca.qualalor.oncallhealthandroid.payment

import com.stripe.android.ApiResultCallback
import com.stripe.android.Stripe
import com.stripe.android.model.CardParams
import com.stripe.android.model.Token

class StripePaymentCardManager(private val stripe: Stripe) : PaymentCardManager {
    override fun createCardToken(cardParams: CardParams, callback: ApiResultCallback<Token>) {
        stripe.createCardToken(cardParams, callback = callback)
    }
}
