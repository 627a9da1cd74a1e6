/*
 * Builds the Drafts tab page for the team chat pager, keyed by the drafts tab key.
 */
package us.zoom.zimmsg.teamchat.drafts

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

class IMDraftsFragmentFactory : IFragmentConstructor {

    override fun getName(): String
        = MMCLTabItemDef.DRAFTS.tabKey()

    /**
     * Ignores the bundle; every call yields IMDraftsFragment's class name.
     */
    override fun getClassNameFunction(): (Bundle?) -> String?
        = { IMDraftsFragment::class.java.name }

    override fun instantiateFragment(className: String?, args: Bundle?): Fragment = IMDraftsFragment()
}
