/*
 * Builds an AttachmentService for Koin by resolving Context, UserProvider, Monitor and
 * WhitelabelHelper from the scope that runs this definition. The ParametersHolder is never read,
 * so values passed at injection time have no effect.
 */
package ca.qualalor.oncallhealthandroid.di

import android.content.Context

import ca.qualalor.oncallhealthandroid.api.AttachmentService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.monitoring.Monitor

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AttachmentServiceDefinition : Function2<Scope, ParametersHolder, AttachmentService> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AttachmentService {
        // Each get call takes its type from the local declaration. If any of these four types has
        // no definition reachable from this scope, Koin throws before the service is built.
        val context: Context = scope.get()
        val userProvider: UserProvider = scope.get()
        val monitor: Monitor = scope.get()
        val config: WhitelabelHelper = scope.get()
        return AttachmentService(
            context,
            userProvider,
            monitor,
            config
        )
    }
}
