/*
 * Lets the tab pager build the channels tab: it returns a new CLChannelsFragment whatever class
 * name or arguments it gets, and registers under the channels tab key.
 */
package us.zoom.zimmsg.teamchat.chatlist.channels

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

class CLChannelsFragmentFactory: IFragmentConstructor {
    override fun instantiateFragment(className: String?, args: Bundle?): Fragment {
        return CLChannelsFragment()
    }

    override fun getClassNameFunction(): (Any?) -> String
        = { CLChannelsFragment::class.java.name }

    override fun getName() = MMCLTabItemDef.CHANNELS.tabKey()
}
