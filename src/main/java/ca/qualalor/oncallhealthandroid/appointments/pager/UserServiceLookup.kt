/*
 * Supplies a UserService as a function value, looking it up in the Koin scope of the stored
 * ComponentCallbacks at each invocation.
 */
package ca.qualalor.oncallhealthandroid.appointments.pager

import android.content.ComponentCallbacks
import ca.qualalor.oncallhealthandroid.api.UserService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class UserServiceLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> UserService {
    override fun invoke(): UserService {
        // The qualifier selects among several UserService definitions; when it is null the
        // default, unqualified one is used.
        return callbacks.getKoinScope().get(qualifier, parameters)
    }
}
