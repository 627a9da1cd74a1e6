/*
 * Fetches an AppointmentService from the Koin scope of the given ComponentCallbacks, and does so
 * on every call to the function object rather than once at construction. The qualifier and the
 * parameter factory go straight into the scope's get. A null for either means an unqualified
 * lookup with no parameters.
 */
package ca.qualalor.oncallhealthandroid.appointments

import android.content.ComponentCallbacks
import ca.qualalor.oncallhealthandroid.api.AppointmentService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

/**
 * The opt-in is required because getKoinScope is marked as internal Koin API.
 */
@OptIn(KoinInternalApi::class)
class AppointmentServiceLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) :
    () -> AppointmentService {
    override operator fun invoke(): AppointmentService =
        callbacks.getKoinScope().get(AppointmentService::class, qualifier, parameters)
}
