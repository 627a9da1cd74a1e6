/*
 * Registers the files tab with the pager by its tab key and builds the tab's content fragment on
 * request.
 */
package us.zoom.zimmsg.teamchat.files

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.filecontentv2.MMContentFragment
import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

class FilesFragmentFactory : IFragmentConstructor {

    override fun getClassNameFunction(): (Any?) -> String {
        return { MMContentFragment::class.java.name }
    }

    override fun getName(): String = MMCLTabItemDef.FILES.tabKey()

    override fun instantiateFragment(name: String?, args: Bundle?): Fragment {
        // Null args or an absent key both yield false, so the sub top bar stays off.
        val showSubTopBar = args?.getBoolean("show_sub_topbar", false) ?: false
        return MMContentFragment.newInstance(showSubTopBar)
    }
}
