/*
 * Merges three card delegate interfaces into one type that a single object can implement.
 */
package ca.qualalor.oncallhealthandroid.appointments.card

import ca.qualalor.oncallhealthandroid.components.PendingAppointmentCardDelegate

interface AppointmentCardDelegateV2: PendingAppointmentCardDelegate,
    ProviderAppointmentCardDelegate, PatientAppointmentCardDelegate {
}
