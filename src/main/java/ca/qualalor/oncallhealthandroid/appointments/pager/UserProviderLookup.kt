/*
 * Defers fetching the UserProvider until the function is invoked, then takes it from the Koin
 * scope tied to the given callbacks.
 */
package ca.qualalor.oncallhealthandroid.appointments.pager

import android.content.ComponentCallbacks
import ca.qualalor.oncallhealthandroid.api.UserProvider
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class UserProviderLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> UserProvider {
    override fun invoke(): UserProvider {
        // The parameters lambda, if given, is passed to Koin for the definition to read at
        // resolution time.
        return callbacks.getKoinScope().get(qualifier, parameters)
    }
}
