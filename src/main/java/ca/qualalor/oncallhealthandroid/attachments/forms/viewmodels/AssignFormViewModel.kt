/*
 * Loads every form from FormService and keeps a filtered view of them for a form-picker screen.
 * forms holds the full list, and filteredForms is rebuilt from it by filterForms. The rebuild
 * first narrows by viewState (all, internal only or participant-facing only), then by the stored
 * search text. Assignment goes straight to a contact only when the screen was opened in ROSTER
 * mode.
 */
package ca.qualalor.oncallhealthandroid.attachments.forms.viewmodels

import android.content.Context
import android.os.Parcelable

import ca.qualalor.oncallhealthandroid.api.FormService
import ca.qualalor.oncallhealthandroid.models.Contact
import ca.qualalor.oncallhealthandroid.models.Participant

import com.qualalor.oncallformkit.models.Form

import kotlinx.parcelize.Parcelize

class AssignFormViewModel(
    val context: Context,
    private val formService: FormService,
    val mode: Mode
) {
    /**
     * Changing this does not refilter on its own; call filterForms afterwards.
     */
    var viewState = ViewState.VIEW_ALL
    val filteredForms = mutableListOf<Form>()
    var forms = mutableListOf<Form>()
    /**
     * Held already lowercased, and null means no text filter, so it survives viewState changes.
     */
    private var activeSearchQuery: String? = null

    fun fetchForms(completion: (Boolean) -> Unit) {
        formService.getAllForms { result ->
            result.onSuccess { allForms ->
                this.forms.clear()
                // Both lists are cleared before filling, so repeated fetches never duplicate
                // forms.
                this.filteredForms.clear()

                this.forms.addAll(allForms)
                this.filteredForms.addAll(allForms)
                completion(true)
            }
            result.onFailure {
                completion(false)
            }
        }
    }

    fun filterForms() {
        filteredForms.clear()

        when (viewState) {
            ViewState.VIEW_ALL -> filteredForms.addAll(forms)
            ViewState.INTERNAL -> forms.forEach {
                if (it.isInternal) {
                    filteredForms.add(it)
                }
            }
            ViewState.PARTICIPANTS -> forms.forEach {
                if (!it.isInternal) {
                    filteredForms.add(it)
                }
            }
        }

        // Only the title is lowercased here because the query was lowercased when stored; "intake"
        // matches "Patient Intake".
        activeSearchQuery?.let { query ->
            val filteredFormsCopy = filteredForms.toList()
            filteredForms.clear()
            filteredForms.addAll(filteredFormsCopy.filter { it.title.lowercase().contains(query) })
        }
    }

    fun filterFormsBasedOnSearchQuery(query: String?) {
        filteredForms.clear()
        // An empty query becomes null, so it clears the search instead of matching everything
        // through contains.
        val modifiedQuery = query?.takeIf { it.isNotEmpty() }?.lowercase()

        activeSearchQuery = modifiedQuery
        this.filterForms()
    }

    fun assignFormToRosterContact(form: Form, completion: (Result<Unit>) -> Unit) {
        // The request is sent only in ROSTER mode, using that mode's contact.
        if (mode is Mode.ROSTER) {
            formService.assignForm(mode.contact, form.formUrl(), completion)
        }
    }

    /**
     * Parcelable lets the mode, with its participants or contact, be written to a Parcel.
     */
    sealed class Mode : Parcelable {
        @Parcelize
        class APPOINTMENT(val participants: List<Participant>) : Mode()

        @Parcelize
        class ROSTER(val contact: Contact) : Mode()
    }

    enum class ViewState(val value: String) {
        VIEW_ALL("VIEW_ALL"),
        INTERNAL("INTERNAL"),
        PARTICIPANTS("PARTICIPANTS")
    }
}
