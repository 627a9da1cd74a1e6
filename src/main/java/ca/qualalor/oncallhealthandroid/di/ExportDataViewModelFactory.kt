/*
 * Creates an ExportDataViewModel for Koin: invoke takes a UserProvider and a DataExportService
 * from the supplied scope and passes them to the constructor in that order.
 */
package ca.qualalor.oncallhealthandroid.di

import androidx.lifecycle.ViewModel
import ca.qualalor.oncallhealthandroid.api.DataExportService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.profile.mydata.export.ExportDataViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ExportDataViewModelFactory : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val userProvider: UserProvider = scope.get(UserProvider::class)
        val dataExportService: DataExportService = scope.get(DataExportService::class)

        // Argument order follows the constructor: user provider first, export service second.
        return ExportDataViewModel(userProvider, dataExportService)
    }

}
