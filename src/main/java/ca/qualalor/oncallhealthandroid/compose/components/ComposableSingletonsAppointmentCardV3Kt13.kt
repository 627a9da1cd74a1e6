package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Kt11's two-participant card inside a Material Surface.
 */
internal object ComposableSingletonsAppointmentCardV3Kt13 {
	@Composable
	operator fun invoke()  {
		  Surface {
          ComposableSingletonsAppointmentCardV3Kt11()
      }
	}
}
