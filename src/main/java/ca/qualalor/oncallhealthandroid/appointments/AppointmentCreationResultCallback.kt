/*
 * Receives a Result<Unit> from the appointment service and hides the activity's loading toast,
 * passing hide an AppointmentCreationResultHandler for that result.
 */
package ca.qualalor.oncallhealthandroid.appointments

class AppointmentCreationResultCallback constructor(
  private val activity: CreateOrEditAppointmentActivity
) : (Result<Unit>) -> Unit {

  override fun invoke(result: Result<Unit>) {
    activity.binding.loadingToast.hide(
      AppointmentCreationResultHandler(result, activity)
    )
  }

}
