/*
 * Supplies Koin with a way to build AppointmentRemindersViewModel: invoke resolves a UserProvider
 * and a NotificationService from the scope it is handed and passes both to the constructor,
 * producing a new view model on every call.
 */
package ca.qualalor.oncallhealthandroid.di

import androidx.lifecycle.ViewModel
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.api.pushnotifications.NotificationService
import ca.qualalor.oncallhealthandroid.profile.notification.reminders.AppointmentRemindersViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Arity 2 matches the Scope and ParametersHolder arguments.
 */
class AppointmentRemindersViewModelFactory : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val userProvider: UserProvider = scope.get(UserProvider::class)
        val notificationService: NotificationService = scope.get(NotificationService::class)

        return AppointmentRemindersViewModel(userProvider, notificationService)
    }
}
