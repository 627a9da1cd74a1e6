package us.zoom.zimmsg.teamchat.more

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

class MoreTabListFragmentFactory : IFragmentConstructor {

    override val name: String
        get() = MMCLTabItemDef.MORE.tabKey()

    override val classNameFunction: (Bundle?) -> String?
        get() = { MoreTabListFragment::class.java.name }

    override fun instantiateFragment(className: String?, args: Bundle?): Fragment = MoreTabListFragment()
}
