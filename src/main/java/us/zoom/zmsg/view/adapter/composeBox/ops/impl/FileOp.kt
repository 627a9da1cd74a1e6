/*
 * Sends option type 3 through BaseOp's shared checks, including the rejection for contacts flagged
 * isZoomRoomContact.
 */
package us.zoom.zmsg.view.adapter.composeBox.ops.impl

import us.zoom.zmsg.msgapp.MessengerInstance

/**
 *
 * 文件操作处理限制措施
 * 1）检查是否允许上传文件和互传权限
 * 2) 检查是否为Zoom房间，Zoom房间不支持文件传输
 */
class FileOp(inst: MessengerInstance) : BaseOp(inst) {
    private val messengerApp: MessengerInstance = inst

    override fun getOptType() = 3
}
