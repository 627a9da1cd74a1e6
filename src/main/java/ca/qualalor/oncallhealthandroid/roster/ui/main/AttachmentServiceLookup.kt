package ca.qualalor.oncallhealthandroid.roster.ui.main

import android.content.ComponentCallbacks
import ca.qualalor.oncallhealthandroid.api.AttachmentService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

/**
 * Resolves the `AttachmentService` from the Koin scope of [callbacks].
 *
 * @param qualifier Koin qualifier
 * @param parameters Function to pass arguments, as a `ParametersHolder`
 */
@OptIn(KoinInternalApi::class)
class AttachmentServiceLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<AttachmentService> {
    /**
     * Looks up on every call. Koin throws if no definition matches the type and qualifier, and a
     * single or factory definition decides whether the instance is shared.
     */
    override fun invoke(): AttachmentService = callbacks.getKoinScope().get(AttachmentService::class, qualifier, parameters)
}
