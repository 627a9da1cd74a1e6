/*
 * Creates a PersonalInformationViewModel for Koin by pulling a UserProvider and a
 * ClientSyncService from the calling scope and passing them to the constructor, yielding a new
 * instance per invoke.
 */
package ca.qualalor.oncallhealthandroid.di

import androidx.lifecycle.ViewModel
import ca.qualalor.oncallhealthandroid.api.ClientSyncService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.myhealth.personal.PersonalInformationViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PersonalInformationViewModelFactory : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // Both lookups use the scope Koin passes in, not a stored one.
        val userProvider: UserProvider = scope.get(UserProvider::class)
        val clientSyncService: ClientSyncService = scope.get(ClientSyncService::class)

        return PersonalInformationViewModel(userProvider, clientSyncService)
    }

}
