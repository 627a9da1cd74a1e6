package com.belrozo.videobox.whiteboardjs

/** Exposes a WhiteboardJsHandler to the whiteboard page as a JavaScript interface object. */
object WhiteboardJsBridge {

    private const val INTERFACE_NAME = "WhiteboardJsInterface"

    @JvmStatic
    fun createInterface(handler: WhiteboardJsHandler): Any = handler

    @JvmStatic
    fun getInterfaceName(): String = INTERFACE_NAME
}
