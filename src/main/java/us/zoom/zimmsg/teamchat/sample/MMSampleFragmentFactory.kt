/*
 * Factory for MMSampleFragment. It ignores its arguments and returns a new fragment on each call,
 * reports the fragment's class name through a lambda that ignores its input, and names itself with
 * MMSampleFragment.NAME.
 */
package us.zoom.zimmsg.teamchat.sample

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor

@Deprecated(message = "Just using for displaying how to connect with the chip tab layout.")
class MMSampleFragmentFactory : IFragmentConstructor {

    override fun instantiateFragment(className: String?, args: Bundle?): Fragment {
        return MMSampleFragment()
    }

    override fun getClassNameFunction(): ((Any?) -> String) {
        return { MMSampleFragment::class.java.name }
    }

    override fun getName(): String {
        return MMSampleFragment.NAME
    }
}
