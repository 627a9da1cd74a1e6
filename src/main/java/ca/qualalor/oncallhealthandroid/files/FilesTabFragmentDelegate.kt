/*
 * Callbacks for attached or deleted files and the loading toast.
 */
package ca.qualalor.oncallhealthandroid.files

interface FilesTabFragmentDelegate {
    fun didAttachFile()

    fun didDeleteFile()

    fun showLoadingToast()

    fun hideLoadingToast(completion: () -> Unit)
}
