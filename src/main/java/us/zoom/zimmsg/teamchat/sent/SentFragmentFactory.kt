/*
 * Supplies the SENT tab key and its page: instantiateFragment ignores className and args and
 * returns a new MMRecentSentMessagesFragment, the same class the class-name function reports.
 */
package us.zoom.zimmsg.teamchat.sent

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

internal class SentFragmentFactory : IFragmentConstructor {

    override fun getName()
        = MMCLTabItemDef.SENT.tabKey()

    override fun getClassNameFunction(): Function1<Any?, String>
        = { MMRecentSentMessagesFragment::class.java.name }

    override fun instantiateFragment(className: String?, args: Bundle?): Fragment {
        return MMRecentSentMessagesFragment()
    }
}
