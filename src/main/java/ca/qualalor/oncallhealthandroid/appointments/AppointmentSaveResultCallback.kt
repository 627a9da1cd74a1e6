/*
 * Receives a saved Appointment result and hides the activity's loading toast, passing hide an
 * AppointmentSaveResultHandler for that result.
 */
package ca.qualalor.oncallhealthandroid.appointments

import ca.qualalor.oncallhealthandroid.models.Appointment

class AppointmentSaveResultCallback constructor(
  private val activity: CreateOrEditAppointmentActivity
) : (Result<Appointment>) -> Unit {

  override fun invoke(result: Result<Appointment>) {
    activity.binding.loadingToast.hide(
      AppointmentSaveResultHandler(result, activity)
    )
  }

}
