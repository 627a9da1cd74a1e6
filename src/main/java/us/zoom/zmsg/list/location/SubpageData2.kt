package us.zoom.zmsg.list.location

import android.os.Bundle

/** A subpage as a location names it: its label, class-name function, key, arguments and state. */
data class SubpageData2(
    val label: String,
    val fragmentFactory: (Any?) -> String,
    val keyValue: Long,
    val arguments: Bundle?,
    val state: Int,
)
