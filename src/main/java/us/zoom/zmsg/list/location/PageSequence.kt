package us.zoom.zmsg.list.location

/** The path to a page: tab and page keys, outermost first. */
class PageSequence {
    private val keys = mutableListOf<String>()

    fun addKey(key: String): PageSequence = apply { keys.add(key) }
}
