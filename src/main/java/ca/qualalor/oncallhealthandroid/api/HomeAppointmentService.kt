/*
 * Abstracts loading home appointments, delivered as an AppointmentAPI response through a Result
 * callback.
 */
package ca.qualalor.oncallhealthandroid.api

interface HomeAppointmentService {
    fun getHomeAppointments(completion: (Result<AppointmentAPI.AppointmentsResponse>) -> Unit)
}
