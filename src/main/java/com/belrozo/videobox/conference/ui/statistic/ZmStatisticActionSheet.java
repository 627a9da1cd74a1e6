/*
 * Shows a bottom-sheet dialog with four tabbed statistics pages (overall, audio, video, share),
 * each a StatisticDataFragment in a ViewPager. An EventTaskManager lives in a headless
 * RetainFragment so it can outlive activity recreation. The sheet caches that manager in
 * onActivityCreated and forwards its own lifecycle to it: attach on start, resume (deferred and
 * gated), pause, host destroyed, and full destroy only on real removal. If dialog or view setup
 * fails or no context is present, dismissOnStart is set and onStart closes the sheet. show and
 * showNow do nothing once state is saved or the sheet is already added.
 */
package com.belrozo.videobox.conference.ui.statistic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.belrozo.videobox.conference.ui.record.ZmBaseRecordActionSheet;

import java.util.ArrayList;
import java.util.Objects;

import us.zoom.core.event.EventTarget;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.fragmentmanager.SafeTransaction;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CancelableDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.model.ZMBaseBottomSheetBehavior;
import us.zoom.videomeetings.R;

/**
 * Passed as the host in every EventTaskManager call; those calls are skipped while
 * eventTaskManager is null, that is, before onActivityCreated or when no retained fragment could
 * be found.
 */
public class ZmStatisticActionSheet extends BottomSheetDialogFragment implements View.OnClickListener,
        EventTarget {

    private static final String TAG = "ZmStatisticActionSheet";

    private ZMBaseBottomSheetBehavior<FrameLayout> bottomSheetBehavior;
    /**
     * getPageTitle reads these by page index, so their order and count must match the four
     * fragments added in onViewCreated; a fifth page with no fifth title would throw
     * ArrayIndexOutOfBoundsException.
     */
    private String[] tabTitles = {"Overall", "Audio", "Video", "Share"};
    /**
     * Filled inside the runnable posted in onViewCreated; the adapter takes its page count from
     * this list's size.
     */
    private ArrayList<StatisticDataFragment> statisticFragments = new ArrayList<>();

    /**
     * Cached in onActivityCreated from the retained fragment; while null, every lifecycle
     * forwarding below is skipped.
     */
    @Nullable
    private EventTaskManager eventTaskManager = null;
    @Nullable
    private RetainFragment retainFragment = null;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the sheet.
     */
    private Handler handler = new Handler();
    /**
     * Set when dialog or view setup cannot finish, so that onStart dismisses the sheet once it has
     * started.
     */
    private boolean dismissOnStart = false;

    private ZMBaseBottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new ZMBaseBottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(@NonNull View sheet, float slideOffset) {

        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {

        }
    };

    private Runnable dismissTask = new Runnable() {
        @Override
        public void run() {

        }
    };

    /**
     * showSheet calls this with null saved state to decide whether a new sheet may be shown under
     * its tag.
     */
    protected static boolean shouldShowDialog(@Nullable FragmentManager fragmentManager, String tag,
                                              @Nullable Parcelable savedInstanceState) {
        return ZMDialogFragment.shouldShow(fragmentManager, tag, savedInstanceState);
    }

    // ------start RetainFragment
    @Nullable
    private RetainFragment getRetainFragment() {
        // Returns the cached instance first. Otherwise it searches by a tag joined from this class
        // name and the record sheet's RetainFragment class name with a colon, the same tag
        // initRetainedFragment adds under.
        if (retainFragment != null) {
            return retainFragment;
        }

        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return null;
        }

        String tag = getClass().getName() + ":" + ZmBaseRecordActionSheet.RetainFragment.class.getName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);

        // instanceof also fails when findFragmentByTag returns null, or when the tag holds another
        // fragment type, and both cases return null.
        if (fragment instanceof RetainFragment) {
            return (RetainFragment) fragment;
        }

        return null;
    }

    /**
     * Reuses any retained fragment already present, so a recreated sheet gets the same
     * EventTaskManager; a new one is added only when none is found.
     */
    private void initRetainedFragment() {
        retainFragment = getRetainFragment();
        if (retainFragment == null) {
            try {
                // The field is set before the transaction runs, so if the transaction throws, the
                // field keeps this instance and getRetainFragment returns it from then on.
                retainFragment = new RetainFragment();
                FragmentOperator fragmentOperator = new FragmentOperator(getFragmentManager());
                fragmentOperator.execute((SafeTransaction st) -> {
                    st.setAllowOptimization(true);
                    // Allowing state loss lets the add go through even when the manager's state is
                    // already saved; any exception is only logged.
                    st.setAllowStateLoss(true);
                    if (retainFragment != null) {
                        st.addWithTag(retainFragment, getClass().getName() + ":" + ZmBaseRecordActionSheet.RetainFragment.class.getName());
                    }
                });
            } catch (Exception e) {
                Logger2.warn(TAG, "initRetainedFragment exception");
            }
        }
    }
    // ------end RetainFragment

    private void performResume() {
        // Posted so the check runs after the current lifecycle step has finished. In multi-window
        // mode being visible is enough, otherwise the sheet must be resumed; onStart also calls
        // this in multi-window mode because such a sheet may start without ever resuming.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if ((!isMultiWindow() && isResumed()) || (isMultiWindow() && isVisible())) {
                    if (eventTaskManager != null) {
                        eventTaskManager.onResume(ZmStatisticActionSheet.this);
                    }
                }
            }
        });
    }

    /**
     * 获取eventTaskManager
     */
    @NonNull
    public final EventTaskManager getEventTaskManagerOrThrow() {
        // Unlike getEventTaskManager, which returns null, this throws when no retained fragment is
        // found.
        RetainFragment fragment = getRetainFragment();
        if (fragment == null) {
            throw new NullPointerException("Exception in getNonNullEventTaskManagerOrThrowException. class=" + getClass().getName());
        } else {
            return fragment.eventTaskManager;
        }
    }

    @Override
    public void dismiss() {
        // With no activity there is no fragment manager to check, so the call does nothing.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        FragmentManager fm = activity.getSupportFragmentManager();
        // A plain dismiss after state is saved would throw IllegalStateException on commit;
        // dismissAllowingStateLoss avoids that.
        if (fm.isStateSaved()) {
            dismissAllowingStateLoss();
        } else {
            super.dismiss();
        }
    }

    protected boolean isMultiWindow() {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        } else {
            return activity.isInMultiWindowMode();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must run before the lookup so that a retained fragment exists; after activity recreation
        // the existing one and its manager are reused.
        initRetainedFragment();
        RetainFragment retainFragment = getRetainFragment();
        if (retainFragment != null) {
            eventTaskManager = retainFragment.eventTaskManager;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the cancel button is handled; clicks from any other id are ignored.
        if (id == R.id.btnCancel) {
            dismiss();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger2.info(TAG, "onConfigurationChanged, object=" + this);
        // Any configuration change closes the sheet instead of laying it out again; exceptions
        // from dismiss are swallowed.
        try {
            dismiss();
        } catch (Exception e) {
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = getContext();
        try {
            // With no context, the default dialog is returned and the sheet is flagged to close in
            // onStart.
            if (context == null) {
                dismissOnStart = true;
                return super.onCreateDialog(savedInstanceState);
            }
            CancelableDialog dialog = new CancelableDialog(context, R.style.ZMRoundBottomSheetDialogTheme) {
                @Override
                protected void onCreate(Bundle savedInstanceState) {
                    super.onCreate(savedInstanceState);

                    // True in landscape outside multi-window, or on any large screen. For example,
                    // a phone in portrait gives false and a full-width window, while a large
                    // screen always gets half the longer screen side.
                    boolean smallerSide = !(UiUtils.isPortrait(context) || UiUtils.isInMultiWindow(context)) || UiUtils.isLargeScreen(context);
                    updateLayoutParams(smallerSide);
                }
            };
            return dialog;
        } catch (Exception e) {
            dismissOnStart = true;
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.statistic_panel_sheet, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending dismissTask needs the view, so this step is skipped once the view
        // is gone.
        if (getView() != null) {
            getView().removeCallbacks(dismissTask);
        }

        // onHostDestroyed runs on every destroy, but destroy only runs when the activity is
        // finishing or this fragment is being removed. A recreation, such as after rotation,
        // therefore keeps the retained manager alive.
        if (eventTaskManager != null) {
            eventTaskManager.onHostDestroyed(this);
        }

        Activity activity = getActivity();
        if ((activity != null && activity.isFinishing()) || isRemoving()) {
            if (eventTaskManager != null) {
                eventTaskManager.destroy();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Pairs with the add in onResume, so the callback is registered only while resumed.
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);
            }
        } catch (Exception e) {

        }

        // In multi-window mode a paused sheet may still be visible, so the pause notice is left to
        // onStop.
        if (eventTaskManager != null && !isMultiWindow()) {
            eventTaskManager.onHostPaused(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
            }
        } catch (Exception e) {
            Logger2.debug(TAG, "onResume: e " + e);
        }
        performResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Acts on the flag set during dialog or view creation, now that the dialog has started.
        if (dismissOnStart) {
            try {
                dismiss();
            } catch (Exception e) {
            }
        }
        // Attach is sent on every start, before any resume notice.
        if (eventTaskManager != null) {
            eventTaskManager.onHostAttached(this);
        }
        if (isMultiWindow()) {
            performResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (eventTaskManager != null) {
            eventTaskManager.onHostPaused(this);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // If the cast, or any behavior call below, throws, the catch sets dismissOnStart.
            CancelableDialog dialog = (CancelableDialog) getDialog();
            if (dialog == null) {
                return;
            }
            bottomSheetBehavior = dialog.getBehavior();
            // The sheet opens fully expanded, skips the collapsed state and cannot be dragged
            // away.
            bottomSheetBehavior.setSkipCollapsed(true);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.setHideable(false);
            Context context = getContext();
            if (context == null) {
                return;
            }
            // Posted so the pager and tabs are set up after the current layout pass.
            view.post(new Runnable() {
                @Override
                public void run() {
                    ViewPager viewPager = view.findViewById(R.id.statistical_panel);
                    TabLayout tabLayout = view.findViewById(R.id.tab_layout);
                    // Each page gets its own INDEX_NAME argument; the order here must match
                    // tabTitles.
                    StatisticDataFragment statisticFragment = new StatisticDataFragment();
                    Bundle args = new Bundle();
                    args.putString("INDEX_NAME", "INDEX_OVER_ALL");
                    statisticFragment.setArguments(args);
                    statisticFragments.add(statisticFragment);
                    statisticFragment = new StatisticDataFragment();
                    args = new Bundle();
                    args.putString("INDEX_NAME", "INDEX_AUDIO");
                    statisticFragment.setArguments(args);
                    statisticFragments.add(statisticFragment);
                    statisticFragment = new StatisticDataFragment();
                    args = new Bundle();
                    args.putString("INDEX_NAME", "INDEX_VIDEO");
                    statisticFragment.setArguments(args);
                    statisticFragments.add(statisticFragment);
                    statisticFragment = new StatisticDataFragment();
                    args = new Bundle();
                    args.putString("INDEX_NAME", "INDEX_SHARE");
                    statisticFragment.setArguments(args);
                    statisticFragments.add(statisticFragment);
                    StatisticPagerAdapter mAdapter = null;
                    try {
                        // Child fragment manager, so the pages belong to this sheet. This runs
                        // later, outside the outer try, so the rethrown failure is not caught
                        // there.
                        mAdapter = new StatisticPagerAdapter(getChildFragmentManager());
                    } catch (Exception e) {
                        ThrowUtils.rethrowRuntime(new RuntimeException(e));
                    }

                    viewPager.setAdapter(mAdapter);
                    // Keeps up to two pages on each side alive; with four pages, selecting page 1
                    // or 2 keeps all four in memory.
                    viewPager.setOffscreenPageLimit(2);
                    viewPager.setCurrentItem(0);
                    tabLayout.setupWithViewPager(viewPager);

                }
            });

        } catch (Exception e) {
            dismissOnStart = true;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Showing after state is saved would throw, and an added sheet must not be added twice, so
        // both cases return silently.
        if (isStateSaved() || manager.isStateSaved()) {
            return;
        }

        if (isAdded()) {
            return;
        }

        super.show(manager, tag);
    }

    @Override
    public void showNow(FragmentManager manager, String tag) {
        if (isStateSaved() || manager.isStateSaved()) {
            return;
        }

        if (isAdded()) {
            return;
        }

        super.showNow(manager, tag);
    }

    public static void showSheet(FragmentManager hostFragment) {
        // showNow commits at once, so the tag is in the manager right after this call.
        if (shouldShowDialog(hostFragment, TAG, null)) {
            ZmStatisticActionSheet statisticActionSheet = new ZmStatisticActionSheet();
            statisticActionSheet.showNow(hostFragment, TAG);
        }
    }

    /**
     * Returns true only when a sheet of this type is found under the tag and dismissed. A null
     * manager, an empty tag, another fragment type or any exception gives false.
     */
    protected static boolean dismissExisting(FragmentManager fragmentManager, String tag) {
        if (fragmentManager == null || StringUtils.isEmptyOrNull(tag)) {
            return false;
        }

        try {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment instanceof ZmStatisticActionSheet) {
                ZmStatisticActionSheet sheet = (ZmStatisticActionSheet) fragment;
                sheet.dismiss();
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads the outer sheet's fragment list and titles, so both must be filled before the adapter
     * is set.
     */
    class StatisticPagerAdapter extends FragmentPagerAdapter {

        public StatisticPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return statisticFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            if (position >= 0 && position <= statisticFragments.size()) {
                return statisticFragments.get(position);
            } else
                return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    // ------start RetainFragment
    public static class RetainFragment extends Fragment {
        /**
         * One manager per retained instance; setRetainInstance keeps this instance across activity
         * recreation, so the manager outlives any single sheet.
         */
        EventTaskManager eventTaskManager = new EventTaskManager();

        public RetainFragment() {
            setRetainInstance(true);
        }
    }
    // ------end RetainFragment

    // ------start EventTaskManager
    public final EventTaskManager getEventTaskManager() {
        // Null when no retained fragment is found, so callers must check the result.
        RetainFragment fragment = getRetainFragment();
        return fragment != null ? fragment.eventTaskManager : null;
    }
    // ------end EventTaskManager

    //------------------------start layout----------------------------
    private void updateLayoutParams(boolean smallerSide) {
        // Called from the dialog's onCreate. A missing dialog makes requireNonNull throw, and that
        // error is caught and logged.
        try {
            Dialog dialog = getDialog();

            Window window = Objects.requireNonNull(dialog).getWindow();
            Logger2.debug(TAG, "updateLayoutParams: window " + window);
            if (window == null) {
                return;
            }

            Context context = getContext();
            if (context == null) {
                return;
            }

            // Half the longer screen side, for example 2400 px gives 1200 px, otherwise
            // MATCH_PARENT; the height is always the full screen height.
            int width = UiUtils.getMaxScreenDimension(context) / 2;
            if (!smallerSide) {
                width = WindowManager.LayoutParams.MATCH_PARENT;
            }

            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            window.setLayout(width, UiUtils.getScreenHeight(context));
        } catch (Exception e) {
            Logger2.error(TAG, "updateLayoutParams: e " + e);
        }
    }

    /**
     * Returns the activity's screen height whatever the content is.
     */
    protected int getContentHeight(ZMActivity activity) {
        return UiUtils.getScreenHeight(activity);
    }

    public int getDefaultHeight() {
        return 0;
    }

    @Override
    public void updateUIElement() {

    }

    //------------------------end layout----------------------------
}
