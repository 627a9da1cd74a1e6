/*
 * Wraps a Koin lookup of MessageService in a no-argument function, so the service is resolved from
 * the component's scope only when it is invoked.
 */
package ca.qualalor.oncallhealthandroid.messaging

import android.content.ComponentCallbacks

import ca.qualalor.oncallhealthandroid.api.MessageService

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MessageServiceLookup(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> MessageService {
    override fun invoke(): MessageService {
        // Each call resolves again; nothing is kept here.
        return this.callbacks.getKoinScope().get(MessageService::class, this.qualifier, this.parameters)
    }
}
