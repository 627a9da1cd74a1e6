package us.zoom.zphone.zpbx.ui.efax

/**
 * 字段与 CmmPBXFaxInputProto 对应（coverId 用 String? 表达可选）。
 */
class PbxFaxInput(
    val coverId: String?,
    val fromNumber: String,
    val fromName: String,
    val fromJid: String,
    val contacts: List<FaxRecipient>,
    val filePaths: List<String>,
    val note: String
)
