/*
 * Wraps the roster endpoints of RosterAPI for contacts and their attachments. Each callback method
 * passes the Retrofit call and monitor to the inherited makeCall, or to
 * makeCallIgnoringResponseBody, and hands a Result to the caller's completion. Contact lists are
 * trimmed to contacts whose providerId resolves through userProvider.getProvider. Contact details
 * are reshaped in place before delivery, so the forms, appointments and attachments lists each
 * come back sorted newest first. The suspending variant catches exceptions, reports them to
 * monitor and passes null instead of a Result.
 */
package ca.qualalor.oncallhealthandroid.api

import android.content.Context

import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.models.Contact
import ca.qualalor.oncallhealthandroid.models.ContactDetails
import ca.qualalor.oncallhealthandroid.models.getProvider
import ca.qualalor.oncallhealthandroid.monitoring.Monitor

import com.qualalor.oncallformkit.models.Attachment

class RosterService(context: Context, val userProvider: UserProvider, private val monitor: Monitor, whitelabelHelper: WhitelabelHelper) : OnCallRequest<RosterAPI>(context, userProvider, true, null, whitelabelHelper, RosterAPI::class.java) {

    /**
     * Only contacts with a provider known to userProvider are delivered. For example, three
     * results where one has an unknown providerId yield two contacts. Failures pass through
     * unchanged.
     */
    public fun fetchContacts(search: String?, completion: (Result<List<Contact>>) -> Unit) {
        makeCall(apiService.fetchContacts(search), monitor) { result ->
            result.onSuccess { results ->
                completion(Result.success(results.results.filter { userProvider.getProvider(it.providerId) != null }))
            }
            result.onFailure { error ->
                completion(Result.failure(error))
            }
        }
    }

    suspend fun fetchContactsSuspending(search: String?, function: (List<Contact>?) -> Unit) {
        // Stays null when the request throws, so function gets null on error but an empty list
        // when the response or its results are null.
        var result: List<Contact>? = null
        try {
            val results = apiService.fetchContactsSuspending(search)
            result = results?.results?.filter { userProvider.getProvider(it.providerId) != null } ?: listOf()

        } catch (e: Exception) {
            // function is still invoked after reporting, so callers must handle the null case.
            monitor.notify(e)
        }
        function(result)
    }

    public fun fetchContactDetails(contactId: Int, completion: (Result<ContactDetails>) -> Unit) {
        // On success, contactAppointmentForms is replaced by the existing forms plus
        // formAssignments, sorted by createdAt descending. The returned object itself is mutated.
        makeCall(apiService.fetchContactDetails(contactId), monitor) { result ->
            result.onSuccess { contactDetails ->
                contactDetails.appointmentsFormsAttachments.contactAppointmentForms = (contactDetails.appointmentsFormsAttachments.contactAppointmentForms + contactDetails.formAssignments).sortedByDescending { it.createdAt }.toMutableList()
                // Appointments are reordered by datetime, latest first.
                contactDetails.appointmentsFormsAttachments.contactAppointments = contactDetails.appointmentsFormsAttachments.contactAppointments.sortedByDescending { it.datetime }.toMutableList()
                // Each plain attachment becomes an Attachment built from its id and displayName
                // with fixed remaining arguments. It is then merged with the appointment
                // attachments and the combined list is sorted by createdAt descending.
                contactDetails.appointmentsFormsAttachments.contactAppointmentAttachments = (contactDetails.appointmentsFormsAttachments.contactAppointmentAttachments + contactDetails.attachments.map { Attachment(it.id, it.displayName, null, true, emptyList(), null) }).sortedByDescending { it.createdAt }.toMutableList()
                completion(Result.success(contactDetails))

            }
            result.onFailure { error ->
                completion(Result.failure(error))
            }
        }
    }

    public fun addToRoster(contact: Contact, completion: (Result<Contact>) -> Unit) {
        makeCall(apiService.addToRoster(contact), monitor) { result ->
            completion(result)
        }
    }

    public fun deleteContact(contactId: Int, completion: (Result<Unit>) -> Unit) {
        // Success here does not depend on parsing a response body.
        makeCallIgnoringResponseBody(apiService.deleteContact(contactId), monitor, completion)
    }

    public fun updateContact(contact: Contact, completion: (Result<Unit>) -> Unit) {
        // A null phone is replaced with an empty string before sending, which also changes the
        // caller's Contact object.
        if (contact.phone == null) {
            contact.phone = ""
        }
        makeCall(apiService.updateContact(contact.id, contact), monitor, completion)
    }

    public fun addAttachementToContact(contactUrl: String, fileName: String, displayName: String, completion: (Result<Attachment>) -> Unit) {
        // ContactAttachmentBody takes displayName before fileName, the reverse of this method's
        // parameter order.
        makeCall(apiService.addAttachmentToContact(RosterAPI.ContactAttachmentBody(contactUrl, displayName, fileName)), monitor) { result ->
            completion(result)
        }
    }

    public fun updateContactAttachmentVisibility(attachmentId: Int, contactId: Int, completion: (Result<Unit>) -> Unit) {
        // The request body is a default ContactVisibilityBody; only the two ids vary.
        makeCall(apiService.updateContactAttachmentVisibility(attachmentId, contactId, RosterAPI.ContactVisibilityBody()), monitor) { result ->
            completion(result)
        }
    }

    public fun deleteAttachementFromContact(attachmentId: Int, completion: (Result<Unit>) -> Unit) {
        // The delete is sent with a DeleteContactAttachmentBody built with true, with the
        // attachment id in the path.
        makeCall(apiService.deleteAttachmentFromContact(attachmentId, RosterAPI.DeleteContactAttachmentBody(true)), monitor) { result ->
            completion(result)
        }
    }
}
