/*
 * Builds a ReceiptServiceImpl for Koin by resolving Context, UserProvider, Monitor and
 * WhitelabelHelper from the invoking scope. Injection-time parameters are ignored.
 */
package ca.qualalor.oncallhealthandroid.di

import android.content.Context

import ca.qualalor.oncallhealthandroid.api.ReceiptServiceImpl
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.monitoring.Monitor

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ReceiptServiceDefinition : Function2<Scope, ParametersHolder, ReceiptServiceImpl> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ReceiptServiceImpl {
        val context: Context = scope.get()
        val userProvider: UserProvider = scope.get()
        val monitor: Monitor = scope.get()
        val config: WhitelabelHelper = scope.get()
        // The positional order context, userProvider, monitor, config must match the
        // ReceiptServiceImpl constructor.
        return ReceiptServiceImpl(
            context,
            userProvider,
            monitor,
            config
        )
    }
}
