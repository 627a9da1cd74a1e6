/*
 * Lets the tab pager build the external tab: any class name or arguments yield a new
 * IMExternalFragment, and the factory is registered under the EXTERNAL tab key.
 */
package us.zoom.zimmsg.teamchat.external

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

class ExternalFragmentFactory : IFragmentConstructor {
    override fun instantiateFragment(className: String?, args: Bundle?): Fragment {
        return IMExternalFragment()
    }

    override fun getClassNameFunction(): (Any?) -> String
        = {
            IMExternalFragment::class.java.name
        }

    override fun getName(): String {
        return MMCLTabItemDef.EXTERNAL.tabKey()
    }

}
