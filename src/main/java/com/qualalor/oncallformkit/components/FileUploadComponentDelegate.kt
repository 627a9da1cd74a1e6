package com.qualalor.oncallformkit.components

import android.net.Uri
import com.qualalor.oncallformkit.models.AnswerDelegate

/**
 * Also reports answers; a null answer means the file was removed.
 */
interface FileUploadComponentDelegate : AnswerDelegate {
    /**
     * Called with the URI of a downloaded form attachment.
     */
    fun didDownloadFile(uri: Uri)
}
