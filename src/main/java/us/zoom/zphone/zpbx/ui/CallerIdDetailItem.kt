package us.zoom.zphone.zpbx.ui

/** One title/content row of the caller ID details list. */
data class CallerIdDetailItem(val title: String, val content: String)
