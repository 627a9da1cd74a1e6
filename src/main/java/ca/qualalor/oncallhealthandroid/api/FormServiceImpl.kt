/*
 * Implements FormService on top of OnCallRequest, whose apiService is built from FormAPI. Almost
 * every method builds one request on apiService and passes it, with the monitor and the caller's
 * completion, to makeCall, so results arrive through the callback and the methods return nothing.
 * The contact overload of assignForm is the one path that may send no request, answering the
 * callback itself instead. getAllForms is the one method that reshapes the result before the
 * caller sees it.
 */
package ca.qualalor.oncallhealthandroid.api

import android.content.Context

import ca.qualalor.oncallhealthandroid.api.FormAPI.AssignFormToContactBody
import ca.qualalor.oncallhealthandroid.api.FormAPI.AssignFormToParticipantBody
import ca.qualalor.oncallhealthandroid.api.FormAPI.FormsPage
import ca.qualalor.oncallhealthandroid.api.FormAPI.UnassignFormBody
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.models.Contact
import ca.qualalor.oncallhealthandroid.monitoring.Monitor

import com.qualalor.oncallformkit.models.Form

class FormServiceImpl constructor(
    context: Context,
    userProvider: UserProvider,
    private val monitor: Monitor,
    whitelabelHelper: WhitelabelHelper
) : OnCallRequest<FormAPI>(
    context,
    userProvider,
    apiClass = FormAPI::class.java,
    whitelabelHelper = whitelabelHelper
),
    FormService {
    override fun getIntakeForms(
        requestId: Int,
        completion: (result: Result<FormAPI.FormsPage>) -> Unit
    ) {
        val call = apiService.getIntakeForms(requestId)
        makeCall(call, monitor, completion)
    }

    override fun getAppointmentForms(
        appointmentId: Int?,
        completion: (result: Result<FormAPI.FormsPage>) -> Unit
    ) {
        // A null appointmentId is passed through to the API method unchanged.
        val call = apiService.getAppointmentForms(appointmentId)
        makeCall(call, monitor, completion)
    }

    override fun getContactForms(
        contactId: Int,
        completion: (result: kotlin.Result<FormAPI.FormsPage>) -> Unit
    ) {
        val call = apiService.getContactForms(contactId)
        makeCall(call, monitor, completion)
    }

    override fun assignForm(
        participantUrl: String,
        formUrl: String,
        completion: (result: kotlin.Result<Unit>) -> Unit
    ) {
        // Both URLs are sent exactly as given, with no local check that they are non-empty.
        val call = apiService.assignForm(AssignFormToParticipantBody(participantUrl, formUrl))
        makeCall(call, monitor, completion)
    }

    override fun assignForm(
        contact: Contact,
        formUrl: String,
        completion: (result: kotlin.Result<Unit>) -> Unit
    ) {
        // Only a contact with a non-null url reaches the network; with a null url the completion
        // gets a failure carrying "No contact url" and no request is built.
        contact.url?.let {
            val call = apiService.assignForm(AssignFormToContactBody(it, formUrl))
            makeCall(call, monitor, completion)
        } ?: completion.invoke(Result.failure(Throwable("No contact url")))
    }

    override fun unassignForm(formId: Int, completion: (result: Result<Unit>) -> Unit) {
        // The form id goes in as a separate argument from the body, and the body's only argument
        // is the constant true.
        val call = apiService.unassignForm(
            formId = formId,
            body = UnassignFormBody(true)
        )
        makeCall(call, monitor, completion)
    }

    override fun getAllForms(
        completion: (result: kotlin.Result<List<Form>>) -> Unit
    ) {
        val call = apiService.getAllForms()
        // A Result is either success or failure, so exactly one of the two branches below runs and
        // completion fires once. On success only the results list is passed on and the other
        // fields of the response are dropped; on failure the same exception is forwarded, retyped
        // to List<Form>.
        makeCall(call, monitor) { result ->
            result.onSuccess { forms ->
                completion(Result.success(forms.results))
            }
            result.exceptionOrNull()?.let {
                completion(Result.failure<List<Form>>(it))
            }
        }
    }

    override fun getPatientForms(page: Int, completion: (result: kotlin.Result<FormsPage>) -> Unit) {
        // Only the page is given, so every other parameter of getPatientForms keeps its default.
        val call = apiService.getPatientForms(page = page)
        makeCall(call, monitor, completion)
    }

    override fun getUnactionedPatientForms(
        completion: (result: kotlin.Result<FormsPage>) -> Unit
    ) {
        // No page is given here, so the API method's default decides which page is returned;
        // requiresAction is sent as the literal string "True".
        val call = apiService.getPatientForms(requiresAction = "True", ordering = "-created_on")
        makeCall(call, monitor, completion)
    }
}
