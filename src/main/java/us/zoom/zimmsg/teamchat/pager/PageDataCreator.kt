/*
 * Builds FragmentSubpage holders for tabs. createPageData resolves the tab key to an IMPageDef and
 * takes the page name and class-name lookup from its factory. wrapPageData wraps subpage data the
 * caller already has, and both use the tab key as the tag.
 */
package us.zoom.zimmsg.teamchat.pager

import android.os.Bundle
import us.zoom.core.helper.Logger2
import us.zoom.zimmsg.teamchat.tab.model.TabItem2

object PageDataCreator {
    private const val TAG = "IMPageDataCreator"

    fun createPageData(tabItem: TabItem2): FragmentSubpage? {
        val def = IMPageDef.findByTabKey(tabItem.tabValue.tabKey)
        // An unknown tab key is logged and yields null.
        if (def == null) {
            Logger2.e(TAG, "[createPageData] no IMPageDef matched with tab[${tabItem.tabValue.tabKey}.")
            return null
        }
        // The key stays 0. The class-name lambda's argument must be a Bundle or null, and a null
        // name becomes "".
        val pageData = SubpageData(
            name = def.pageInfo.factory.getName(),
            parentTabKey = tabItem.tabValue.tabKey,
            fragmentClassName = { def.pageInfo.factory.getClassNameFunction()(it as Bundle?) ?: "" },
            factory = def.pageInfo.factory,
        )
        return FragmentSubpage(
            ownerTab = tabItem,
            pageData = pageData,
            tag = tabItem.tabValue.tabKey,
        )
    }

    fun wrapPageData(tabItem: TabItem2, subpageData: SubpageData): FragmentSubpage {
        return FragmentSubpage(
            ownerTab = tabItem,
            pageData = subpageData,
            tag = tabItem.tabValue.tabKey,
        )
    }
}
