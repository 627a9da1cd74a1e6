/*
 * Wraps a Koin lookup of AttachmentService in a no-argument function, so the service is resolved
 * from the component's scope only when it is invoked.
 */
package ca.qualalor.oncallhealthandroid.messaging

import android.content.ComponentCallbacks

import ca.qualalor.oncallhealthandroid.api.AttachmentService

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AttachmentServiceLookup(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> AttachmentService {
    override fun invoke(): AttachmentService {
        // Each call resolves again; this class holds no instance of its own.
        return this.callbacks.getKoinScope().get(AttachmentService::class, this.qualifier, this.parameters)
    }
}
