/*
 * Constructs a MakePaymentViewModel for Koin, resolving the user service, user provider, payment
 * card manager and payments service from the Scope.
 */
package ca.qualalor.oncallhealthandroid.di

import androidx.lifecycle.ViewModel

import ca.qualalor.oncallhealthandroid.payment.MakePaymentViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MakePaymentViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // A missing definition for any of the four types makes get() throw.
        return MakePaymentViewModel(
            userService = scope.get(),
            userProvider = scope.get(),
            paymentCardManager = scope.get(),
            gmpPaymentsService = scope.get()
        )
    }
}
