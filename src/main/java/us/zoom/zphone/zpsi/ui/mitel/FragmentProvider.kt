/*
 * Returns the fragment given at construction on every invoke.
 */
package us.zoom.zphone.zpsi.ui.mitel

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

internal class FragmentProvider(
    private val fragment: Fragment,
) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
