/*
 * Supplies a new IMReminderContainerFragment on every call, ignoring className and args, and
 * registers under the same REMINDERS tab key that the container reports.
 */
package us.zoom.zimmsg.teamchat.reminders

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

class ReminderFragmentFactory : IFragmentConstructor {

    override fun instantiateFragment(className: String?, args: Bundle?): Fragment =
        IMReminderContainerFragment()

    override fun getName(): String {
        return MMCLTabItemDef.REMINDERS.tabKey()
    }
}
