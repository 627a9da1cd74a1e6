/*
 * Builds a LabResultsViewModel for Koin from the user provider and client sync service found in
 * the given Scope.
 */
package ca.qualalor.oncallhealthandroid.di

import androidx.lifecycle.ViewModel

import ca.qualalor.oncallhealthandroid.myhealth.labresults.LabResultsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LabResultsViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Dependencies are resolved in argument order, and a missing one stops construction.
        return LabResultsViewModel(
            userProvider = scope.get(),
            clientSyncService = scope.get()
        )
    }
}
