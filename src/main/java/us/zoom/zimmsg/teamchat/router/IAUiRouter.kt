package us.zoom.zimmsg.teamchat.router

import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zmsg.list.location.PageSequence

/**
 * This enum class respects to clicking actions about jumping into other MM relative screens.
 */
enum class IAUiRouter(@Transient val pageLocator: PageSequence) {
    /**
     * The path is the drafts tab key followed by the "page_scheduled" key within that tab.
     */
    SCHEDULED(
        pageLocator = PageSequence()
            .addKey(MMCLTabItemDef.DRAFTS.tabKey())
            .addKey("page_scheduled")
    )
}
