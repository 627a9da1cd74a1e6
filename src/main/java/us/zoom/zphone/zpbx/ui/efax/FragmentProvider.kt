package us.zoom.zphone.zpbx.ui.efax

import androidx.fragment.app.Fragment

/**
 * Provides the owning fragment instance for Kotlin `viewModels()` delegates.
 */
class FragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {

    /**
     * Always returns the fragment given at construction; it never creates one.
     */
    override fun invoke(): Fragment = fragment
}
