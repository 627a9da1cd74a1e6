package us.zoom.zimmsg.teamchat.pager

/**
 * Basic page item interface.
 */
interface PageItem {
    /**
     * Identifier for the page; SubpageData derives it from name and key.
     */
    val pageId: Long
    val name: String
    val factory: IFragmentConstructor?
}
