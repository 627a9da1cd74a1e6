/*
 * Applies a Result<Unit> from the appointment service after the loading toast hides. Success
 * tracks the new-appointment analytics event, returns RESULT_OK and closes the activity. Failure
 * re-enables the form and shows the error message, or a generic fallback when the message is null.
 */
package ca.qualalor.oncallhealthandroid.appointments

import android.app.Activity
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.helpers.SnackbarType
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelEvent
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelTracking

class AppointmentCreationResultHandler constructor(
  private val result: Result<Unit>,
  private val activity: CreateOrEditAppointmentActivity
) : () -> Unit {

  override fun invoke() {
    result.onSuccess {
      MixpanelTracking.track(MixpanelEvent.newAppointmentSuccessfullyCreated())

      activity.setResult(Activity.RESULT_OK)
      activity.finish()
    }

    result.onFailure {
      // Needed because the submit click disabled the button before sending; setBtnEnabled restores
      // it only if the inputs still pass.
      activity.setBtnEnabled()
      activity.setZeroStateParticipant()
      activity.displaySnackbar(
        it.message ?: activity.getString(R.string.unexpected_error),
        SnackbarType.ERROR
      )
    }
  }

}
