package ca.qualalor.oncallhealthandroid.roster.ui.main

import android.content.ComponentCallbacks
import ca.qualalor.oncallhealthandroid.api.ReceiptService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

/**
 * Resolves the `ReceiptService` from the Koin scope of [callbacks].
 *
 * @param qualifier Koin qualifier
 * @param parameters Function to pass arguments, as a `ParametersHolder`
 */
@OptIn(KoinInternalApi::class)
class ReceiptServiceLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ReceiptService> {
    /**
     * Each call repeats the lookup. If no definition matches the type and qualifier, Koin throws,
     * and reuse of the instance follows the definition's kind.
     */
    override fun invoke(): ReceiptService = callbacks.getKoinScope().get(ReceiptService::class, qualifier, parameters)
}
