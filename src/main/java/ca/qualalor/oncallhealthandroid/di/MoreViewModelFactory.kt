/*
 * Builds a MoreViewModel for Koin from the Scope, resolving the whitelabel helper, user provider,
 * message service and statements service.
 */
package ca.qualalor.oncallhealthandroid.di

import androidx.lifecycle.ViewModel

import ca.qualalor.oncallhealthandroid.more.MoreViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MoreViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Each invoke yields a new instance built from scope lookups.
        return MoreViewModel(
            whitelabelHelper = scope.get(),
            userProvider = scope.get(),
            messageService = scope.get(),
            gmpStatementsService = scope.get()
        )
    }
}
