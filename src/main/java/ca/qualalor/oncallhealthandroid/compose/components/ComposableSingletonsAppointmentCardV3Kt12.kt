package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Kt1's single-participant card inside a Material Surface.
 */
internal object ComposableSingletonsAppointmentCardV3Kt12 {
	@Composable
	operator fun invoke()  {
		  Surface {
      ComposableSingletonsAppointmentCardV3Kt1()
    }
	}
}
