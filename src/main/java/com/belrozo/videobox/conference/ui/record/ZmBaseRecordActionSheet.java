/*
 * Base bottom-sheet dialog fragment that shows a list of menu items above a cancel button, opened
 * expanded and not draggable. Subclasses supply the layout, set up views, fill the shared adapter
 * through loadItems, and decide for each clicked item whether the sheet closes. Lifecycle
 * callbacks pass host state to an EventTaskManager kept in a retained companion fragment, so the
 * same manager outlives recreation of the sheet. Failures while building the dialog or view set
 * pendingDismiss, and onStart then closes the sheet. A configuration change, an empty item list
 * and the cancel button also close it.
 */
package com.belrozo.videobox.conference.ui.record;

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
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.belrozo.videobox.conference.ui.toolbarpopbase.MenuItemAdapter;

import java.util.Objects;

import us.zoom.core.event.EventTarget;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CancelableDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.model.ZMBaseBottomSheetBehavior;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

/**
 * Implements EventTarget so the retained EventTaskManager can be given this sheet as its host, and
 * implements OnRecyclerViewListener to receive row clicks from the adapter.
 */
public abstract class ZmBaseRecordActionSheet extends BottomSheetDialogFragment
        implements RecyclerAdapterBase.OnRecyclerViewListener, View.OnClickListener, EventTarget {
    private static final String TAG = "ZmBaseRecordActionSheet";

    /**
     * Filled by subclasses and must be set before onViewCreated, or the list is never bound; when
     * it is null or empty, onResume and updateActionSheet dismiss the sheet.
     */
    public MenuItemAdapter adapter;

    private ConstraintLayout containerLayout;

    private Button cancelButton;

    private ZMRecyclerView menuRecyclerView;

    /**
     * Taken from the CancelableDialog in onViewCreated and stays null if that step fails, so
     * onResume and onPause check it before use.
     */
    private ZMBaseBottomSheetBehavior<FrameLayout> bottomSheetBehavior;

    /**
     * Copied from the retained fragment in onActivityCreated and null until then, so every
     * lifecycle forward checks it first.
     */
    private EventTaskManager taskManager = null;

    /**
     * Cached by initRetainFragment so later lookups skip the FragmentManager search.
     */
    private RetainFragment retainFragment = null;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, and
     * performResume posts its check there.
     */
    private Handler handler = new Handler();

    /**
     * Set when the dialog or view could not be set up; onStart then dismisses instead of showing a
     * half-built sheet.
     */
    private boolean pendingDismiss = false;

    protected abstract void loadItems(Context context);

    public abstract boolean handleItemClick(Object object);

    /**
     * Pixels taken off the available height before rows are counted in updateMenuCount; subclasses
     * override this to reserve space for their own views.
     */
    public int getReservedHeight() {
        return 0;
    }

    private ZMBaseBottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new ZMBaseBottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    protected abstract void initViews();

    protected abstract int getLayoutResId();

    /**
     * 重写此回调以返回底部操作表的可用高度。默认值为 UiUtils.getScreenHeight(context)。
     *
     * @param activity 当前活动
     * @return 可用高度以像素为单位
     */
    protected int getAvailableHeight(ZMActivity activity) {
        return UiUtils.getScreenHeight(activity);
    }

    /**
     * Returns false for a null manager, an empty tag, no fragment under the tag, or a fragment of
     * another type, because the failed cast is caught.
     */
    protected static boolean dismissByTag(FragmentManager fm, String tag) {
        if (fm == null || StringUtils.isEmptyOrNull(tag)) {
            return false;
        }
        try {
            ZmBaseRecordActionSheet dlg = (ZmBaseRecordActionSheet) fm.findFragmentByTag(tag);
            if (dlg != null) {
                dlg.dismiss();
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    protected static boolean shouldShowDialog(@NonNull FragmentManager fragmentManager,
                                              @NonNull String tag, Parcelable compatHint) {
        return ZMDialogFragment.shouldShow(fragmentManager, tag, compatHint);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // The cast fails when onCreateDialog fell back to the superclass dialog; the catch
            // then sets pendingDismiss.
            CancelableDialog dialog = (CancelableDialog) getDialog();
            if (dialog == null) {
                return;
            }
            bottomSheetBehavior = dialog.getBehavior();

            // With the collapsed state skipped, the state forced to expanded and dragging turned
            // off, the sheet stays at full height until code dismisses it.
            bottomSheetBehavior.setSkipCollapsed(true);
            bottomSheetBehavior.setState(
                    BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.setDraggable(false); // To disallow dragging

            Context context = getContext();
            if (context == null) {
                return;
            }

            // Without an adapter nothing is bound and updateMenuTask is never posted.
            if (adapter != null) {
                adapter.setOnRecyclerViewListener(this);
            } else {
                return;
            }

            menuRecyclerView = view.findViewById(R.id.menu_list);
            cancelButton = view.findViewById(R.id.btnCancel);
            containerLayout = view.findViewById(R.id.action_sheet_container);

            // On large screens the content is capped at half of getMaxScreenDimension, the same
            // width updateLayoutParams gives the window.
            if (UiUtils.isLargeScreen(context) && containerLayout != null) {
                containerLayout.setMaxWidth(UiUtils.getMaxScreenDimension(context) / 2);
            }

            if (cancelButton != null) {
                cancelButton.setOnClickListener(this);
            }
            if (menuRecyclerView != null) {
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
                menuRecyclerView.setLayoutManager(layoutManager);
                menuRecyclerView.setAdapter(adapter);
                UiUtils.setRoundedOutline(menuRecyclerView, UiUtils.dpToPxWithContext(getContext(), 16.0F));

                DividerItemDecoration divider = new DividerItemDecoration(
                        context,
                        DividerItemDecoration.VERTICAL
                );
                divider.setDrawable(getResources().getDrawable(R.drawable.zm_divider_line_decoration));
                menuRecyclerView.addItemDecoration(divider);
            }
            // Posted so the row count is computed once the view is attached to the dialog window.
            // onDestroyView removes it.
            view.post(updateMenuTask);
        } catch (Exception e) {
            // Any failure while wiring the sheet is handed to onStart, which dismisses it.
            pendingDismiss = true;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnCancel) {
            dismiss();
        }
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (pendingDismiss) {
            // Dismiss errors are swallowed so that starting still forwards state to the task
            // manager.
            try {
                dismiss();
            } catch (Exception e) {
            }
        }
        if (taskManager != null) {
            taskManager.onHostAttached(this);
        }

        // In multi-window mode a visible but not yet resumed sheet still gets
        // taskManager.onResume, because the posted check in performResume accepts isVisible there.
        if (isMultiWindowMode()) {
            performResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (taskManager != null) {
            taskManager.onHostPaused(this);
        }
    }

    /**
     * Kept across configuration changes by setRetainInstance and has no view, so its
     * EventTaskManager survives recreation of the sheet that looks it up.
     */
    public static class RetainFragment extends Fragment {
        EventTaskManager taskManager = new EventTaskManager();

        public RetainFragment() {
            setRetainInstance(true);
        }
    }

    private RetainFragment getRetainFragment() {
        if (retainFragment != null) {
            return retainFragment;
        }
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            // The tag is the sheet subclass's full class name, a colon, then RetainFragment's full
            // class name, so each sheet type gets its own retained fragment.
            Fragment fragment = fragmentManager.findFragmentByTag(
                    getClass().getName() + ":" + RetainFragment.class.getName());
            if (fragment instanceof RetainFragment) {
                return (RetainFragment) fragment;
            }
        }
        return null;
    }

    /**
     * 查找或创建保留片段。
     */
    private void initRetainFragment() {
        // The commit runs at once with state loss allowed, so the fragment is already in the
        // manager when onActivityCreated reads it back; a failure is only logged.
        retainFragment = getRetainFragment();
        if (retainFragment == null) {
            try {
                retainFragment = new RetainFragment();
                FragmentOperator fragmentOperator = new FragmentOperator(getFragmentManager());
                fragmentOperator.execute((ft -> {
                    ft.setAllowStateLoss(true);
                    ft.setCommitNow(true);
                    if (retainFragment != null) {
                        ft.addWithTag(retainFragment,
                                getClass().getName() + ":" + RetainFragment.class.getName());
                    }
                }));
            } catch (Exception e) {
                Logger2.w(TAG, "initRetainFragment exception");
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions outside 0 to itemCount minus 1 and null items are ignored.
        if (position < 0) {
            return;
        }
        if (adapter == null) {
            return;
        }

        if (position >= adapter.getItemCount()) {
            return;
        }

        Object object = adapter.getItem(position);
        if (object == null) {
            return;
        }

        // Subclasses return true to close the sheet after handling the item.
        if (handleItemClick(object)) {
            dismiss();
        }
    }

    private void performResume() {
        // Posted so the check runs after the current lifecycle callback returns; outside
        // multi-window the sheet must be resumed, inside it only visible.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if ((!isMultiWindowMode() && isResumed()) ||
                        (isMultiWindowMode() && isVisible())) {
                    if (taskManager != null) {
                        taskManager.onResume(ZmBaseRecordActionSheet.this);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // An empty sheet closes as soon as it resumes.
            if (adapter == null || adapter.getItemCount() < 1) {
                dismiss();
            }

            if (bottomSheetBehavior != null) {
                // Added here and removed in onPause, so each resume registers the callback exactly
                // once.
                bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
            }
        } catch (Exception e) {
            Logger2.d(TAG, "onResume: e " + e);
        }

        performResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);
            }
        } catch (Exception e) {
        }

        if (taskManager != null) {
            // The host is kept in multi-window mode, matching performResume, which still delivers
            // to a sheet that is only visible.
            if (!isMultiWindowMode()) {
                taskManager.clearHost(this);
            }
        }
    }

    /**
     * Kept as a single field instance so removeCallbacks in onDestroyView matches the runnable
     * that was posted.
     */
    private Runnable updateMenuTask = new Runnable() {
        @Override
        public void run() {
            updateMenuCount();
        }
    };

    /**
     * 根据窗口高度更新可显示的菜单项数量。
     */
    private void updateMenuCount() {
        Context context = getContext();
        // Returns without changing the row count when the context is not a ZMActivity or either
        // view is missing.
        if (context instanceof ZMActivity && menuRecyclerView != null && cancelButton != null) {
            int windowHeight = getAvailableHeight((ZMActivity) context);
            int reservedHeight = getReservedHeight();
            int topBottomMargins = 0;
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) cancelButton.getLayoutParams();
            if (cancelButton.getVisibility() == View.VISIBLE) {
                // Measured with an open AT_MOST bound so a height is available even if the button
                // has not been laid out; its height and margins count only while it is visible.
                cancelButton.measure(
                        View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE,
                                View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE,
                                View.MeasureSpec.AT_MOST));
                topBottomMargins += cancelButton.getMeasuredHeight() + layoutParams.topMargin
                        + layoutParams.bottomMargin;
            }
            // 加上其他装饰的边距和边框
            topBottomMargins += UiUtils.dpToPxWithContext(context, 24.0F);
            // Rows are computed as floor(space / min row height - 0.5) + 0.5, so the result ends
            // in .5. For example, with 1000 px available, no reserved height, a 96 px button with
            // 8 px margins on each side and 48 px of decoration, the space is 840 px; at a 96 px
            // row height 840/96 = 8.75, minus 0.5 is 8.25, floored to 8, and the result is 8.5.
            float menuCount =
                    (float) (Math
                            .floor((float) ((windowHeight - reservedHeight - topBottomMargins))
                                    / getResources()
                                    .getDimension(R.dimen.zm_action_sheet_menu_min_height)
                                    - 0.5)
                            + 0.5);
            // Very small or negative space, giving 0.5 or less, is raised to one row.
            menuCount = Math.max(menuCount, 1.0f);
            menuRecyclerView.setMenuCount(menuCount);
        }
    }

    /**
     * The window is half of getMaxScreenDimension wide when isLargeScreen is true and full width
     * otherwise; its height is always the full screen height, and it sits at the bottom, centered.
     */
    private void updateLayoutParams(boolean isLargeScreen) {
        try {
            Window window = Objects.requireNonNull(getDialog()).getWindow();
            Logger2.d(TAG, "updateLayoutParams: window " + window);
            if (window == null) {
                return;
            }
            Context context = getContext();
            if (context == null) {
                return;
            }
            int halfWidth = UiUtils.getMaxScreenDimension(context) / 2;
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            if (isLargeScreen) {
                width = halfWidth;
            }
            int obHeight;
            obHeight = UiUtils.getScreenHeight(context);
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            window.setLayout(width, obHeight);
        } catch (Exception e) {
            Logger2.e(TAG, "updateLayoutParams: e " + e);
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Context context = getContext();
        try {
            if (context != null) {
                return new CancelableDialog(context, R.style.ZMRoundBottomSheetDialogTheme) {
                    @Override
                    protected void onCreate(Bundle savedInstanceState) {
                        super.onCreate(savedInstanceState);
                        // isDeviceTablet is true in portrait or in multi-window, so the half-width
                        // window is used in landscape outside multi-window or on any large screen;
                        // for example, a phone in portrait passes false and gets full width.
                        boolean isDeviceTablet =
                                UiUtils.isPortrait(context) || UiUtils.isInMultiWindow(context);

                        ZmBaseRecordActionSheet.this.updateLayoutParams(!isDeviceTablet || UiUtils.isLargeScreen(context));
                    }
                };
            } else {
                // Without a context the superclass dialog is returned, and the sheet closes in
                // onStart.
                pendingDismiss = true;
            }
            return super.onCreateDialog(savedInstanceState);
        } catch (Exception e) {
            pendingDismiss = true;
            return super.onCreateDialog(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // initViews runs before this view is returned, so getView() is still null inside it.
        View view = inflater.inflate(getLayoutResId(), container, false);
        initViews();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Until this runs, a new sheet may find no retained fragment, and getNonNullTaskManager
        // then throws.
        initRetainFragment();
        RetainFragment retainFragment = getRetainFragment();
        if (retainFragment != null) {
            taskManager = retainFragment.taskManager;
        }
    }

    /**
     * Throws NullPointerException instead of returning null; findTaskManager is the variant that
     * can return null.
     */
    public final EventTaskManager getNonNullTaskManager() {
        RetainFragment retainFragment = getRetainFragment();
        if (retainFragment != null) {
            return retainFragment.taskManager;
        }

        throw new NullPointerException(
                "Exception in getNonNullEventTaskManagerOrThrowException. class="
                        + getClass().getName());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger2.i(TAG, "onConfigurationChanged, object=" + this);
        try {
            // Any configuration change closes the sheet instead of laying it out again.
            dismiss();
        } catch (Exception ignored) {
        }
    }

    public final EventTaskManager findTaskManager() {
        RetainFragment fragment = getRetainFragment();
        if (fragment != null) {
            return fragment.taskManager;
        }
        return null;
    }

    @Override
    public void dismiss() {
        // Does nothing when detached. After the state has been saved it dismisses with state loss,
        // so the transaction does not throw.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.getSupportFragmentManager().isStateSaved()) {
            dismissAllowingStateLoss();
        } else {
            super.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        View root = getView();
        if (root != null) {
            // Stops a pending row-count update from running against a destroyed view.
            root.removeCallbacks(updateMenuTask);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager is destroyed only when the sheet is being removed or its activity is
        // finishing, not when the fragment is recreated for a configuration change.
        if (taskManager != null) {
            taskManager.onHostDestroyed(this);
        }
        Activity activity = getActivity();
        if ((activity != null && activity.isFinishing()) || isRemoving()) {
            if (taskManager != null) {
                taskManager.destroy();
            }
        }
    }

    protected boolean isMultiWindowMode() {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        return activity.isInMultiWindowMode();
    }

    @Override
    public void show(@NonNull final FragmentManager manager, final String tag) {
        // Does nothing if either this fragment or the manager has saved state, or if the sheet is
        // already added, so repeated calls and calls after state saving have no effect.
        if (isStateSaved()) {
            return;
        }
        if (manager.isStateSaved()) {
            return;
        }
        if (isAdded()) {
            return;
        }
        super.show(manager, tag);
    }

    @Override
    public void showNow(@NonNull final FragmentManager manager, final String tag) {
        // Uses the same guards as show, but the transaction commits synchronously.
        if (isStateSaved()) {
            return;
        }
        if (manager.isStateSaved()) {
            return;
        }
        if (isAdded()) {
            return;
        }
        super.showNow(manager, tag);
    }

    @Override
    public void updateUIElement() {
    }

    public void updateActionSheet() {
        // Skipped when detached or hidden; otherwise the subclass reloads its items, and an empty
        // list closes the sheet.
        if (!isAdded() || isHidden()) {
            return;
        }
        final Context context = getContext();
        if (context == null) {
            return;
        }

        loadItems(context);
        if (adapter == null || adapter.getItemCount() < 1) {
            dismiss();
        }
    }
}
