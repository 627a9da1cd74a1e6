/*
 * Registers the folders tab with the pager by its tab key and builds a folders fragment for it.
 */
package us.zoom.zimmsg.teamchat.folders

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.folderv2.MMFoldersFragment
import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

class FoldersFragmentFactory : IFragmentConstructor {

    override fun getClassNameFunction(): (Any?) -> String {
        return { MMFoldersFragment::class.java.name }
    }

    override fun getName(): String = MMCLTabItemDef.FOLDERS.tabKey()

    override fun instantiateFragment(name: String?, args: Bundle?): Fragment {
        return MMFoldersFragment().apply {
            // The pager's bundle becomes the fragment's arguments unchanged, null included.
            arguments = args
        }
    }
}
