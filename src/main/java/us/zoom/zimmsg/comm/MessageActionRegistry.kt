/*
 * Maps each MessageItemAction to the handler that should process it. Every registration style
 * writes into the one handlers map, so a later registration for an action replaces the earlier one
 * and the last call wins.
 */
package us.zoom.zimmsg.comm

import androidx.fragment.app.Fragment
import us.zoom.zmsg.message.MessageActionHandler
import us.zoom.zmsg.view.mm.MessageItemAction2
import us.zoom.zmsg.view.mm.MessageItemAction
import us.zoom.zmsg.view.mm.message.AbsMessageView

/**
 * 消息操作注册表，负责管理消息操作与其处理器的映射关系
 *
 * 支持按单个操作、多个操作或处理器自身声明的操作注册处理器。
 */
open class MessageActionRegistry {

    // 存储消息操作与处理器的映射关系
    val handlers = HashMap<MessageItemAction, MessageActionHandler<out MessageItemAction2>>()

    /**
     * 注册消息操作处理器
     *
     * 将处理器注册到它所支持的所有操作上
     */
    fun registerHandler(handler: MessageActionHandler<out MessageItemAction2>) {
        // Takes the keys from the handler's own getActions list, so a handler that declares three
        // actions fills three keys.
        for (action in handler.getActions()) {
            handlers[action] = handler
        }
    }

    /**
     * 绑定单个操作与对应的处理器
     */
    fun bindHandler(action: MessageItemAction, dispatcher: MessageActionHandler<out MessageItemAction2>) {
        handlers[action] = dispatcher
    }

    /**
     * 通过Lambda表达式绑定操作与处理逻辑
     */
    fun <T: MessageItemAction2> bindBlock(action: MessageItemAction, block: (MessageItemAction, T) -> Boolean) {
        handlers[action] = FunctionActionHandler(block, action = action)
    }

    /**
     * 批量绑定多个操作到同一个处理器
     */
    fun bindHandlers(actions: List<MessageItemAction>, dispatcher: MessageActionHandler<out MessageItemAction2>) {
        actions.forEach { handlers[it] = dispatcher }
    }

    /**
     * 批量注册多个操作处理器
     */
    fun registerAll(vararg handlers: MessageActionHandler<out MessageItemAction2>) {
        // The vararg parameter shadows the handlers field here, but registerHandler still writes
        // into the field.
        handlers.forEach { registerHandler(it) }
    }

    /**
     * 函数式消息操作处理器，将Lambda表达式包装为操作处理器
     */
    private class FunctionActionHandler<T: MessageItemAction2>(
        private val block: (MessageItemAction, T) -> Boolean,
        private val action: MessageItemAction
    ) : MessageActionHandler<T> {
        /**
         * Ignores fragment and bus. It passes block the action given to this call, not the one
         * stored at binding, and returns block's Boolean result unchanged.
         */
        override fun handleAction(
            fragment: Fragment,
            bus: AbsMessageView.MessageActionListener,
            action: MessageItemAction,
            data: T,
        ): Boolean {
            return block.invoke(action, data)
        }

        override fun getActions(): List<MessageItemAction> {
            return listOf(action)
        }
    }
}
