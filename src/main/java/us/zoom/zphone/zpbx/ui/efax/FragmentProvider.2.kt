package us.zoom.zphone.zpbx.ui.efax

import androidx.fragment.app.Fragment

/**
 * Always returns the fragment given at construction.
 */
class FragmentProvider(private val thisViewModels: Fragment) :
    () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
