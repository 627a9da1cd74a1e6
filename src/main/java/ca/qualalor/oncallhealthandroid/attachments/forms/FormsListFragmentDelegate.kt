/*
 * Callbacks for reporting form changes and showing or hiding a loading toast.
 */
package ca.qualalor.oncallhealthandroid.attachments.forms

interface FormsListFragmentDelegate {
    fun didChangeForm()
    fun hideLoadingToast(completion: () -> Unit)
    fun showLoadingToast()
}
