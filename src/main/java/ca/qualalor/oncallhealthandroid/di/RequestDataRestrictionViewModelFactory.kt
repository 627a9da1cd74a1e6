/*
 * Builds a RequestDataRestrictionViewModel for Koin; its only dependency is a
 * DataRestrictionsService resolved from the calling scope, and each invoke returns a new instance.
 */
package ca.qualalor.oncallhealthandroid.di

import androidx.lifecycle.ViewModel
import ca.qualalor.oncallhealthandroid.api.DataRestrictionsService
import ca.qualalor.oncallhealthandroid.profile.mydata.restrictions.request.RequestDataRestrictionViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RequestDataRestrictionViewModelFactory : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // Koin throws here if no DataRestrictionsService is registered.
        val dataRestrictionsService: DataRestrictionsService = scope.get(DataRestrictionsService::class)

        return RequestDataRestrictionViewModel(dataRestrictionsService)
    }

}
