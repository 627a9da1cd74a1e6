package ca.qualalor.oncallhealthandroid.appointments.pager

import android.content.ComponentCallbacks
import ca.qualalor.oncallhealthandroid.api.AttachmentService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

/**
 * Looks up AttachmentService from the Koin scope of callbacks at every call, passing the qualifier
 * and parameters through.
 */
@OptIn(KoinInternalApi::class)
class AttachmentServiceProvider(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
    ) : () -> AttachmentService {
    override fun invoke(): AttachmentService {
        return callbacks.getKoinScope().get(AttachmentService::class, qualifier, parameters)
    }
}
