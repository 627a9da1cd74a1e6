/*
 * Describes one file attached to a fax as fixed values: its id, download flags, local name and
 * path, and size. The id, name and path may be null.
 */
package us.zoom.zphone.zpbx.ui.efax

class FaxFileItem(
    private val id: String?,
    private val isDownloading: Boolean,
    private val isDownloaded: Boolean,
    private val localFileName: String?,
    private val localFilePath: String?,
    private val fileSize: Long,
) {

    fun getFileSize(): Long = fileSize

    fun getId(): String? = id

    fun getLocalFileName(): String? = localFileName

    fun getLocalFilePath(): String? = localFilePath

    fun isDownloaded(): Boolean = isDownloaded

    fun isDownloading(): Boolean = isDownloading
}
