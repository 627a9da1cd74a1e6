/*
 * Supplies a ViewPager with fragments and tab titles from one ordered list of fragment-title
 * pairs, so the list order sets the page order.
 */
package ca.qualalor.oncallhealthandroid.attachments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class AttachmentsPagerAdapter(
    val fragmentList: List<Pair<Fragment, String>>,
    fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager)
{
    /**
     * Positions run from zero to getCount() minus one.
     */
    override fun getItem(position: Int): Fragment {
        return fragmentList[position].first
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return fragmentList[position].second
    }
}
