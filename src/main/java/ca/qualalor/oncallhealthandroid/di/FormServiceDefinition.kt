/*
 * Builds a FormServiceImpl for Koin from four typed lookups in the invoking scope: Context,
 * UserProvider, Monitor and WhitelabelHelper. The ParametersHolder goes unused.
 */
package ca.qualalor.oncallhealthandroid.di

import android.content.Context

import ca.qualalor.oncallhealthandroid.api.FormServiceImpl
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.monitoring.Monitor

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FormServiceDefinition : Function2<Scope, ParametersHolder, FormServiceImpl> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): FormServiceImpl {
        val context: Context = scope.get()
        val userProvider: UserProvider = scope.get()
        val monitor: Monitor = scope.get()
        val config: WhitelabelHelper = scope.get()
        // The arguments are passed positionally in context, userProvider, monitor, config order.
        // Any change to the FormServiceImpl constructor's order must be mirrored here.
        return FormServiceImpl(
            context,
            userProvider,
            monitor,
            config
        )
    }
}
