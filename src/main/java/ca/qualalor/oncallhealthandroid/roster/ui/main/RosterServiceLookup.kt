package ca.qualalor.oncallhealthandroid.roster.ui.main

import android.content.ComponentCallbacks
import ca.qualalor.oncallhealthandroid.api.RosterService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

/**
 * Resolves the `RosterService` from the Koin scope of [callbacks].
 *
 * @param qualifier Koin qualifier
 * @param parameters Function to pass arguments, as a `ParametersHolder`
 */
@OptIn(KoinInternalApi::class)
class RosterServiceLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<RosterService> {
    /**
     * Every invoke asks Koin again. An unmatched type and qualifier throws, and whether the same
     * instance returns depends on the definition.
     */
    override fun invoke(): RosterService = callbacks.getKoinScope().get(RosterService::class, qualifier, parameters)
}
