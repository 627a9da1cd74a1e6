/*
 * Builds an AccountRecoveryViewModel from a Koin Scope, taking its one login service dependency
 * from that scope.
 */
package ca.qualalor.oncallhealthandroid.di

import androidx.lifecycle.ViewModel

import ca.qualalor.oncallhealthandroid.accountrecovery.AccountRecoveryViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AccountRecoveryViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Each invoke makes a new instance, and get() resolves by the parameter's declared type.
        return AccountRecoveryViewModel(
            loginService = scope.get()
        )
    }
}
