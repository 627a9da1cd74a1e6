/*
 * Builds the More tab page for the team chat pager.
 */
package us.zoom.zimmsg.teamchat.more

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

class MoreTabListFragmentFactory : IFragmentConstructor {

    override fun getName(): String
        = MMCLTabItemDef.MORE.tabKey()

    /**
     * Ignores the bundle and always names MoreTabListFragment.
     */
    override fun getClassNameFunction(): (Bundle?) -> String?
        = { MoreTabListFragment::class.java.name }

    /**
     * Ignores className and args; each call creates a new MoreTabListFragment.
     */
    override fun instantiateFragment(className: String?, args: Bundle?): Fragment = MoreTabListFragment()
}
