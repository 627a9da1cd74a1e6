package us.zoom.zmsg.webapp.channelapp

/**
 * Every field defaults to empty or false, so every argument is optional.
 */
data class OpenChannelAppParam(
    /*要打开应用的应用id*/
    val appId: String = "",
    /*打开应用时的session id*/
    val sessionId: String = "",
    /*打开应用时的actionId*/
    val actionId: String = "",
    /*打开应用时的类型*/
    val openSrc: String = "",
    /*要打开的应用中指定url*/
    val routingUrl: String = "",
    /*代表是会话应用*/
    val isGroup: Boolean = false
)
