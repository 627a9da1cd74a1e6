package us.zoom.zphone.zpbx.ui.efax

/**
 * UI 附件数据模型。
 */
data class PBXFaxAttachmentItem(
    /** 原始路径 */
    val rawPath: String,
    /** 文件路径 */
    val filePath: String,
    /** 文件名 */
    val fileName: String,
    /** 文件大小 */
    val fileSize: Long
)
