// Stand-in for Stripe's card tokenisation (api.stripe.com), which can't be reached here and needs the
// publishable key that the missing native keys library holds: it names the card entered in the card
// widget by a local token ending in its last four digits; approval stays with the billing server.
// The card widget reads Stripe's configuration when shown, so it is set with a local test key.
package ca.qualalor.oncallhealthandroid.payment

import android.content.Context
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentConfiguration
import com.stripe.android.model.CardParams
import com.stripe.android.model.Token
import java.util.Date
import java.util.UUID

class LocalPaymentCardManager(context: Context) : PaymentCardManager {
    init {
        PaymentConfiguration.init(context, "pk_test_local")
    }

    override fun createCardToken(cardParams: CardParams, callback: ApiResultCallback<Token>) {
        val id = "tok_local_" + UUID.randomUUID().toString().take(8) + "_" + cardParams.last4
        callback.onSuccess(Token(id, Token.Type.Card, Date(), livemode = false, used = false))
    }
}
