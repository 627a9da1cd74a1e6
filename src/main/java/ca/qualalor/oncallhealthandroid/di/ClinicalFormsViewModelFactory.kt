/*
 * Constructs a ClinicalFormsViewModel for Koin, pulling the user provider and documents service
 * from the given Scope.
 */
package ca.qualalor.oncallhealthandroid.di

import androidx.lifecycle.ViewModel

import ca.qualalor.oncallhealthandroid.myhealth.clinicalforms.ClinicalFormsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The Function2 shape, with Scope first, matches Koin's Scope.(ParametersHolder) -> T definition
 * type.
 */
class ClinicalFormsViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        return ClinicalFormsViewModel(
            userProvider = scope.get(),
            gmpDocumentsService = scope.get()
        )
    }
}
