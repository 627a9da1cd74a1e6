/*
 * Builds a ClientSyncService for Koin from four typed lookups in the invoking scope: Context,
 * UserProvider, Monitor and WhitelabelHelper. It passes them straight to the constructor and does
 * not read the ParametersHolder.
 */
package ca.qualalor.oncallhealthandroid.di

import android.content.Context

import ca.qualalor.oncallhealthandroid.api.ClientSyncService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.monitoring.Monitor

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ClientSyncServiceDefinition : Function2<Scope, ParametersHolder, ClientSyncService> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ClientSyncService {
        val context: Context = scope.get()
        val userProvider: UserProvider = scope.get()
        val monitor: Monitor = scope.get()
        val config: WhitelabelHelper = scope.get()
        // The service takes the same four dependencies in the same order as the appointment
        // service. Because the arguments are positional, they must keep matching this
        // constructor's order.
        return ClientSyncService(
            context,
            userProvider,
            monitor,
            config
        )
    }
}
