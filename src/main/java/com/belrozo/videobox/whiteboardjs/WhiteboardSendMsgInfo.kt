package com.belrozo.videobox.whiteboardjs

/** A boolean setting sent to the whiteboard page, e.g. openLinkEnabled = true. */
data class WhiteboardSendMsgInfo(val key: String, val value: Boolean)
