/*
 * Declares callback-based operations for listing, assigning and unassigning forms, each reporting
 * its outcome as a Result passed to completion.
 */
package ca.qualalor.oncallhealthandroid.api

import ca.qualalor.oncallhealthandroid.api.FormAPI.FormsPage
import ca.qualalor.oncallhealthandroid.models.Contact
import com.qualalor.oncallformkit.models.Form

interface FormService {
    fun getContactForms(contactId: Int, completion: (Result<FormsPage>) -> Unit)
    fun getAppointmentForms(appointmentId: Int?, completion: (Result<FormsPage>) -> Unit)
    fun getIntakeForms(requestId: Int, completion: (Result<FormsPage>) -> Unit)

    /**
     * Unlike the other list calls, this takes a page number, so callers fetch patient forms one
     * page at a time.
     */
    fun getPatientForms(page: Int, completion: (Result<FormsPage>) -> Unit)

    /**
     * Assign a form to a contact
     */
    fun assignForm(contact: Contact, formUrl: String, completion: (Result<Unit>) -> Unit)

    /**
     * Assign a form to a participant given the participant url
     */
    fun assignForm(participantUrl: String, formUrl: String, completion: (Result<Unit>) -> Unit)

    fun unassignForm(formId: Int, completion: (Result<Unit>) -> Unit)

    /**
     * Yields a plain list of forms rather than a FormsPage, so no next-page link is exposed.
     */
    fun getAllForms(completion: (Result<List<Form>>) -> Unit)

    fun getUnactionedPatientForms(completion: (Result<FormsPage>) -> Unit)
}
