/*
 * Resolves a WhitelabelHelper from the Koin scope of the given ComponentCallbacks whenever
 * invoked, letting callers hold a lazy provider instead of the instance.
 */
package ca.qualalor.oncallhealthandroid.appointments.pager

import android.content.ComponentCallbacks
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

/**
 * Opting in is needed because getKoinScope is marked as an internal Koin API.
 */
@OptIn(KoinInternalApi::class)
class WhitelabelHelperLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> WhitelabelHelper {
    override fun invoke(): WhitelabelHelper {
        return callbacks.getKoinScope().get(qualifier, parameters)
    }
}
