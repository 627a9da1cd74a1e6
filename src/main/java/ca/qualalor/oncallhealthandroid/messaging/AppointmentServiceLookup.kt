/*
 * Wraps a Koin lookup of AppointmentService in a no-argument function, so the service is resolved
 * from the component's scope only when it is invoked.
 */
package ca.qualalor.oncallhealthandroid.messaging

import android.content.ComponentCallbacks

import ca.qualalor.oncallhealthandroid.api.AppointmentService

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AppointmentServiceLookup(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> AppointmentService {
    override fun invoke(): AppointmentService {
        // Each call resolves again; this class holds no instance of its own.
        return this.callbacks.getKoinScope().get(AppointmentService::class, this.qualifier, this.parameters)
    }
}
