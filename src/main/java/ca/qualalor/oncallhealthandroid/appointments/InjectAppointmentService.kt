/*
 * Each call resolves an AppointmentService from the given component's Koin scope, forwarding the
 * optional qualifier and parameters supplier. The opt-in is required because getKoinScope is
 * marked as internal Koin API.
 */
package ca.qualalor.oncallhealthandroid.appointments

import android.content.ComponentCallbacks
import ca.qualalor.oncallhealthandroid.api.AppointmentService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class InjectAppointmentService (
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val function: (() -> ParametersHolder)?
) : () -> AppointmentService {

  override fun invoke(): AppointmentService {
    return callbacks.getKoinScope().get(AppointmentService::class, qualifier, function)
  }

}
