/*
 * Callback the file options sheet adapter uses to report a tap on its delete row.
 */
package ca.qualalor.oncallhealthandroid.files

import com.qualalor.oncallformkit.models.Attachment

interface FileOptionsSheetAdapterDelegate {
    fun didTapDeleteFile(attachment: Attachment)
}
