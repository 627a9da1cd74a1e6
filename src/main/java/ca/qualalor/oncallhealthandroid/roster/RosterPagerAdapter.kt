/*
 * Pager adapter built from fixed (fragment, title) pairs. Each page's fragment comes from first
 * and its tab title from second. A position outside the list throws.
 */
package ca.qualalor.oncallhealthandroid.roster

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class RosterPagerAdapter(val fragmentList: List<Pair<Fragment, String>>, fragmentManager: FragmentManager): FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        return fragmentList[position].first
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return fragmentList[position].second
    }
}
