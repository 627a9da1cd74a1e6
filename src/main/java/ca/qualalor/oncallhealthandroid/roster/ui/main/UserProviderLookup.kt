package ca.qualalor.oncallhealthandroid.roster.ui.main

import android.content.ComponentCallbacks
import ca.qualalor.oncallhealthandroid.api.UserProvider
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

/**
 * Resolves the `UserProvider` from the Koin scope of [callbacks].
 *
 * @param qualifier Koin qualifier
 * @param parameters Function to pass arguments, as a `ParametersHolder`
 */
@OptIn(KoinInternalApi::class)
class UserProviderLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<UserProvider> {
    /**
     * Resolves afresh each time. Koin throws for an unmatched type and qualifier, and whether
     * callers share an instance depends on how it is defined.
     */
    override fun invoke(): UserProvider = callbacks.getKoinScope().get(UserProvider::class, qualifier, parameters)
}
