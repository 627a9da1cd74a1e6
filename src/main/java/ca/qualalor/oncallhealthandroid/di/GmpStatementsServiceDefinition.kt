/*
 * Builds a GmpStatementsServiceImpl for Koin from four lookups in the invoking scope: Context,
 * UserProvider, Monitor and WhitelabelHelper. It hands them positionally to the constructor and
 * ignores the ParametersHolder.
 */
package ca.qualalor.oncallhealthandroid.di

import android.content.Context

import ca.qualalor.oncallhealthandroid.api.GmpStatementsServiceImpl
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.monitoring.Monitor

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GmpStatementsServiceDefinition : Function2<Scope, ParametersHolder, GmpStatementsServiceImpl> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GmpStatementsServiceImpl {
        val context: Context = scope.get()
        val userProvider: UserProvider = scope.get()
        val monitor: Monitor = scope.get()
        val config: WhitelabelHelper = scope.get()
        // The result is the concrete Impl class. MainViewModelDefinition asks for
        // GmpStatementsService by its interface, so the registration must expose that interface
        // type too.
        return GmpStatementsServiceImpl(
            context,
            userProvider,
            monitor,
            config
        )
    }
}
