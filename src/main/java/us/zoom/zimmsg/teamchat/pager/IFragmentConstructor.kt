/*
 * Defines how a named constructor builds a tab's fragment. createFragment first asks
 * instantiateFragment and, when that returns null, falls back to factory, which by default is the
 * shared DefaultChatFragmentFactory. The given args are then merged into the fragment's existing
 * arguments, or become its arguments if it has none.
 */
package us.zoom.zimmsg.teamchat.pager

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import us.zoom.core.helper.ResourceHelper

interface IFragmentConstructor {

    fun getName(): String

    val factory: AbsChatFragmentFactory
        get() = AbsChatFragmentFactory.DefaultChatFragmentFactory

    /**
     * The default lambda ignores the Bundle it receives.
     */
    fun getClassNameFunction(): ((params: Bundle?) -> String?)
        = { _ -> "" }

    fun instantiateFragment(
        className: String?,
        args: Bundle?,
    ): Fragment?

    fun createFragment(
        className: String,
        args: Bundle?,
    ): Fragment {
        return (instantiateFragment(className = className, args = args)
            ?: factory.createFragment(className)).apply {
            // Merge into existing arguments if the fragment already has some.
            args?.run {
                this@apply.arguments?.putAll(this@run) ?: run {
                    this@apply.arguments = this@run
                }
            }
        }
    }

    object DefaultFragmentConstructor : IFragmentConstructor {

        override fun getName(): String
            = "default"

        override fun instantiateFragment(
            className: String?,
            args: Bundle?,
        ): Fragment {
            // A null className gives a plain Fragment, so this implementation never returns null
            // and createFragment never reaches the factory fallback for it.
            return (className?.let {
                FragmentFactory().instantiate(ResourceHelper.getContext()!!.classLoader, it)
            } ?: Fragment()).apply {
                this.arguments = args
            }
        }
    }
}
