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
internal object ComposableSingletonsAppointmentHostSummaryScreenKt {
  /**
   * Both the start time and the cancellation time are taken from the clock when this runs, so the
   * rendered times change from run to run.
   */
  internal val lambda1: @Composable() () -> Unit = {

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
   * Each even-numbered lambda shows the one before it inside a Surface, so the same screen can be
   * checked with and without a themed background.
   */
  internal val lambda2: @Composable() () -> Unit = {
      Surface {
          lambda1()
      }
  }

  /**
   * Same as lambda1, but cancelled by the provider, with the shared participant list used for both
   * lists.
   */
  internal val lambda3: @Composable() () -> Unit = {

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
   * Wraps lambda3 in a Surface.
   */
  internal val lambda4: @Composable() () -> Unit = {
      Surface {
          lambda3()
      }
  }

  /**
   * allParticipants and participants differ here, unlike lambda3, so the screen shows the case
   * where the two lists do not match.
   */
  internal val lambda5: @Composable() () -> Unit = {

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
   * Wraps lambda5 in a Surface.
   */
  internal val lambda6: @Composable() () -> Unit = {
      Surface {
          lambda5()
      }
  }

  /**
   * No status and no cancellation are passed, and the appointment is owned by the logged-in
   * user.
   */
  internal val lambda7: @Composable() () -> Unit = {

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
   * Wraps lambda7 in a Surface.
   */
  internal val lambda8: @Composable() () -> Unit = {
      Surface {
          lambda7()
      }
  }

  /**
   * Same data as lambda7.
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
  internal val lambda11: @Composable() () -> Unit = {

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
   * Wraps lambda11 in a Surface.
   */
  internal val lambda12: @Composable() () -> Unit = {
      Surface {
          lambda11()
      }
  }

  /**
   * Same fixed start as lambda11, but with the GMP integration and the Carelogic EHR.
   */
  internal val lambda13: @Composable() () -> Unit = {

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
   * Wraps lambda13 in a Surface.
   */
  internal val lambda14: @Composable() () -> Unit = {
      Surface {
          lambda13()
      }
  }

  /**
   * Differs from lambda13 only in gmpEhr, so each GMP EHR value gets its own rendering.
   */
  internal val lambda15: @Composable() () -> Unit = {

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
   * Wraps lambda15 in a Surface.
   */
  internal val lambda16: @Composable() () -> Unit = {
      Surface {
          lambda15()
      }
  }
}
