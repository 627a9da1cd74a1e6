/*
 * Assembles the HomeTabViewModel for Koin, which needs the most dependencies of these factories:
 * invoke resolves seven services and helpers from the given scope one after another, then passes
 * them positionally to the constructor. The lookups run in the order written, and the first one
 * Koin cannot satisfy throws, so later lookups never run.
 */
package ca.qualalor.oncallhealthandroid.di

import androidx.lifecycle.ViewModel
import ca.qualalor.oncallhealthandroid.api.FormService
import ca.qualalor.oncallhealthandroid.api.GmpStatementsService
import ca.qualalor.oncallhealthandroid.api.HomeAppointmentService
import ca.qualalor.oncallhealthandroid.api.MessageService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.helpers.CalendarUtils
import ca.qualalor.oncallhealthandroid.home.HomeTabViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HomeTabViewModelFactory : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val userProvider: UserProvider = scope.get(UserProvider::class)
        val messageService: MessageService = scope.get(MessageService::class)
        val homeAppointmentService: HomeAppointmentService = scope.get(HomeAppointmentService::class)
        val formService: FormService = scope.get(FormService::class)
        val calendarUtils: CalendarUtils = scope.get(CalendarUtils::class)
        val whitelabelHelper: WhitelabelHelper = scope.get(WhitelabelHelper::class)
        val gmpStatementService: GmpStatementsService = scope.get(GmpStatementsService::class)

        // Order must track the constructor's parameter list: user provider, messages,
        // appointments, forms, calendar, whitelabel, then GMP statements.
        return HomeTabViewModel(userProvider, messageService, homeAppointmentService, formService, calendarUtils, whitelabelHelper, gmpStatementService)
    }

}
