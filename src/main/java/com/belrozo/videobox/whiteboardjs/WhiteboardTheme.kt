package com.belrozo.videobox.whiteboardjs

/** A theme setting sent to the whiteboard page, e.g. darkmode = "true". */
data class WhiteboardTheme(val key: String, val value: String)
