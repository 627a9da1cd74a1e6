/*
 * Builds fragments from a class name through one lazily created FragmentFactory, using the class
 * loader of ResourceHelper's context; DefaultChatFragmentFactory is the shared instance.
 */
package us.zoom.zimmsg.teamchat.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import us.zoom.core.helper.ResourceHelper

open class AbsChatFragmentFactory {

    val fragmentFactory by lazy {
        FragmentFactory()
    }

    open fun createFragment(className: String): Fragment {
        return fragmentFactory.instantiate(ResourceHelper.getContext()!!.classLoader, className)
    }

    object DefaultChatFragmentFactory : AbsChatFragmentFactory()
}
