/*
 * Holds a video file's path, name, size, optional preview path and offsets, and a record-video
 * flag.
 */
package us.zoom.zmsg.message.send.model

class VideoFileInfo(
    val filePath: String,
    val fileName: String,
    val fileSize: Long = 0L,
    val videoPreviewPath: String? = null,
    val previewX: Int = 0,
    val previewY: Int = 0,
    val isRecordVideo: Boolean = false,
)
