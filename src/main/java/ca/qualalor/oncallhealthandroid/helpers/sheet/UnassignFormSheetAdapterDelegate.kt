/*
 * Callback a host implements to act on an unassign tap for a form.
 */
package ca.qualalor.oncallhealthandroid.helpers.sheet

import com.qualalor.oncallformkit.models.Form

interface UnassignFormSheetAdapterDelegate {
    fun didTapUnassignForm(form: Form)
}
