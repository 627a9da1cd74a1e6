package us.zoom.zimmsg.model

/** IM pages whose timings are tracked; the name is the tracked page id. */
enum class IMPage {
    BOOKMARK,
    CHATLIST
}
