/*
 * Holds ten independent preview lambdas, each rendering AppointmentSummaryParticipantComponent for
 * one Participant. Starting from a plain participant, they vary the email, priority, queue, type,
 * picture and group-waiting fields, along with the isHost, showBullet and hasEnrouteInvitation
 * arguments, so each layout case can be viewed on its own. No state is shared between them.
 */
@file:Suppress("PrivatePropertyName", "LocalVariableName")

package ca.qualalor.oncallhealthandroid.compose.appointment.summary

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.Participant
import java.net.URL

// Preview content for AppointmentSummaryParticipantComponent.
internal object ComposableSingletonsAppointmentSummaryParticipantComponentKt {
  /**
   * Baseline entry with only names, an email and the enroute invitation flag; most later entries
   * add fields on top of this one.
   */
  internal val lambda1: @Composable() () -> Unit = {
      AppointmentSummaryParticipantComponent(
          participant = Participant(
              firstName = "First",
              lastName = "Last",
              email = "email@clinic.example"
          ),
          hasEnrouteInvitation = true
      )
  }

  /**
   * Same as lambda1 but with an empty email, to show the row when no address is given.
   */
  internal val lambda2: @Composable() () -> Unit = {
      AppointmentSummaryParticipantComponent(
          participant = Participant(
              firstName = "First",
              lastName = "Last",
              email = ""
          ),
          hasEnrouteInvitation = true
      )
  }

  /**
   * Baseline plus a priority value; lambdas 4 to 9 keep this priority.
   */
  internal val lambda3: @Composable() () -> Unit = {

      AppointmentSummaryParticipantComponent(
          participant = Participant(
              firstName = "First",
              lastName = "Last",
              email = "email@clinic.example",
              priority = 3.5f
          ),
          hasEnrouteInvitation = true
      )
  }

  /**
   * Same as lambda3 with inQueue set, to show the queued state.
   */
  internal val lambda4: @Composable() () -> Unit = {
      AppointmentSummaryParticipantComponent(
          participant = Participant(
              firstName = "First",
              lastName = "Last",
              email = "email@clinic.example",
              priority = 3.5f,
              inQueue = true
          ),
          hasEnrouteInvitation = true
      )
  }

  /**
   * Same as lambda3 with a type and a picture URL. The URL is built during composition, and its
   * constructor throws if the string cannot be parsed.
   */
  internal val lambda5: @Composable() () -> Unit = {

      AppointmentSummaryParticipantComponent(
          participant = Participant(
              firstName = "First",
              lastName = "Last",
              email = "email@clinic.example",
              priority = 3.5f,
              type = "invoice",
              pictureUrl = URL("https://example.com")
              ),
          hasEnrouteInvitation = true
      )
  }

  /**
   * Same as lambda3 but with a very long email, to check how the row handles text that may
   * overflow its width.
   */
  internal val lambda6: @Composable() () -> Unit = {

      AppointmentSummaryParticipantComponent(
          participant = Participant(
              firstName = "First",
              lastName = "Last",
              email = "thisisareallylongemailthatwillpushfeeoutbutletusseeifwecanhandleit@clinic.example",
              priority = 3.5f
          ),
          hasEnrouteInvitation = true
      )
  }

  /**
   * Participant waiting on group members with a group member status, shown with isHost set to
   * false.
   */
  internal val lambda7: @Composable() () -> Unit = {

      AppointmentSummaryParticipantComponent(
          participant = Participant(
              firstName = "First",
              lastName = "Last",
              email = "email@clinic.example",
              priority = 3.5f,
              isWaitingOnGroupMembers = true,
              groupMemberStatus = "No longer need"
          ),
          isHost = false,
          hasEnrouteInvitation = true
      )
  }

  /**
   * Same as lambda7 plus showBullet, the only entry that sets that argument.
   */
  internal val lambda8: @Composable() () -> Unit = {

      AppointmentSummaryParticipantComponent(
          participant = Participant(
              firstName = "First",
              lastName = "Last",
              email = "email@clinic.example",
              priority = 3.5f,
              isWaitingOnGroupMembers = true,
              groupMemberStatus = "No longer need"
          ),
          isHost = false,
          hasEnrouteInvitation = true,
          showBullet = true
      )
  }

  /**
   * Same as lambda7 without groupMemberStatus, so the waiting state renders with that field left
   * at its default.
   */
  internal val lambda9: @Composable() () -> Unit = {

      AppointmentSummaryParticipantComponent(
          participant = Participant(
              firstName = "First",
              lastName = "Last",
              email = "email@clinic.example",
              priority = 3.5f,
              isWaitingOnGroupMembers = true
          ),
          isHost = false,
          hasEnrouteInvitation = true
      )
  }

  /**
   * Combines the participant fields set separately above, and is the only entry with
   * hasEnrouteInvitation set to false.
   */
  internal val lambda10: @Composable() () -> Unit = {

      AppointmentSummaryParticipantComponent(
          participant = Participant(
              firstName = "John",
              lastName = "Smith",
              email = "guest@mail.example",
              priority = 3.5f,
              isWaitingOnGroupMembers = true,
              groupMemberStatus = "No longer need",
              type = "invoice",
              inQueue = true,
              pictureUrl = URL("https://example.com")
          ),
          hasEnrouteInvitation = false
      )
  }
}
