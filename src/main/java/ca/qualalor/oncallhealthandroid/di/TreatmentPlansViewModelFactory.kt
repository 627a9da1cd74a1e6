/*
 * Creates a TreatmentPlansViewModel for Koin, pulling the user provider and documents service from
 * the Scope passed in.
 */
package ca.qualalor.oncallhealthandroid.di

import androidx.lifecycle.ViewModel

import ca.qualalor.oncallhealthandroid.myhealth.treatmentplans.TreatmentPlansViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TreatmentPlansViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // get() infers each lookup type from the constructor parameter it fills.
        return TreatmentPlansViewModel(
            userProvider = scope.get(),
            gmpDocumentsService = scope.get()
        )
    }
}
