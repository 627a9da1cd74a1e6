/*
 * Builds the text for a screen that attaches or assigns one form to a visit's participants, and
 * sends those assignments. The form's isInternal flag picks between "attach" and "assign" wording
 * for the title, subtitle and button. filteredParticipants is the list a caller shows, rebuilt
 * from the fixed participants list on each search. assignForm sends one request per participant
 * URL through a DispatchGroup and reports a single combined success flag once every request has
 * answered.
 */
package ca.qualalor.oncallhealthandroid.attachments.forms.viewmodels

import android.content.Context
import android.text.Html
import android.text.Spanned

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.FormService
import ca.qualalor.oncallhealthandroid.helpers.DispatchGroup
import ca.qualalor.oncallhealthandroid.models.Participant

import com.qualalor.oncallformkit.models.Form

class AssignFormToParticipantsViewModel(
    private val context: Context,
    private val form: Form,
    private val participants: List<Participant>
) {
    /**
     * Stays empty until filterFormsBasedOnSearchQuery is called, even with a null query.
     */
    val filteredParticipants = mutableListOf<Participant>()

    fun getTitle(): String {
        return if (form.isInternal) {
            context.getString(R.string.attach_to)
        } else {
            context.getString(R.string.assign_to)
        }
    }

    fun getSubtitle(): Spanned {
        val s = if (form.isInternal) {
            context.getString(R.string.which_participants_attach)
        } else {
            context.getString(R.string.which_participants_assign)
        }
        // The chosen string is expected to hold one format slot, which receives the form title.
        val formatted = String.format(s, form.title)
        // Html is parsed after formatting, so any markup in the form title is parsed as well.
        return Html.fromHtml(formatted, Html.FROM_HTML_MODE_COMPACT)
    }

    fun getSubmitButtonTitle(): String {
        return if (form.isInternal)
            context.getString(R.string.attach)
        else
            context.getString(R.string.assign)
    }

    fun filterFormsBasedOnSearchQuery(query: String?) {
        // A null query restores every participant, while an empty string also matches all names
        // because every string contains "".
        filteredParticipants.clear()
        query?.let {
            // Both sides are lowercased, so "an" matches "Dana".
            filteredParticipants.addAll(participants.filter { it.name.lowercase().contains(query.lowercase()) })
        } ?: run {
            filteredParticipants.addAll(participants)
        }
    }

    fun assignForm(formService: FormService, participantUrls: List<String>, completion: (Boolean) -> Unit) {
        val dispatchGroup = DispatchGroup()
        // Starts true and is only ever set to false, so one failure among many requests decides
        // the result.
        var wasSuccessful = true

        participantUrls.forEach { url ->
            dispatchGroup.enter()
            // Each branch must call leave exactly once, or notify never runs.
            formService.assignForm(url, form.formUrl()) { result ->
                result.onSuccess {
                    dispatchGroup.leave()
                }
                result.onFailure {
                    wasSuccessful = false
                    dispatchGroup.leave()
                }
            }
        }

        // Reports false if any single assignment failed
        dispatchGroup.notify {
            completion(wasSuccessful)
        }
    }
}
