/*
 * Pairs the SHARED_SPACES tab key with IMSharedSpacesFragment under the tab pager's
 * IFragmentConstructor contract.
 */
package us.zoom.zimmsg.teamchat.sharedspaces

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.sharedspaces.IMSharedSpacesFragment
import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

internal class SharedSpaceFragmentFactory : IFragmentConstructor {

    override fun getName()
        = MMCLTabItemDef.SHARED_SPACES.tabKey()

    /**
     * Ignores className and args, so each call returns a new argument-less IMSharedSpacesFragment.
     */
    override fun instantiateFragment(className: String?, args: Bundle?): Fragment {
        return IMSharedSpacesFragment()
    }

    /**
     * The returned function ignores its argument and always yields IMSharedSpacesFragment's class
     * name, which matches the type instantiateFragment creates.
     */
    override fun getClassNameFunction(): Function1<Any?, String>
        = { IMSharedSpacesFragment::class.java.name }
}
