/*
 * Builds the MyHealthTabViewModel for Koin: invoke resolves a UserProvider, a GmpDocumentsService,
 * an OrganizationService and a WhitelabelHelper from the supplied scope, then hands all four to
 * the constructor. Lookups run top to bottom, and the first unresolved type makes Koin throw
 * before construction.
 */
package ca.qualalor.oncallhealthandroid.di

import androidx.lifecycle.ViewModel
import ca.qualalor.oncallhealthandroid.api.GmpDocumentsService
import ca.qualalor.oncallhealthandroid.api.OrganizationService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.myhealth.MyHealthTabViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MyHealthTabViewModelFactory : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val userProvider: UserProvider = scope.get(UserProvider::class)
        val gmpDocumentsService: GmpDocumentsService = scope.get(GmpDocumentsService::class)
        val organizationService: OrganizationService = scope.get(OrganizationService::class)
        val whitelabelHelper: WhitelabelHelper = scope.get(WhitelabelHelper::class)

        // Arguments are positional and must stay in the constructor's declared order.
        return MyHealthTabViewModel(userProvider, gmpDocumentsService, organizationService, whitelabelHelper)
    }

}
