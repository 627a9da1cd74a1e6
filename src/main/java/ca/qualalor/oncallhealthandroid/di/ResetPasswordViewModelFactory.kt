/*
 * Produces a ResetPasswordViewModel for Koin, resolving the login service and monitor from the
 * given Scope.
 */
package ca.qualalor.oncallhealthandroid.di

import androidx.lifecycle.ViewModel

import ca.qualalor.oncallhealthandroid.accountrecovery.resetpassword.ResetPasswordViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As a Function2 with Scope first, it fits Koin's definition lambda type.
 */
class ResetPasswordViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        return ResetPasswordViewModel(
            loginService = scope.get(),
            monitor = scope.get()
        )
    }
}
