/*
 * Implements the tab pager's IFragmentConstructor contract through getName and instantiateFragment
 * only, so getClassNameFunction comes from the interface itself.
 */
package us.zoom.zimmsg.teamchat.starred

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor

internal class StarredFragmentFactory : IFragmentConstructor {

    override fun getName(): String
        = TODO("Not yet implemented")

    override fun instantiateFragment(className: String?, args: Bundle?): Fragment {
        TODO("Not yet implemented")
    }
}
