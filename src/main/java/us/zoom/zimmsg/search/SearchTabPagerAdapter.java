package us.zoom.zimmsg.search;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zimmsg.filecontent.MMContentSearchFragment;
import us.zoom.zimmsg.filecontent.ZmSearchTabType;

/**
 * Pages of the search tab host, one per tab type in the host's order. Each page is built once, so
 * getItem hands the host the page that is shown (the host applies its keyword to it). The
 * container, search type and session id are not handed to the pages: nothing shows the argument
 * keys the pages would read them under.
 */
public class SearchTabPagerAdapter extends FragmentStatePagerAdapter {

    @NonNull
    private final List<Fragment> pages = new ArrayList<>();

    public SearchTabPagerAdapter(@NonNull FragmentManager fragmentManager, @Nullable Fragment containerFragment,
            int searchType, @NonNull List<ZmSearchTabType> tabTypes, @Nullable String sessionId) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        for (ZmSearchTabType tabType : tabTypes) {
            pages.add(createPage(tabType));
        }
    }

    @NonNull
    private static Fragment createPage(@NonNull ZmSearchTabType tabType) {
        switch (tabType) {
            case CONTACTS:
                return new IMSearchContactsFragment();
            case CHANNELS:
                return new IMSearchChannelFragment();
            case MESSAGES:
                return new MMMessageSearchFragment();
            case FILES:
                return new MMContentSearchFragment();
            case ALL:
            default:
                return new IMSearchFragment();
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            pages.set(position, (Fragment) item);
        }
        return item;
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
