/*
 * Builds a DataRestrictionsServiceImpl for Koin by resolving Context, UserProvider,
 * WhitelabelHelper and Monitor from the invoking scope and passing them to the constructor.
 * Injection-time parameters are ignored.
 */
package ca.qualalor.oncallhealthandroid.di

import android.content.Context

import ca.qualalor.oncallhealthandroid.api.DataRestrictionsServiceImpl
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.monitoring.Monitor

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DataRestrictionsServiceDefinition : Function2<Scope, ParametersHolder, DataRestrictionsServiceImpl> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): DataRestrictionsServiceImpl {
        val context: Context = scope.get()
        val userProvider: UserProvider = scope.get()
        val config: WhitelabelHelper = scope.get()
        val monitor: Monitor = scope.get()
        // Here config comes before monitor, which is the reverse of the other Monitor-taking
        // definitions. This order matches this constructor, so copying a sibling's argument order
        // would put the two in the wrong slots.
        return DataRestrictionsServiceImpl(
            context,
            userProvider,
            config,
            monitor
        )
    }
}
