/*
 * Builds a StripePaymentCardManager for Koin by fetching the Stripe client from the invoking scope
 * and passing it to the manager's constructor. Injection-time parameters are ignored.
 */
package ca.qualalor.oncallhealthandroid.di

import ca.qualalor.oncallhealthandroid.payment.StripePaymentCardManager

import com.stripe.android.Stripe

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StripePaymentCardManagerDefinition : Function2<Scope, ParametersHolder, StripePaymentCardManager> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StripePaymentCardManager {
        val stripe: Stripe = scope.get()
        return StripePaymentCardManager(
            stripe
        )
    }
}
