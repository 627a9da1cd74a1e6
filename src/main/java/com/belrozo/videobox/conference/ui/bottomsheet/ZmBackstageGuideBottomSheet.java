/*
 * Shows a bottom sheet that walks through four guide pages in a ViewPager, each page built from
 * matching entries of the title, background and image arrays. A handler advances the pager 5000 ms
 * after scrolling goes idle and wraps from the last page to the first. DotPageChangeListener keeps
 * that chain going by re-posting the task on each idle state, unless the pause button's tag says
 * paused. The same listener moves the selected dot and announces the new page title for
 * accessibility. The btnGot button closes the sheet, and onDestroyView cancels any pending scroll.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

public class ZmBackstageGuideBottomSheet extends ZMBaseBottomSheetFragment implements View.OnClickListener {
    public static final String TAG = "ZmBackstageGuideBottomSheet";
    private TextView noticeText;
    private ViewPager viewPager;
    private Button gotButton;
    private ImageView pauseButton;
    private LinearLayout indexerLayout;

    private List<View> pageViews;
    /**
     * Used as each page's main image; onViewCreated reads this array, pageTitles and
     * pageBackgrounds at the same index up to pageTitles.length, so all three must have equal
     * length.
     */
    private int[] pageIndexImages = {
            R.drawable.zm_backstage_page_index1,
            R.drawable.zm_backstage_page_index2,
            R.drawable.zm_backstage_page_index3,
            R.drawable.zm_backstage_page_index4,
    };
    private int[] pageTitles = {
            R.string.zm_gr_backstage_guide_title1_267913,
            R.string.zm_gr_backstage_guide_title2_267913,
            R.string.zm_gr_backstage_guide_title3_267913,
            R.string.zm_gr_backstage_guide_title4_267913
    };
    private int[] pageBackgrounds = {
            R.drawable.zm_backstage_page_bg1,
            R.drawable.zm_backstage_page_bg2,
            R.drawable.zm_backstage_page_bg3,
            R.drawable.zm_backstage_page_bg4,
    };

    /**
     * Created on the thread that builds the fragment; onClick, the page listener and onDestroyView
     * add and remove autoScrollTask on it.
     */
    private Handler handler = new Handler();
    /**
     * Moves one page forward and wraps to 0 past the end: with four pages, item 3 goes to 0. The
     * task does not re-post itself; onPageScrollStateChanged schedules the next run when the
     * smooth scroll settles to idle.
     */
    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (viewPager == null) {
                return;
            }
            int index = viewPager.getCurrentItem() + 1;
            if (index >= pageViews.size()) {
                index = 0;
            }
            viewPager.setCurrentItem(index, true);
        }
    };
    GuidePagerAdapter pagerAdapter;


    /**
     * Closes the sheet registered under TAG and returns the base helper's result.
     */
    public static boolean dismiss(@NonNull FragmentManager fm) {
        return ZMBaseBottomSheetFragment.dismiss(fm, TAG);
    }

    public static void show(FragmentManager fm) {
        if (shouldShow(fm, TAG, null)) {
            new ZmBackstageGuideBottomSheet().showNow(fm, TAG);
        }

    }

    /**
     * init each page main view
     *
     * @param title           The main title
     * @param backgroundResId The background image resource id
     * @param mainIconResId   The guide main image resource id
     * @return main view of each page
     */
    private View createPageView(int title, int backgroundResId, int mainIconResId) {
        // Pages are inflated without a parent; GuidePagerAdapter attaches and detaches them later.
        View pageView = LayoutInflater.from(getContext()).inflate(R.layout.zm_backstage_vp_view, null);
        TextView txtTitle = pageView.findViewById(R.id.txtTitle);
        LinearLayout pageBackgroundLayout = pageView.findViewById(R.id.llVpView);
        ImageView imgGuide = pageView.findViewById(R.id.imgGuide);
        // set title
        txtTitle.setText(title);
        // set background img and main icon
        pageBackgroundLayout.setBackground(getResources().getDrawable(backgroundResId));
        imgGuide.setImageResource(mainIconResId);
        return pageView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnGot) {
            dismiss();
        } else if (id == R.id.imgPause) {
            // The pause button's tag holds the paused flag. With tag false, the pending scroll is
            // cancelled, the tag becomes true and the start icon shows. With tag true, scrolling
            // is re-posted after 5000 ms, the tag becomes false and the pause icon shows.
            boolean isPause = isPaused();
            handler.removeCallbacks(autoScrollTask);
            if (isPause) {
                handler.postDelayed(autoScrollTask, 5000);
            }
            v.setTag(!isPause);
            updatePauseButton(isPause);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Logger2.debug(TAG, "onCreateDialog, object=" + this);
        Context context = getContext();
        // Phones get a Material BottomSheetDialog with a transparent style; tablets, TVs and a
        // missing context fall back to the base dialog.
        if (context != null && !ZmDeviceUtils.isTabletOrTV(getContext())) {
            return new BottomSheetDialog(context, R.style.ZMDialog_Material_Transparent);
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(autoScrollTask);
    }

    @Override
    protected View onGetContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.zm_backstage_guide_bottom_sheet, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || getContext() == null) {
            return;
        }
        // Only a phone in landscape stretches the sheet container to full height;
        // design_bottom_sheet is the container inside the Material BottomSheetDialog that phones
        // use.
        boolean temPortrait = UiUtils.isPortrait(getContext());
        if (temPortrait || ZmDeviceUtils.isTabletOrTV(getContext())) {
            return;
        }
        View containerDialogLayout = dialog.findViewById(R.id.design_bottom_sheet);
        ViewGroup.LayoutParams layoutParams = containerDialogLayout.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        if (context == null) {
            return;
        }
        // init views
        viewPager = view.findViewById(R.id.guideViewpager);
        noticeText = view.findViewById(R.id.txtNotice);
        indexerLayout = view.findViewById(R.id.vpIndexer);
        gotButton = view.findViewById(R.id.btnGot);
        pauseButton = view.findViewById(R.id.imgPause);

        // add sub page views for ViewPager
        pageViews = new ArrayList<>();
        for (int i = 0; i < pageTitles.length; i++) {
            View pageView = createPageView(pageTitles[i], pageBackgrounds[i], pageIndexImages[i]);
            pageViews.add(pageView);
        }
        pagerAdapter = new GuidePagerAdapter(pageViews);

        //set adapter
        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);
        }

        // add event for ViewPager and indicators
        viewPager.addOnPageChangeListener(new DotPageChangeListener(context, indexerLayout, pagerAdapter.getCount()));

        // register button listener
        if (gotButton != null) {
            gotButton.setOnClickListener(this);
        }
        if (pauseButton != null) {
            pauseButton.setTag(false);
        }
        // Starts in the playing state: tag false, the pause icon shown, and the first auto scroll
        // 5000 ms after the view is created.
        updatePauseButton(true);
        handler.postDelayed(autoScrollTask, 5000L);
        pauseButton.setOnClickListener(this);

        updateNoticeText();
    }

    private void updateNoticeText() {
        if (noticeText == null) {
            return;
        }
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return;
        }
        MeetingInfoProtos.MeetingInfoProto meetingItem = confContext.getMeetingItem();
        if (meetingItem == null) {
            return;
        }
        // A missing notice view, conference context or meeting item leaves the notice as inflated;
        // otherwise the meeting topic is formatted into it.
        noticeText.setText(getString(R.string.zm_gr_backstage_guide_notice_267913, meetingItem.getTopic()));
    }

    private boolean isPaused() {
        // A missing button or a missing tag counts as not paused.
        return pauseButton != null && pauseButton.getTag() != null && (boolean) pauseButton.getTag();
    }

    /**
     * isPlaying true shows the pause icon and its accessibility label; false shows the start icon
     * and the play label.
     */
    private void updatePauseButton(boolean isPlaying) {
        if (pauseButton != null) {
            pauseButton.setImageResource(isPlaying ? R.drawable.zm_backstage_pause_icon : R.drawable.zm_backstage_start_icon);
            pauseButton.setContentDescription(getString(isPlaying ? R.string.zm_accessibility_gr_guide_pause_267913 : R.string.zm_accessibility_gr_guide_play_267913));
        }
    }

    /**
     * Holds the prebuilt page views. Each view is its own page key, so isViewFromObject compares
     * identity, and instantiating or destroying a page only adds or removes that view.
     */
    public class GuidePagerAdapter extends PagerAdapter {
        private List<View> pages;

        public GuidePagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * Copies the page title into the page's content description and moves accessibility focus
         * to the title; out-of-range indexes are ignored.
         */
        public void announcePage(int item) {
            if (item >= 0 && item < pages.size()) {
                TextView txtTitle = pages.get(item).findViewById(R.id.txtTitle);
                pages.get(item).setContentDescription(txtTitle.getText());
                AccessibilityUtils.sendAccessibilityFocusEvent(txtTitle);
            }
        }
    }

    public class DotPageChangeListener implements
            ViewPager.OnPageChangeListener {

        private List<ImageView> dots;
        private int pageCount;
        private int selectedDotRes;
        private int unselectedDotRes;

        /**
         * Adds one 6 dp dot per page with a 4 dp right margin, plus a 4 dp left margin on the
         * first dot, which starts selected.
         */
        public DotPageChangeListener(Context context, LinearLayout indicatorLayout, int pageCount) {
            this.pageCount = pageCount;
            dots = new ArrayList<ImageView>();
            selectedDotRes = R.drawable.zm_backstage_dot_select;
            unselectedDotRes = R.drawable.zm_backstage_dot_unselect;

            int size = UiUtils.dpToPxWithContext(context, 6.0f);
            int margin = UiUtils.dpToPxWithContext(context, 4.0f);
            for (int i = 0; i < pageCount; i++) {
                ImageView dot = new ImageView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                if (i == 0) {
                    layoutParams.leftMargin = margin;
                }
                layoutParams.rightMargin = margin;
                layoutParams.height = size;
                layoutParams.width = size;
                if (i == 0) {
                    dot.setBackgroundResource(selectedDotRes);
                } else {
                    dot.setBackgroundResource(unselectedDotRes);
                }
                indicatorLayout.addView(dot, layoutParams);
                dots.add(dot);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // While paused nothing is scheduled. Otherwise any state change cancels the pending
            // task, and an idle state schedules the next one 5000 ms later, so a manual swipe also
            // restarts the timer.
            if (isPaused()) {
                return;
            }
            handler.removeCallbacks(autoScrollTask);
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                handler.postDelayed(autoScrollTask, 5000);
            }
        }

        @Override
        public void onPageSelected(int pageId) {
            pagerAdapter.announcePage(pageId);
            // Only one dot is marked selected: the one at pageId modulo the page count.
            for (int i = 0; i < pageCount; i++) {
                if (pageId % pageCount == i) {
                    dots.get(i).setBackgroundResource(selectedDotRes);
                } else {
                    dots.get(i).setBackgroundResource(unselectedDotRes);
                }
            }
        }
    }
}
