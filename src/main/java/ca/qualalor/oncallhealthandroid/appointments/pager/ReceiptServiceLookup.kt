/*
 * Turns a ComponentCallbacks, optional qualifier and optional parameter supplier into a
 * zero-argument function that fetches a ReceiptService from Koin when invoked.
 */
package ca.qualalor.oncallhealthandroid.appointments.pager

import android.content.ComponentCallbacks
import ca.qualalor.oncallhealthandroid.api.ReceiptService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class ReceiptServiceLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ReceiptService {
    /**
     * Resolution happens on each call, not at construction, so the scope must still be usable when
     * this runs.
     */
    override fun invoke(): ReceiptService {
        return callbacks.getKoinScope().get(qualifier, parameters)
    }
}
