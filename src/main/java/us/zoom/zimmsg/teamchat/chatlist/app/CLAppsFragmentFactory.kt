/*
 * Lets the tab pager create the apps tab. The name function returns CLAppsFragment's class name
 * for any argument, instantiateFragment ignores className and bundle and always returns a new
 * fragment, and getName gives the APPS tab key.
 */
package us.zoom.zimmsg.teamchat.chatlist.app

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

class CLAppsFragmentFactory : IFragmentConstructor {

    override fun getClassNameFunction(): (Any?) -> String {
        return { _: Any? ->
            CLAppsFragment::class.java.name
        }
    }

    override fun instantiateFragment(
        className: String?,
        bundle: Bundle?
    ): Fragment {
        return CLAppsFragment()
    }

    override fun getName(): String {
        return MMCLTabItemDef.APPS.tabKey()
    }
}
