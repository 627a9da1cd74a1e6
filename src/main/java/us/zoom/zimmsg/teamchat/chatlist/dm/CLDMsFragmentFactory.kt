/*
 * Builds the direct messages fragment for the pager and registers it under the direct messages tab
 * key. It ignores the name and arguments passed in, and always reports the CLDMsFragment class
 * name.
 */
package us.zoom.zimmsg.teamchat.chatlist.dm

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

internal class CLDMsFragmentFactory : IFragmentConstructor {

    override fun instantiateFragment(s: String?, args: Bundle?): Fragment {
        return CLDMsFragment()
    }

    override fun getClassNameFunction(): (instance: Any?) -> String {
        return { CLDMsFragment::class.java.name }
    }

    override fun getName(): String {
        return MMCLTabItemDef.DIRECTION_MESSAGES.tabKey()
    }
}
