package us.zoom.zphone.zpbx.ui

/**
 * Select mode of one phone tab's page: on or off, whether the page selects inline (without the
 * select bar), and whether the bar is shown anyway.
 */
data class PhonePBXSelectModeState(
    val tabId: Int,
    val isSelectMode: Boolean,
    val isInlineMode: Boolean = false,
    val isForceShowBar: Boolean = false,
)
