/*
 * Receives the appointment fetch result and hands it to dismissLoadingToast, wrapped in an
 * OnCreateViewAppointmentAction that does the actual handling.
 */
package ca.qualalor.oncallhealthandroid.messaging

import android.content.Context

internal class OnCreateViewAppointmentCallback(private val fragment: MessageThreadFragment, private val context: Context) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        fragment.dismissLoadingToast(OnCreateViewAppointmentAction(result, context, fragment))
    }
}
