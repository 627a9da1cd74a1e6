/*
 * Creates a LoginViewModel for Koin, resolving all nine of its constructor dependencies out of the
 * given Scope, from the context and services to the monitor and whitelabel helper.
 */
package ca.qualalor.oncallhealthandroid.di

import androidx.lifecycle.ViewModel

import ca.qualalor.oncallhealthandroid.login.LoginViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LoginViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Each get() call resolves the type of the named parameter it fills.
        return LoginViewModel(
            context = scope.get(),
            loginService = scope.get(),
            messageService = scope.get(),
            userService = scope.get(),
            organizationService = scope.get(),
            userProvider = scope.get(),
            monitor = scope.get(),
            whitelabelHelper = scope.get(),
            gmpStatementsService = scope.get()
        )
    }
}
