@file:Suppress("PrivatePropertyName", "LocalVariableName")

package ca.qualalor.oncallhealthandroid.compose.appointment.summary

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.AppointmentCancellation
import ca.qualalor.oncallhealthandroid.models.AppointmentCancellationUser
import ca.qualalor.oncallhealthandroid.models.AppointmentStatus
import ca.qualalor.oncallhealthandroid.models.GmpEhr
import ca.qualalor.oncallhealthandroid.models.IntegrationSystem
import ca.qualalor.oncallhealthandroid.models.Loadable
import java.util.Calendar
import java.util.Date

// Preview content for AppointmentHostSummaryScreen; every odd lambda is wrapped in a Surface by the next one.
internal object AppointmentHostSummaryScreenSamples {
  /**
   * Both the start time and the cancellation time are taken from the clock when this runs, so the
   * rendered times change from run to run.
   */
  internal val patientCancelled: @Composable() () -> Unit = {

      val NOW = Date()
      AppointmentHostSummaryScreen(
          Appointment(
              title = "Appointment title",
              duration = 10,
              allParticipants = listOf(testParticipant1),
              status = AppointmentStatus.PATIENT_CANCELLED,
              participants = listOf(testParticipant1),
              datetime = NOW,
          ),
          Loadable.Success(
              AppointmentCancellation(
                  cancelledAt = Date(),
                  user = AppointmentCancellationUser(
                      fullName = "Patient Name"
                  )
              )
          ),
      )
  }

  /**
   * Each entry ending in Surface shows the one before it inside a Surface, so the same screen can
   * be checked with and without a themed background.
   */
  internal val patientCancelledSurface: @Composable() () -> Unit = {
      Surface {
          patientCancelled()
      }
  }

  /**
   * Same as patientCancelled, but cancelled by the provider, with the shared participant list used
   * for both lists.
   */
  internal val providerCancelled: @Composable() () -> Unit = {

      val NOW = Date()
      AppointmentHostSummaryScreen(
          Appointment(
              title = "Appointment title",
              duration = 10,
              allParticipants = testParticipants,
              status = AppointmentStatus.PROVIDER_CANCELLED,
              participants = testParticipants,
              datetime = NOW,
          ),
          Loadable.Success(
              AppointmentCancellation(
                  cancelledAt = Date(),
                  user = AppointmentCancellationUser(
                      fullName = "Provider Name"
                  )
              )
          ),
      )
  }

  /**
   * Wraps providerCancelled in a Surface.
   */
  internal val providerCancelledSurface: @Composable() () -> Unit = {
      Surface {
          providerCancelled()
      }
  }

  /**
   * allParticipants and participants differ here, unlike providerCancelled, so the screen shows the
   * case where the two lists do not match.
   */
  internal val providerCancelledDifferentLists: @Composable() () -> Unit = {

      val NOW = Date()
      AppointmentHostSummaryScreen(
          Appointment(
              title = "Appointment title",
              duration = 10,
              allParticipants = testAllParticipants,
              status = AppointmentStatus.PROVIDER_CANCELLED,
              participants = testParticipants,
              datetime = NOW,
          ),
          Loadable.Success(
              AppointmentCancellation(
                  cancelledAt = Date(),
                  user = AppointmentCancellationUser(
                      fullName = "Provider Name"
                  )
              )
          ),
      )
  }

  /**
   * Wraps providerCancelledDifferentLists in a Surface.
   */
  internal val providerCancelledDifferentListsSurface: @Composable() () -> Unit = {
      Surface {
          providerCancelledDifferentLists()
      }
  }

  /**
   * No status and no cancellation are passed, and the appointment is owned by the logged-in
   * user.
   */
  internal val ownedByLoggedInUser: @Composable() () -> Unit = {

      val NOW = Date()
      AppointmentHostSummaryScreen(
          Appointment(
              title = "Appointment title",
              duration = 10,
              allParticipants = testAllParticipants,
              participants = testParticipants,
              datetime = NOW,
          ),
          appointmentOwnedByLoggedInUser = true,
      )
  }

  /**
   * Wraps ownedByLoggedInUser in a Surface.
   */
  internal val ownedByLoggedInUserSurface: @Composable() () -> Unit = {
      Surface {
          ownedByLoggedInUser()
      }
  }

  /**
   * Same data as ownedByLoggedInUser.
   */
  internal val lambda9: @Composable() () -> Unit = {

      val NOW = Date()
      AppointmentHostSummaryScreen(
          Appointment(
              title = "Appointment title",
              duration = 10,
              allParticipants = testAllParticipants,
              participants = testParticipants,
              datetime = NOW,
          ),
          appointmentOwnedByLoggedInUser = true,
      )
  }

  /**
   * Wraps lambda9 in a Surface.
   */
  internal val lambda10: @Composable() () -> Unit = {
      Surface {
          lambda9()
      }
  }

  /**
   * Calendar months are zero-based, so set(1970, 1, 1, 1, 0, 0) means 1 February 1970 at 01:00:00
   * in the default time zone. The milliseconds keep the value from getInstance, but the shown time
   * stays fixed, unlike the NOW-based entries.
   */
  internal val edaIntegration: @Composable() () -> Unit = {

      val TEST_START_DATE = Calendar.getInstance()
      TEST_START_DATE.set(1970, 1, 1, 1, 0, 0)
      AppointmentHostSummaryScreen(
          Appointment(
              title = "Appointment title",
              datetime = TEST_START_DATE.time,
              duration = 10,
              allParticipants = listOf(testParticipant1),
              participants = listOf(testParticipant1),
              integrationSystem = IntegrationSystem.EDA,
          ),
      )
  }

  /**
   * Wraps edaIntegration in a Surface.
   */
  internal val edaIntegrationSurface: @Composable() () -> Unit = {
      Surface {
          edaIntegration()
      }
  }

  /**
   * Same fixed start as edaIntegration, but with the GMP integration and the Carelogic EHR.
   */
  internal val gmpCarelogic: @Composable() () -> Unit = {

      val TEST_START_DATE = Calendar.getInstance()
      TEST_START_DATE.set(1970, 1, 1, 1, 0, 0)
      AppointmentHostSummaryScreen(
          Appointment(
              title = "Appointment title",
              datetime = TEST_START_DATE.time,
              duration = 10,
              allParticipants = listOf(testParticipant1),
              participants = listOf(testParticipant1),
              integrationSystem = IntegrationSystem.GMP,
              gmpEhr = GmpEhr.Carelogic,
          ),
      )
  }

  /**
   * Wraps gmpCarelogic in a Surface.
   */
  internal val gmpCarelogicSurface: @Composable() () -> Unit = {
      Surface {
          gmpCarelogic()
      }
  }

  /**
   * Differs from gmpCarelogic only in gmpEhr, so each GMP EHR value gets its own rendering.
   */
  internal val gmpCredible: @Composable() () -> Unit = {

      val TEST_START_DATE = Calendar.getInstance()
      TEST_START_DATE.set(1970, 1, 1, 1, 0, 0)
      AppointmentHostSummaryScreen(
          Appointment(
              title = "Appointment title",
              datetime = TEST_START_DATE.time,
              duration = 10,
              allParticipants = listOf(testParticipant1),
              participants = listOf(testParticipant1),
              integrationSystem = IntegrationSystem.GMP,
              gmpEhr = GmpEhr.Credible,
          ),
      )
  }

  /**
   * Wraps gmpCredible in a Surface.
   */
  internal val gmpCredibleSurface: @Composable() () -> Unit = {
      Surface {
          gmpCredible()
      }
  }
}
