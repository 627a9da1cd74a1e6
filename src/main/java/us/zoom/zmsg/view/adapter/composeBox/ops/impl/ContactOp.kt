/*
 * Sends option type 9 through BaseOp's shared checks and adds no rules of its own.
 */
package us.zoom.zmsg.view.adapter.composeBox.ops.impl

import us.zoom.zmsg.msgapp.MessengerInstance

/**
 *
 * 好友限制措施
 * 1）互传被禁止时不允许使用好友推送
 */
class ContactOp(inst: MessengerInstance) : BaseOp(inst) {
    private val messengerApp: MessengerInstance = inst

    override fun getOptType() = 9
}
