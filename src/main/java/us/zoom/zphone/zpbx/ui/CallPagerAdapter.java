/*
 * Supplies the phone pager's fragments, choosing the pages from feature checks. checkPages
 * rebuilds pageTypes and the parallel pages list so that index i holds a fragment of the class
 * chosen for the type at pageTypes[i]; getItem, getCount and indexOfType read those lists.
 * getItemPosition and instantiateItem keep the ViewPager in line after checkPages swaps or drops
 * fragments. Calling checkPages with checkFeature true also notifies the pager when something
 * changed.
 */
package us.zoom.zphone.zpbx.ui;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.ui.history.PhonePBXHistoryNewFragment;
import us.zoom.zphone.zpbx.ui.p2t.PhonePbxPTTFragment;
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils;

public class CallPagerAdapter extends FragmentStatePagerAdapter {

    private static final String TAG = "PhonePBXPagerAdapter";

    public static final int PAGE_HISTORY = 0;
    public static final int PAGE_VOICEMAIL = 1;
    public static final int PAGE_LINES = 2;
    public static final int PAGE_SMS = 3;
    public static final int PAGE_PTT = 4;

    /**
     * Parallel to pageTypes: the fragment at each index serves the page type at the same index.
     */
    private ArrayList<Fragment> pages = new ArrayList<>(5);
    private ArrayList<Integer> pageTypes = new ArrayList<>(5);

    public CallPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // With checkFeature false the lists are filled without a notifyDataSetChanged call.
        checkPages(fm, false);
    }

    public int indexOfType(int pageType) {
        // Linear search returning the first match; with voicemail off and lines on, pageTypes
        // starts [0, 2], so indexOfType(PAGE_LINES) is 1, and an absent type gives -1.
        for (int i = 0; i < pageTypes.size(); i++) {
            Integer type = pageTypes.get(i);
            if (type != null && type == pageType)
                return i;
        }
        return -1;
    }

    public int getTypeAt(int index) {
        // An out-of-range index gives -1 rather than throwing.
        if (index >= 0 && index < pageTypes.size())
            return pageTypes.get(index);
        else
            return -1;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int index) {
        if (index >= 0 && index < pages.size())
            return pages.get(index);
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        // 遍历列表，如果列表中包含提交进来的对象，就返回父类给出的位置，否则返回 NONE 让 Adapter 认为此对象已经被移除掉了
        for (final Fragment s : pages) {
            if (s == object) {
                return super.getItemPosition(object);
            }
        }
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The super call may return a fragment it already holds for this position, such as one
        // restored from state or one that checkPages has since replaced.
        Fragment fragment = (Fragment)super.instantiateItem(container, position);
        // Refresh fragment if it's not the same configured as page
        if (fragment != getItem(position)) {
            Logger2.log(TAG,
                    "instantiateItem " + position + "  destory fragment:"
                            + fragment);
            this.destroyItem(container, position, fragment);
            fragment = (Fragment)super.instantiateItem(container, position);
        }
        return fragment;
    }

    public boolean checkPages(FragmentManager fm, boolean checkFeature) {
        boolean pageChanged = false;
        int pos = 0;
        List<Class<? extends Fragment>> classes = new ArrayList<>();
        // pageTypes is rebuilt from scratch while pages is reused, so fragments whose class still
        // matches keep their instances.
        pageTypes.clear();
        if(us.zoom.zphone.PBXFeatureUtils.isCallHistoryNewEnabled()) {
            classes.add(PhonePBXHistoryNewFragment.class);
        } else {
            classes.add(PhonePBXHistoryFragment.class);
        }
        Logger2.log(TAG, "checkPages isEnableNewCallLog = " + us.zoom.zphone.PBXFeatureUtils.isCallHistoryNewEnabled());
        // History is always added first, so the lists are never empty.
        pageTypes.add(PAGE_HISTORY);
        if (CmmSIPCallManager.getInstance().canUsePhoneCall()) {
            classes.add(PhonePBXVoiceMailFragment.class);
            pageTypes.add(PAGE_VOICEMAIL);
        }
        if (!PbxUtils.isCallBlocked()) {
            classes.add(PhonePBXLinesFragment.class);
            pageTypes.add(PAGE_LINES);
        }
        if (SmsUtils.isSmsNotificationAllowed()) {
            classes.add(PhonePBXSmsFragment.class);
            pageTypes.add(PAGE_SMS);
        }
        // The PTT page also needs calls not blocked, just like the lines page.
        if(CmmSIPCallManager.getInstance().isPttEnabled() && !PbxUtils.isCallBlocked()){
            classes.add(PhonePbxPTTFragment.class);
            pageTypes.add(PAGE_PTT);
        }
        // Walks the wanted pages: it appends when pages is shorter, replaces when the class at i
        // differs, and otherwise keeps the fragment.
        for (int i = 0; i < pageTypes.size(); i++) {
            Class<? extends Fragment> clazz = classes.get(i);
            if (pages.size() <= i) {
                try {
                    pages.add(clazz.newInstance());
                    pageChanged = true;
                } catch (Exception e) {
                    // Do nothing
                }
            } else {
                Fragment f = pages.get(i);
                if (f.getClass() != clazz) {
                    try {
                        pages.set(i, clazz.newInstance());
                        pageChanged = true;
                    } catch (Exception e) {
                        // Do nothing
                    }
                }
            }
            // After the loop pos equals pageTypes.size().
            pos = i + 1;
        }
        // Drops leftover fragments beyond the wanted count; going from five pages to three removes
        // indexes 3 and 4.
        while (pages.size() > pos) {
            pages.remove(pos);
            pageChanged = true;
        }

        // Notifies and returns true only when checkFeature is true; otherwise it returns false
        // even if pages changed.
        if (pageChanged && checkFeature) {
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    public void clearPages() {
        // pageTypes is left as is, so indexOfType can return indexes past getCount until
        // checkPages runs again.
        pages.clear();
    }
}
