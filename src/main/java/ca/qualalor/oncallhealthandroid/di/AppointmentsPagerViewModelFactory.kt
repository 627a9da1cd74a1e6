/*
 * Creates an AppointmentsPagerViewModel inside a Koin Scope, resolving its message service from
 * the same scope.
 */
package ca.qualalor.oncallhealthandroid.di

import androidx.lifecycle.ViewModel

import ca.qualalor.oncallhealthandroid.appointments.pager.AppointmentsPagerViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AppointmentsPagerViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // get() throws if the scope has no matching definition, so no view model is returned.
        return AppointmentsPagerViewModel(
            messageService = scope.get()
        )
    }
}
