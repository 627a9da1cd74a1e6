/*
 * Supplies ViewPager2 with fragments from a list the caller builds, where the page index is the
 * list index. createFragment hands back the list's own instances rather than new ones. getFragment
 * does the same lookup but returns null for a position outside the list.
 */
package us.zoom.zphone.zpsi.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/** Pages of the PSI phone tab: one fragment per page, in the order given. */
public class CallPagerAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    public CallPagerAdapter(@NonNull Fragment fragment, @NonNull List<Fragment> fragments) {
        super(fragment);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    public Fragment getFragment(int position) {
        return position >= 0 && position < fragments.size() ? fragments.get(position) : null;
    }
}
