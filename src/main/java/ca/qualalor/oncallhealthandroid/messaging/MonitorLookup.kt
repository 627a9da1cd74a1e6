/*
 * Wraps a Koin lookup of Monitor in a no-argument function, so the monitor is resolved from the
 * component's scope only when it is invoked.
 */
package ca.qualalor.oncallhealthandroid.messaging

import android.content.ComponentCallbacks

import ca.qualalor.oncallhealthandroid.monitoring.Monitor

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MonitorLookup(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> Monitor {
    override fun invoke(): Monitor {
        // Each call resolves again; nothing is kept here.
        return this.callbacks.getKoinScope().get(Monitor::class, this.qualifier, this.parameters)
    }
}
