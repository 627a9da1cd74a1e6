/*
 * Chooses the drawable for a file card from its message and file. getIcon tests in a fixed order
 * and returns the first match: message types 37 to 38, then files that FilePreviewHandler can
 * preview locally, then, for file type 100 only, a name ending in .pdf or an audio local path.
 * Anything else gets the FILE icon.
 */
package us.zoom.zmsg.view.mm.message.filecard

import androidx.annotation.DrawableRes
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.chat.filehandle.FilePreviewHandler
import us.zoom.zmsg.model.MMZoomFile
import us.zoom.zmsg.view.mm.MessageItem

/**
 * Each constant holds the drawable resource id that getIcon returns.
 */
enum class FileCardType(@DrawableRes val imageResId: Int) {
    PDF(R.drawable.zm_ic_file_card_pdf),
    IMAGE(R.drawable.zm_ic_file_card_image),
    FILE(R.drawable.zm_ic_file_card_film),
    AUDIO(R.drawable.zm_ic_file_card_audio),
    CODE_SNIPPET(R.drawable.zm_ic_file_card_code_snippet);

    companion object {
        /**
         * A null message, which is the default, skips the message-type test because an absent type
         * is not in the range.
         */
        @JvmStatic
        fun getIcon(message: MessageItem? = null, zoomFile: MMZoomFile): Int {
            // message types 37 and 38 are code snippets
            if (message?.messageType in 37..38) {
                return CODE_SNIPPET.imageResId
            } else if (FilePreviewHandler.canPreviewLocally(zoomFile)) {
                return IMAGE.imageResId
            } else if (zoomFile.getFileType() == 100) {
                // The match is case-sensitive, so a name ending in .PDF goes on to the audio
                // check.
                if (zoomFile.getFileName()?.endsWith(".pdf") == true) {
                    return PDF.imageResId
                } else if (ZmMimeTypeUtils.isAudioFile(zoomFile.localPath)) {
                    return AUDIO.imageResId
                } else if (zoomFile.getFileType() == 6) {
                    return CODE_SNIPPET.imageResId
                } else if (zoomFile.getFileType() == 100) {
                    return FILE.imageResId
                }
            }
            return FILE.imageResId
        }
    }
}
