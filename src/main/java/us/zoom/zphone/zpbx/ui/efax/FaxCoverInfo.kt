/*
 * Holds one fax cover page as fixed values: its id, title, preview file id, and the paths to a
 * small and an original-size preview.
 */
package us.zoom.zphone.zpbx.ui.efax

class FaxCoverInfo(
    private val coverId: String,
    private val title: String,
    private val previewFileId: String,
    private val smallPreviewPath: String,
    private val originalPreviewPath: String,
) {

    fun getCoverId(): String = coverId

    fun getOriginalPreviewPath(): String = originalPreviewPath

    fun getPreviewFileId(): String = previewFileId

    fun getSmallPreviewPath(): String = smallPreviewPath

    fun getTitle(): String = title
}
