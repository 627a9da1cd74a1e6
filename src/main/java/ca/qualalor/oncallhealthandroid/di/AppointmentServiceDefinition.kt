/*
 * Builds an AppointmentService for Koin: invoke resolves the Context, UserProvider, Monitor and
 * WhitelabelHelper from the calling scope and passes them to the constructor, ignoring any
 * injection-time parameters.
 */
package ca.qualalor.oncallhealthandroid.di

import android.content.Context

import ca.qualalor.oncallhealthandroid.api.AppointmentService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.monitoring.Monitor

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AppointmentServiceDefinition : Function2<Scope, ParametersHolder, AppointmentService> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AppointmentService {
        val context: Context = scope.get()
        val userProvider: UserProvider = scope.get()
        val monitor: Monitor = scope.get()
        val config: WhitelabelHelper = scope.get()
        // The arguments are positional and must follow the constructor's order. The order of the
        // lookups above only decides which missing definition Koin reports first.
        return AppointmentService(
            context,
            userProvider,
            monitor,
            config
        )
    }
}
