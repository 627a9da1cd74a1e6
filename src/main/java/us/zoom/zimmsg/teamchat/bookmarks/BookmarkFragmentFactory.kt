/*
 * Provides the bookmarks tab page under the BOOKMARKS tab key. It ignores the class name and
 * arguments, and returns a new IMBookmarkFragment on every call.
 */
package us.zoom.zimmsg.teamchat.bookmarks

import android.os.Bundle

import androidx.fragment.app.Fragment

import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

class BookmarkFragmentFactory : IFragmentConstructor {

    override fun getName(): String = MMCLTabItemDef.BOOKMARKS.tabKey()

    override fun instantiateFragment(className: String?, args: Bundle?): Fragment {
        return IMBookmarkFragment()
    }
}
