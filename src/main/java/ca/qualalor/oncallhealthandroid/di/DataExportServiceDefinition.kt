/*
 * Builds a DataExportServiceImpl for Koin from three lookups in the invoking scope: Context,
 * UserProvider and WhitelabelHelper. Unlike most definitions here, it resolves no Monitor.
 */
package ca.qualalor.oncallhealthandroid.di

import android.content.Context

import ca.qualalor.oncallhealthandroid.api.DataExportServiceImpl
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DataExportServiceDefinition : Function2<Scope, ParametersHolder, DataExportServiceImpl> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): DataExportServiceImpl {
        val context: Context = scope.get()
        val userProvider: UserProvider = scope.get()
        val config: WhitelabelHelper = scope.get()
        // There are only three positional arguments, with config last, so this constructor differs
        // in shape from the four-argument services.
        return DataExportServiceImpl(
            context,
            userProvider,
            config,
        )
    }
}
