/*
 * Creates a DiagnosesViewModel for Koin, taking the user provider and client sync service from the
 * Scope passed in.
 */
package ca.qualalor.oncallhealthandroid.di

import androidx.lifecycle.ViewModel

import ca.qualalor.oncallhealthandroid.myhealth.diagnoses.DiagnosesViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DiagnosesViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // get() throws if either type has no definition in the scope.
        return DiagnosesViewModel(
            userProvider = scope.get(),
            clientSyncService = scope.get()
        )
    }
}
