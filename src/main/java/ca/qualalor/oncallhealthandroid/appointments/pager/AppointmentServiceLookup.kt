/*
 * Wraps a Koin lookup of AppointmentService as a function value, resolving it from the callbacks'
 * scope on every call.
 */
package ca.qualalor.oncallhealthandroid.appointments.pager

import android.content.ComponentCallbacks
import ca.qualalor.oncallhealthandroid.api.AppointmentService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class AppointmentServiceLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AppointmentService {
    override fun invoke(): AppointmentService {
        // Nothing is cached, so each call asks Koin again; a null qualifier picks the unqualified
        // definition.
        return callbacks.getKoinScope().get(qualifier, parameters)
    }
}
