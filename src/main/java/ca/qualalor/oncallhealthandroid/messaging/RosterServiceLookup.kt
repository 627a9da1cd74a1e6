/*
 * Wraps a Koin lookup of RosterService in a no-argument function, so the service is resolved from
 * the component's scope only when it is invoked.
 */
package ca.qualalor.oncallhealthandroid.messaging

import android.content.ComponentCallbacks

import ca.qualalor.oncallhealthandroid.api.RosterService

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class RosterServiceLookup(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> RosterService {
    override fun invoke(): RosterService {
        // Each call resolves again; nothing is kept here.
        return this.callbacks.getKoinScope().get(RosterService::class, this.qualifier, this.parameters)
    }
}
