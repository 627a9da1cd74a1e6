/*
 * Single-method functional interface that returns the Fragment shown as a page's content, so a
 * lambda can serve as one.
 */
package us.zoom.android.navigation

import androidx.fragment.app.Fragment

fun interface PageFragmentProvider {
    fun getFragment(): Fragment
}
