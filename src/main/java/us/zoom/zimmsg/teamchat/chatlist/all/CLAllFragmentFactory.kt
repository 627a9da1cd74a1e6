/*
 * Builds the All tab page under the ALL tab key. The class-name function ignores its argument and
 * always names CLAllFragment, and instantiateFragment ignores its inputs and returns a new
 * fragment on every call.
 */
package us.zoom.zimmsg.teamchat.chatlist.all

import android.os.Bundle

import androidx.fragment.app.Fragment

import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

class CLAllFragmentFactory : IFragmentConstructor {

    override fun getClassNameFunction(): (Any?) -> String = { CLAllFragment::class.java.name }

    override fun getName(): String = MMCLTabItemDef.ALL.tabKey()

    override fun instantiateFragment(className: String?, args: Bundle?): Fragment {
        return CLAllFragment()
    }
}
