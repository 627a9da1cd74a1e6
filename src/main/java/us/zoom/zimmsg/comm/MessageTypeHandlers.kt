package us.zoom.zimmsg.comm

import us.zoom.zmsg.message.core.MessageMenuHandler

/**
 * 消息类型处理器管理类
 */
open class MessageTypeHandlers {

    /**
     * 消息类型标识与对应处理器实例的映射表
     */
    val coreHandlers = HashMap<Int, MessageMenuHandler>()
}
