package ca.qualalor.oncallhealthandroid.appointments.pager

import android.content.ComponentCallbacks
import ca.qualalor.oncallhealthandroid.api.RosterService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

/**
 * Resolves RosterService from the component's Koin scope on each invoke, with the given qualifier
 * and parameters.
 */
@OptIn(KoinInternalApi::class)
class RosterServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> RosterService {
    override fun invoke(): RosterService {
        return callbacks.getKoinScope().get(RosterService::class, qualifier, parameters)
    }
}
