/*
 * Sends option type 2 through BaseOp's shared checks and adds no rules of its own.
 */
package us.zoom.zmsg.view.adapter.composeBox.ops.impl

import us.zoom.zmsg.msgapp.MessengerInstance

/**
 *
 * 图片操作限制
 * 1）当文件被禁止时禁止图片的发送和上传
 */
class ImageOp(inst: MessengerInstance) : BaseOp(inst) {
    private val messengerApp: MessengerInstance = inst

    override fun getOptType() = 2
}
