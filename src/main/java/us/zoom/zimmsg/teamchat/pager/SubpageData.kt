/*
 * Describes one subpage and builds its fragment through a factory. The companion builders create
 * one from a tab key or a SubpageData2, preferring the IMPageDef factory. Otherwise they fall back
 * to a stub whose instantiateFragment returns null.
 */
package us.zoom.zimmsg.teamchat.pager

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zmsg.list.location.SubpageData2

/**
 * Holder class for pages.
 */
data class SubpageData(
    val key: Long = 0L,
    override val name: String,
    val parentTabKey: String,
    val fragmentClassName: (Any?) -> String,
    override val factory: IFragmentConstructor? = null,
) : PageItem {

    /**
     * The Int name hash plus 31 times the Long key; for example, hash 5 and key 2 give 67. With
     * the default key 0, it is just the name hash.
     */
    override val pageId: Long
        get() = name.hashCode() + 31 * key

    var bundle: Bundle? = null

    /**
     * Stays -1 until set; createFromLocation copies it from the source's state.
     */
    var position: Int = -1

    /**
     * The class name is resolved with a null argument, and the bundle is passed separately as the
     * fragment's arguments.
     */
    fun createFragment(): Fragment {
        return resolveFactory()
            .createFragment(fragmentClassName.invoke(null), bundle)
    }

    /**
     * Falls back to DefaultFragmentConstructor when no factory was given.
     */
    fun resolveFactory(): IFragmentConstructor {
        return factory ?: IFragmentConstructor.DefaultFragmentConstructor
    }

    companion object {

        fun createForTab(tab: String, bundle: Bundle? = null): SubpageData {
            val def = IMPageDef.findByTabKey(tab)
            // Without a matching IMPageDef, both the stub factory and a class-name lambda
            // returning "" are used.
            val fragmentConstructor = def?.pageInfo?.factory
                ?: object : IFragmentConstructor {
                    override fun getName(): String
                        = tab

                    override fun instantiateFragment(className: String?, args: Bundle?): Fragment? {
                        return null
                    }
                }
            return SubpageData(
                name = tab,
                parentTabKey = "",
                fragmentClassName = { def?.pageInfo?.factory?.getClassNameFunction()?.invoke(it as Bundle?) ?: "" },
                factory = fragmentConstructor,
            ).apply {
                this.bundle = bundle
            }
        }


        fun createFromLocation(data: SubpageData2): SubpageData {
            val def = IMPageDef.findByTabKey(data.label)
            val fragmentConstructor = def?.pageInfo?.factory
                ?: object : IFragmentConstructor {
                    override fun getName(): String
                        = data.label

                    override fun instantiateFragment(className: String?, args: Bundle?): Fragment? {
                        return null
                    }
                }
            // The source's class-name function is probed once with null. An empty result switches
            // to the IMPageDef's function, or else to one that returns "".
            val classNameFactory = data.fragmentFactory.let {
                if (it.invoke(null).isEmpty()) {
                    def?.pageInfo?.factory?.getClassNameFunction()
                        ?: { "" }
                } else {
                    it
                }
            }
            return SubpageData(
                key = data.keyValue,
                name = data.label,
                parentTabKey = "",
                fragmentClassName = { classNameFactory(it as Bundle?) ?: "" },
                factory = fragmentConstructor,
            ).apply {
                this.bundle = data.arguments
                this.position = data.state
            }
        }
    }
}
