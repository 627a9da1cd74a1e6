/*
 * Builds an AppointmentTabViewModel from the service, user provider and tab already held by its
 * AppointmentTabFragment.
 */
package ca.qualalor.oncallhealthandroid.appointments.pager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ca.qualalor.oncallhealthandroid.api.AppointmentService
import ca.qualalor.oncallhealthandroid.api.UserProvider

class AppointmentTabViewModelFactory(
    private val fragment: AppointmentTabFragment
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val appointmentService: AppointmentService = fragment.appointmentService
        val userProvider: UserProvider = fragment.userProvider
        val tab = fragment.appointmentTab
        return AppointmentTabViewModel(
            appointmentService,
            userProvider,
            tab
        ) as T
    }
}
