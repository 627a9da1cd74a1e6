package us.zoom.zimmsg.teamchat.drafts

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

class IMDraftsFragmentFactory : IFragmentConstructor {

    override val name: String
        get() = MMCLTabItemDef.DRAFTS.tabKey()

    override val classNameFunction: (Bundle?) -> String?
        get() = { IMDraftsFragment::class.java.name }

    override fun instantiateFragment(className: String?, args: Bundle?): Fragment = IMDraftsFragment()
}
