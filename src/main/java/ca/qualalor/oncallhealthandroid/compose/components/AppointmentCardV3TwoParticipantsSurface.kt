/*
 * Calling this object like a function draws the two-participant appointment card sample on a
 * Surface, picking up theme colours.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * AppointmentCardV3TwoParticipantsSample's two-participant card inside a Material Surface.
 */
internal object AppointmentCardV3TwoParticipantsSurface {
	@Composable
	operator fun invoke()  {
		  Surface {
          AppointmentCardV3TwoParticipantsSample()
      }
	}
}
