/*
 * Wraps a Koin lookup of UserProvider in a no-argument function, so the provider is resolved from
 * the component's scope only when it is invoked.
 */
package ca.qualalor.oncallhealthandroid.messaging

import android.content.ComponentCallbacks

import ca.qualalor.oncallhealthandroid.api.UserProvider

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class UserProviderLookup(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> UserProvider {
    override fun invoke(): UserProvider {
        // Each call resolves again; nothing is kept here.
        return this.callbacks.getKoinScope().get(UserProvider::class, this.qualifier, this.parameters)
    }
}
