/*
 * Builds a GmpDocumentsServiceImpl for Koin by resolving Context, UserProvider, Monitor and
 * WhitelabelHelper from the scope that runs the definition. Values supplied at injection time are
 * not read.
 */
package ca.qualalor.oncallhealthandroid.di

import android.content.Context

import ca.qualalor.oncallhealthandroid.api.GmpDocumentsServiceImpl
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.monitoring.Monitor

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GmpDocumentsServiceDefinition : Function2<Scope, ParametersHolder, GmpDocumentsServiceImpl> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GmpDocumentsServiceImpl {
        // Each lookup is typed by its local variable. If any type has no definition reachable from
        // this scope, Koin throws here and no service is created.
        val context: Context = scope.get()
        val userProvider: UserProvider = scope.get()
        val monitor: Monitor = scope.get()
        val config: WhitelabelHelper = scope.get()
        return GmpDocumentsServiceImpl(
            context,
            userProvider,
            monitor,
            config
        )
    }
}
