/*
 * Produces a DataRestrictionsViewModel for Koin, resolving the user provider and data restrictions
 * service from the given Scope.
 */
package ca.qualalor.oncallhealthandroid.di

import androidx.lifecycle.ViewModel

import ca.qualalor.oncallhealthandroid.profile.mydata.restrictions.DataRestrictionsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DataRestrictionsViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Each invoke builds a new view model from fresh scope lookups rather than returning a
        // cached one.
        return DataRestrictionsViewModel(
            userProvider = scope.get(),
            dataRestrictionsService = scope.get()
        )
    }
}
