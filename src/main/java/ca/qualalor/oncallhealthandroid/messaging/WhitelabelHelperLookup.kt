/*
 * Wraps a Koin lookup of WhitelabelHelper in a no-argument function, so the helper is resolved
 * from the component's scope only when it is invoked.
 */
package ca.qualalor.oncallhealthandroid.messaging

import android.content.ComponentCallbacks

import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class WhitelabelHelperLookup(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> WhitelabelHelper {
    override fun invoke(): WhitelabelHelper {
        // Each call resolves again; this class holds no instance of its own.
        return this.callbacks.getKoinScope().get(WhitelabelHelper::class, this.qualifier, this.parameters)
    }
}
