/*
 * Callbacks for a loading toast and for reporting appointment updates.
 */
package ca.qualalor.oncallhealthandroid.roster

interface ContactAppointmentsFragmentDelegate {

    fun showLoadingToast()

    fun hideLoadingToast(completion: () -> Unit)

    fun didUpdateAppointment()
}
