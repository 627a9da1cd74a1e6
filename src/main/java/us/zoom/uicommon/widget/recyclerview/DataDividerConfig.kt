package us.zoom.uicommon.widget.recyclerview

/** The dividers of a list: whether they are shown and the [DividerItemConfig] of each item type. */
class DataDividerConfig(val enabled: Boolean, val configs: Map<Int, DividerItemConfig>)
