/*
 * Provides a Monitor on demand by resolving it from the Koin scope of the given ComponentCallbacks
 * each time the function is called.
 */
package ca.qualalor.oncallhealthandroid.appointments.pager

import android.content.ComponentCallbacks
import ca.qualalor.oncallhealthandroid.monitoring.Monitor
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class MonitorLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Monitor {
    override fun invoke(): Monitor {
        // The returned type drives resolution; with no matching definition Koin throws rather than
        // returning null.
        return callbacks.getKoinScope().get(qualifier, parameters)
    }
}
