/*
 * Builds a ProfileViewModel for Koin from a UserProvider and a WhitelabelHelper resolved in the
 * supplied scope, returning a new view model on each invoke.
 */
package ca.qualalor.oncallhealthandroid.di

import androidx.lifecycle.ViewModel
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.profile.ProfileViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProfileViewModelFactory : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val userProvider: UserProvider = scope.get(UserProvider::class)
        val whitelabelHelper: WhitelabelHelper = scope.get(WhitelabelHelper::class)

        // The user provider goes first and the whitelabel helper second, matching the constructor.
        return ProfileViewModel(userProvider, whitelabelHelper)
    }

}
