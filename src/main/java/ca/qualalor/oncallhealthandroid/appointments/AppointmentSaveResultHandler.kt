/*
 * Applies a Result<Appointment> once the loading toast hides, like the creation handler but aware
 * of edits. On success it tracks an edit or creation event, returns RESULT_OK and finishes. On
 * failure it revalidates the form and shows the error, or a generic message.
 */
package ca.qualalor.oncallhealthandroid.appointments

import android.app.Activity
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.helpers.SnackbarType
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelEvent
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelTracking
import ca.qualalor.oncallhealthandroid.models.Appointment

class AppointmentSaveResultHandler constructor(
  private val result: Result<Appointment>,
  private val activity: CreateOrEditAppointmentActivity
) : () -> Unit {

  override fun invoke() {
    result.onSuccess {
      if (activity.editingAppointment)
        // Edits are tracked only when the activity received a mixpanelSource; creations are always
        // tracked.
        activity.mixpanelSource?.also { MixpanelTracking.track(MixpanelEvent.editAppointment(it)) }
      else {
        MixpanelTracking.track(MixpanelEvent.newAppointmentSuccessfullyCreated())
      }
      activity.setResult(Activity.RESULT_OK)
      activity.finish()
    }

    result.onFailure {
      activity.setBtnEnabled()
      activity.setZeroStateParticipant()
      activity.displaySnackbar(
        it.message ?: activity.getString(R.string.unexpected_error),
        SnackbarType.ERROR
      )
    }
  }

}
