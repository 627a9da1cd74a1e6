/*
 * Turns Stripe CardParams into a Token through createCardToken, delivering the result
 * asynchronously by callback.
 */
package ca.qualalor.oncallhealthandroid.payment

import com.stripe.android.ApiResultCallback
import com.stripe.android.model.CardParams
import com.stripe.android.model.Token

interface PaymentCardManager {
    fun createCardToken(cardParams: CardParams, callback: ApiResultCallback<Token>)
}
