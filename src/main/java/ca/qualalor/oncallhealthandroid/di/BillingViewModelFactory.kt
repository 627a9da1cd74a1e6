/*
 * Assembles a BillingViewModel from a Koin Scope, resolving the user provider and three services
 * for statements, payments and receipts.
 */
package ca.qualalor.oncallhealthandroid.di

import androidx.lifecycle.ViewModel

import ca.qualalor.oncallhealthandroid.billing.BillingViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BillingViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // The arguments are named, so each get() resolves the type of the parameter it fills.
        return BillingViewModel(
            userProvider = scope.get(),
            gmpStatementsService = scope.get(),
            gmpPaymentsService = scope.get(),
            receiptService = scope.get()
        )
    }
}
