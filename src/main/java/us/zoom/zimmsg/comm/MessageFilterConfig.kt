/*
 * Holds message filter settings: a map from message type to an action set, enabled types,
 * functions that produce optional menu items, and an on/off flag.
 */
package us.zoom.zimmsg.comm

import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.MessageMenuItem

/**
 * 消息过滤配置类
 */
class MessageFilterConfig {
    // 消息过滤映射表，键为消息类型，值为该类型对应的操作集合
    val filters = HashMap<Int, Set<Int>>()
    val enabledTypes = HashSet<Int>()
    val typeActions = ArrayList<(MessageItem) -> MessageMenuItem?>()
    // 启用状态标志
    var isEnabled: Boolean = false

    /**
     * 将指定类型的消息映射到对应的操作集合
     *
     * @param msgTypes 消息类型列表
     * @param actions 该组消息类型对应的操作集合
     */
    fun mapTypesToActions(msgTypes: List<Int>, actions: Set<Int>) {
        // Each type gets the same set instance, which replaces any set mapped to it earlier.
        msgTypes.forEach { filters[it] = actions }
    }
}
