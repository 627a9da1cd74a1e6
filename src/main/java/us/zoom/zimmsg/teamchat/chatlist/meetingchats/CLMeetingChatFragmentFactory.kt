/*
 * Pager constructor for the meeting chats tab: it always builds a new CLMeetingChatFragment,
 * ignoring the class name and arguments, and registers under the tab's key.
 */
package us.zoom.zimmsg.teamchat.chatlist.meetingchats

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

class CLMeetingChatFragmentFactory : IFragmentConstructor {

    override fun instantiateFragment(className: String?, args: Bundle?): Fragment = CLMeetingChatFragment()

    override fun getClassNameFunction(): (Any?) -> String = { CLMeetingChatFragment::class.java.name }

    override fun getName() = MMCLTabItemDef.MEETING_CHATS.tabKey()
}
