/*
 * Each invocation looks up a UserProvider in the Koin scope of the given component, passing
 * through the optional qualifier and parameters supplier. The opt-in is required because
 * getKoinScope is internal Koin API.
 */
package ca.qualalor.oncallhealthandroid.appointments

import android.content.ComponentCallbacks
import ca.qualalor.oncallhealthandroid.api.UserProvider
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class InjectUserProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val function: (() -> ParametersHolder)?
) : () -> UserProvider {

  override fun invoke(): UserProvider {
    return callbacks.getKoinScope().get(UserProvider::class, qualifier, function)
  }

}
