/*
 * Renders the single-participant sample card on a Surface, which supplies the theme's surface
 * colour and a matching content colour.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * AppointmentCardV3SingleParticipantSample's single-participant card inside a Material Surface.
 */
internal object AppointmentCardV3SingleParticipantSurface {
	@Composable
	operator fun invoke()  {
		  // The trailing lambda is Surface's content parameter.
		  Surface {
      AppointmentCardV3SingleParticipantSample()
    }
	}
}
