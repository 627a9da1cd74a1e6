/*
 * Gives Koin a factory for RequestDataExportViewModel that needs no dependencies, so invoke makes
 * no scope lookups and simply constructs a new instance.
 */
package ca.qualalor.oncallhealthandroid.di

import androidx.lifecycle.ViewModel
import ca.qualalor.oncallhealthandroid.profile.mydata.export.request.RequestDataExportViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RequestDataExportViewModelFactory : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        RequestDataExportViewModel()

}
