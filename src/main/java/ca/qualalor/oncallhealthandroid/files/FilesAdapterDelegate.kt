/*
 * Lets the files list host react to attach-button and file taps.
 */
package ca.qualalor.oncallhealthandroid.files

import com.qualalor.oncallformkit.models.Attachment

interface FilesAdapterDelegate {
    fun didTapAttachFileButton()

    fun didTapFile(file: Attachment)

    fun didTapFileOptions(file: Attachment)
}
