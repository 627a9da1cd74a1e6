package us.zoom.zmsg.util

/**
 * All fields have defaults, so the no-argument instance has isDownloaded false and fileType 0.
 */
data class CustomEmojiDownloadedResult(
    val isDownloaded: Boolean = false,
    val filePath: String = "",
    val fileType: Int = 0,
)
