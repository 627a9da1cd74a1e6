package ca.qualalor.oncallhealthandroid.roster.ui.main

import android.content.ComponentCallbacks
import ca.qualalor.oncallhealthandroid.api.AppointmentService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

/**
 * Resolves the `AppointmentService` from the Koin scope of [callbacks].
 *
 * @param qualifier Koin qualifier
 * @param parameters Function to pass arguments, as a `ParametersHolder`
 */
@OptIn(KoinInternalApi::class)
class AppointmentServiceLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<AppointmentService> {
    /**
     * Resolves on each invoke rather than once. A missing definition for this type and qualifier
     * makes Koin throw, and the definition kind decides whether instances are reused.
     */
    override fun invoke(): AppointmentService = callbacks.getKoinScope().get(AppointmentService::class, qualifier, parameters)
}
