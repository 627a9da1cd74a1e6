/*
 * Each instance holds its own filter config, type handler table and action registry, and any of
 * these fields can be replaced.
 */
package us.zoom.zimmsg.comm

/**
 * 消息视图状态类，持有过滤配置、类型处理器和操作注册表
 */
class MessageViewState {

    var filterConfig: MessageFilterConfig = MessageFilterConfig()  // 消息过滤配置
    var typeHandlers = MessageTypeHandlers()  // 消息类型处理器管理器
    var actionRegistry = MessageActionRegistry()  // 消息操作注册表
}
