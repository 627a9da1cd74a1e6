package us.zoom.zimmsg.teamchat.tab.model

/** A stored sidebar entry: the tab's display name, its index and pin type (1 tab bar, 0 more). */
data class TabPinEntry(
    val name: String,
    var index: Long,
    var pinType: Int,
)

fun List<TabPinEntry>.containsName(name: String): Boolean = any { it.name == name }

/** Keeps the first entry of each name. */
fun List<TabPinEntry>.removeDuplicates(): MutableList<TabPinEntry> = distinctBy { it.name }.toMutableList()
