/*
 * Builds the starred tab for the tab pager. instantiateFragment ignores its arguments and returns
 * a new CLStarredFragment. The class-name function ignores its input, and the name is the STARRED
 * tab key.
 */
package us.zoom.zimmsg.teamchat.chatlist.starred

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

class CLStarrredFragmentFactory : IFragmentConstructor {

    override fun instantiateFragment(s: String?, args: Bundle?): Fragment {
        return CLStarredFragment()
    }

    override fun getClassNameFunction(): (Any?) -> String
        {
            return {
                CLStarredFragment::class.java.name
            }
        }

    override fun getName(): String {
        return MMCLTabItemDef.STARRED.tabKey()
    }

}
