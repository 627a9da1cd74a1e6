/*
 * Provider for pages that have no fragment; any call to getFragment throws NullPointerException.
 */
package us.zoom.android.navigation

import androidx.fragment.app.Fragment

object NoFragmentProvider :  PageFragmentProvider{

    override fun getFragment(): Fragment {
        throw NullPointerException("should never be called here")
    }
}
