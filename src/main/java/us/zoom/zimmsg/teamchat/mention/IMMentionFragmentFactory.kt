package us.zoom.zimmsg.teamchat.mention

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

class IMMentionFragmentFactory : IFragmentConstructor {

    override fun getName(): String = MMCLTabItemDef.Mention.tabKey()

    /**
     * Ignores className and args and returns a new IMMentionsFragment on every call.
     */
    override fun instantiateFragment(className: String?, args: Bundle?): Fragment {
        return IMMentionsFragment()
    }
}
