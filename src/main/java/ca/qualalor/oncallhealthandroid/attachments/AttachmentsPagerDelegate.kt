/*
 * Callback that tells a host a file or form has changed.
 */
package ca.qualalor.oncallhealthandroid.attachments

interface AttachmentsPagerDelegate {
    fun onFileOrFormChanged()
}
