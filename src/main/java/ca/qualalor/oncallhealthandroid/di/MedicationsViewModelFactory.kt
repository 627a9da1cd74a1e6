/*
 * Builds a MedicationsViewModel for Koin from a UserProvider and a ClientSyncService resolved in
 * the calling scope, the same pair the care team and personal information factories resolve.
 */
package ca.qualalor.oncallhealthandroid.di

import androidx.lifecycle.ViewModel
import ca.qualalor.oncallhealthandroid.api.ClientSyncService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.myhealth.medications.MedicationsViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MedicationsViewModelFactory : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val userProvider: UserProvider = scope.get(UserProvider::class)
        val clientSyncService: ClientSyncService = scope.get(ClientSyncService::class)

        // Each invoke constructs a separate view model instance.
        return MedicationsViewModel(userProvider, clientSyncService)
    }

}
