/*
 * Shows a bottom sheet listing menu actions above a cancel button; subclasses supply the layout,
 * fill mMenuAdapter and decide in onActionClick whether a tap closes the sheet. onCreateDialog
 * builds the dialog and sizes its window, onViewCreated locks the sheet fully expanded and wires
 * the list, and a posted runnable then limits how many rows show so the sheet fits the screen. An
 * EventTaskManager lives in a retained helper fragment so queued tasks outlive activity
 * recreation, and the lifecycle callbacks attach, pause, resume and destroy it. Setup failures set
 * a flag that makes onStart dismiss the sheet, and any configuration change dismisses it too.
 */
package us.zoom.uicommon.fragment;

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

import java.util.Objects;

import us.zoom.core.event.EventTarget;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.capture.preventor.CapturePreventorManager;
import us.zoom.uicommon.dialog.CancelableDialog;
import us.zoom.uicommon.model.ZMBaseBottomSheetBehavior;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public abstract class ZmBaseActionSheet extends BottomSheetDialogFragment implements RecyclerAdapterBase.OnRecyclerViewListener, View.OnClickListener, EventTarget {
    private static final String TAG = "ZmBaseActionSheet";
    @Nullable
    private EventTaskManager mTaskMgr = null;
    private RetainFragment mRetainFragment = null;
    private final Handler mHandler = new Handler();
    /**
     * Set when dialog or view setup fails; onStart then dismisses the sheet instead of leaving a
     * half-built one on screen.
     */
    private boolean mNeedDismissWhenShow = false;
    protected Button mCancelBtn;
    private ZMRecyclerView mRecyclerView;
    private ConstraintLayout mActionSheetContainer;
    /**
     * Must be assigned by the time onViewCreated runs (initDataSet is the hook for it); if still
     * null there, the list is never wired and onResume dismisses the sheet.
     */
    public ListAdapter2 mMenuAdapter;
    private ZMBaseBottomSheetBehavior<FrameLayout> mBehavior;
    /**
     * Does nothing on its own; it is added in onResume and removed in onPause so it is registered
     * at most once.
     */
    private final ZMBaseBottomSheetBehavior.BottomSheetCallback mCallback = new ZMBaseBottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(@NonNull View view, float v) {
        }

        @Override
        public void onStateChanged(@NonNull View view, int i) {
        }
    };

    /**
     * Called from onCreateView right after inflation, so it runs before onViewCreated reads
     * mMenuAdapter.
     */
    protected abstract void initDataSet();


    protected abstract int onGetlayout();


    @Override
    public void onItemClick(View view, int position) {
        // Negative positions and a missing adapter are ignored, and so is a null item.
        if (position >= 0 && mMenuAdapter != null && position <= mMenuAdapter.getItemCount()) {
            Object item = mMenuAdapter.getItem(position);
            if (item != null) {
                // A true result from the subclass closes the sheet; false leaves it open.
                if (onActionClick(item)) {
                    dismiss();
                }
            }
        }
    }


    @Override
    public boolean onItemLongClick(View v, int position) {
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // mCancelBtn is the only view given this listener, so only the cancel button closes the
        // sheet here.
        if (id == R.id.btnCancel) {
            dismiss();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger2.info(TAG, "onConfigurationChanged, object=" + this);
        // The sheet is closed rather than re-laid out for the new configuration; any exception
        // from dismissing is swallowed.
        try {
            dismiss();
        } catch (Exception ignored) {

        }
    }


    @Override
    public void onStart() {
        super.onStart();
        if (mNeedDismissWhenShow) {
            try {
                dismiss();
            } catch (Exception ignored) {
            }
        }
        if (mTaskMgr != null) {
            mTaskMgr.onHostAttached(this);
        }
        // In multi-window mode the sheet can be visible without being resumed, so resume work also
        // starts here.
        if (isInMultWindowMode()) {
            performResume();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();

        try {
            if (context != null) {
                // The window is sized in the dialog's own onCreate, once the dialog exists.
                return new CancelableDialog(context, R.style.ZMRoundBottomSheetDialogTheme) {

                    @Override
                    protected void onCreate(Bundle savedInstanceState) {
                        super.onCreate(savedInstanceState);
                        // Half-width when in landscape outside multi-window, or on any large
                        // screen: a landscape phone gives true and half width, a portrait phone
                        // gives false and full width.
                        updateLayoutParams(!UiUtils.isPortrait(context) && !UiUtils.isInMultiWindow(context)
                                || UiUtils.isLargeScreen(context));
                    }

                };
            }

            // With no context the default dialog is returned, and the flag makes onStart dismiss
            // it.
            mNeedDismissWhenShow = true;
            return super.onCreateDialog(savedInstanceState);
        } catch (Exception e) {
            mNeedDismissWhenShow = true;
            return super.onCreateDialog(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(onGetlayout(), container, false);
        initDataSet();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CapturePreventorManager.INSTANCE.getDi().attachToActionSheet(this);
        try {
            // The cast fails for the default dialog from the fallback path; the catch below then
            // flags the sheet for dismissal.
            CancelableDialog dialog = (CancelableDialog) getDialog();
            if (dialog == null) {
                return;
            }
            mBehavior = dialog.getBehavior();
            // Skipping the collapsed state, opening expanded and disabling dragging means the
            // sheet cannot be pulled to a half or closed state.
            mBehavior.setSkipCollapsed(true);
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            mBehavior.setDraggable(false);
            Context context = getContext();
            if (context == null) {
                return;
            }
            if (mMenuAdapter == null) {
                return;
            }
            mMenuAdapter.setOnRecyclerViewListener(this);
            mRecyclerView = view.findViewById(R.id.menu_list);
            mCancelBtn = view.findViewById(R.id.btnCancel);
            mActionSheetContainer = view.findViewById(R.id.action_sheet_container);

            // Caps content at half the largest screen dimension, matching the window width chosen
            // in updateLayoutParams.
            if (UiUtils.isLargeScreen(context)) {
                if (mActionSheetContainer != null) {
                    mActionSheetContainer.setMaxWidth(UiUtils.getMaxScreenDimension(context) / 2);
                }
            }

            if (mCancelBtn != null) {
                mCancelBtn.setOnClickListener(this);
            }

            if (mRecyclerView != null) {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                mRecyclerView.setAdapter(mMenuAdapter);
                UiUtils.setRoundedOutline(mRecyclerView, UiUtils.dpToPxWithContext(getContext(), 16f));
                mRecyclerView.addItemDecoration(getItemDecoration(context));
            }

            // Row counting is deferred until after this callback returns; onDestroy removes the
            // pending runnable.
            view.post(mRunnable);
        } catch (Exception ignored) {
            mNeedDismissWhenShow = true;
        }
    }

    /**
     * Height the sheet may fill; subclasses can override it, and the default is the full screen
     * height.
     */
    protected int getContainerHeight(ZMActivity activity) {
        return UiUtils.getScreenHeight(activity);
    }

    /**
     * Pixels subclasses reserve for content other than the list and cancel button; it is
     * subtracted before rows are counted.
     */
    public int getExtraHeight() {
        return 0;
    }

    /**
     * Works out how many rows fit into the container height left after the extra height, the
     * cancel button and 24dp of padding, and passes that count to the list.
     */
    private void updateItemCount() {
        Context context = getContext();

        // Needs a ZMActivity host and both views; otherwise the list keeps its default size.
        if (!(context instanceof ZMActivity)) {
            return;
        }

        if (mRecyclerView == null || mCancelBtn == null) {
            return;
        }

        ZMActivity zmActivity = (ZMActivity) context;
        int containerHeight = getContainerHeight(zmActivity);
        int extraHeight = getExtraHeight();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mCancelBtn.getLayoutParams();
        int cancelBtnHeight = 0;

        if (mCancelBtn.getVisibility() == View.VISIBLE) {
            // Measured with an unbounded AT_MOST spec so the button's natural height is known even
            // before layout.
            mCancelBtn.measure(View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, View.MeasureSpec.AT_MOST));
            cancelBtnHeight = mCancelBtn.getMeasuredHeight() + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
        }

        int decorationPadding = UiUtils.dpToPxWithContext(context, 24f);
        float itemMinHeight = getResources().getDimension(R.dimen.zm_action_sheet_menu_min_height);
        // Example: container 2000, extra 0, cancel button 150 and padding 72 with a row height of
        // 150 gives 1778 / 150 = 11.85 rows.
        float canShowLines = (containerHeight - extraHeight - cancelBtnHeight - decorationPadding) / itemMinHeight;
        // Rounds to the nearest half row below: floor(11.85 - 0.5) + 0.5 = 11.5, so the last row
        // is cut in half; the result is never below 1.
        canShowLines = (float) Math.max(Math.floor(canShowLines - 0.5) + 0.5, 1);
        mRecyclerView.setMenuCount(canShowLines);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (mBehavior != null) {
                mBehavior.removeBottomSheetCallback(mCallback);
            }
        } catch (Exception ignored) {

        }

        // In multi-window mode the sheet stays visible while paused, so the task manager keeps its
        // host until onStop.
        if (mTaskMgr != null && !isInMultWindowMode()) {
            mTaskMgr.clearHost(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // With a missing or empty adapter there is nothing to show, so the sheet closes
            // itself.
            if (mMenuAdapter == null) {
                dismiss();
            } else if (mMenuAdapter.getItemCount() < 1) {
                dismiss();
            }
            if (mBehavior != null) {
                mBehavior.addBottomSheetCallback(mCallback);
            }
        } catch (Exception e) {
            Logger2.debug(TAG, "onResume: e " + e);
        }

        performResume();
    }

    /**
     * Despite the parameter's name, callers pass true for landscape outside multi-window as well
     * as for large screens. The width is then half the largest screen dimension, otherwise full
     * width; the window is pinned bottom-center at full screen height.
     */
    private void updateLayoutParams(boolean isLargeScreen) {

        try {
            // requireNonNull throws when there is no dialog; that exception is caught and logged
            // below.
            Window window = Objects.requireNonNull(getDialog()).getWindow();
            Logger2.debug(TAG, "updateLayoutParams: window " + window);
            if (window != null) {
                Context context = getContext();
                if (context != null) {
                    int width = isLargeScreen ? UiUtils.getMaxScreenDimension(context) / 2 : WindowManager.LayoutParams.MATCH_PARENT;
                    window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    window.setLayout(width, UiUtils.getScreenHeight(context));
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, "updateLayoutParams: e " + e);
        }
    }

    private void performResume() {
        // Posted so the check runs after the current lifecycle callback has finished and the
        // resumed or visible state is settled.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Outside multi-window, tasks run only when the fragment is resumed; inside it,
                // being visible is enough.
                if (((!isInMultWindowMode() && isResumed()) || (isInMultWindowMode() && isVisible()))
                        && mTaskMgr != null) {
                    mTaskMgr.onResume(ZmBaseActionSheet.this);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        View view = getView();
        if (view != null) {
            view.removeCallbacks(mRunnable);
        }
        // The host is detached on every destroy, but the manager itself is destroyed only when the
        // activity is finishing or this fragment is being removed, so tasks survive a recreation.
        if (this.mTaskMgr != null) {
            mTaskMgr.onHostDestroyed(this);
        }
        Activity activity = getActivity();
        if ((activity != null && activity.isFinishing()) || isRemoving()) {
            if (this.mTaskMgr != null) {
                mTaskMgr.destroy();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onStop() {
        super.onStop();
        if (mTaskMgr != null) {
            mTaskMgr.onHostPaused(this);
        }
    }

    /**
     * Posted from onViewCreated to count rows, and removed in onDestroy.
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            updateItemCount();
        }
    };

    /**
     * Override to change the divider drawn between menu rows.
     */
    @NonNull
    public RecyclerView.ItemDecoration getItemDecoration(Context context) {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(
                getResources().getDrawable(R.drawable.zm_divider_line_decoration));
        return dividerItemDecoration;
    }

    /**
     * get the {@link EventTaskManager} if it exists
     *
     * @return the EventTaskManager or null
     */
    @Nullable
    public final EventTaskManager getEventTaskManager() {
        RetainFragment retainFragment = getRetainFragment();
        if (retainFragment != null) {
            return retainFragment.eventTaskManager;
        }
        return null;
    }

    /**
     * Throws when no retained fragment exists, for example before onActivityCreated has run.
     */
    @NonNull
    public final EventTaskManager getNonNullEventTaskManagerOrThrowException() {
        RetainFragment retainFragment = getRetainFragment();
        if (retainFragment == null) {
            throw new NullPointerException("Exception in getNonNullEventTaskManagerOrThrowException. class=" + this.getClass().getName());
        }
        return retainFragment.eventTaskManager;
    }


    @Override
    public void updateUIElement() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The retained fragment has to exist before mTaskMgr is read, and this runs before onStart
        // uses mTaskMgr.
        initRetainedFragment();
        RetainFragment retainFragment = getRetainFragment();
        if (retainFragment != null) {
            // getRetainFragment returns the cached instance set in initRetainedFragment, even if
            // its add transaction has not run yet.
            mTaskMgr = retainFragment.eventTaskManager;
        }
    }

    /**
     * Same rule as ZMDialogFragment.shouldShow, shared so both kinds of dialog decide alike.
     */
    protected static boolean shouldShow(@Nullable FragmentManager fragmentManager, String dialogTag, Parcelable shownArg) {
        return ZMDialogFragment.shouldShow(fragmentManager, dialogTag, shownArg);
    }

    /**
     * Dismiss a {@link ZmBaseActionSheet} by tag
     */
    protected static boolean dismiss(@Nullable FragmentManager fragmentManager, String dialogTag) {
        // Returns true only when a fragment with this tag is found and dismissed; a null manager,
        // an empty tag, or a tag held by a fragment of another type (the cast fails and is caught)
        // gives false.
        if (fragmentManager == null || StringUtils.isEmptyOrNull(dialogTag)) {
            return false;
        }
        try {
            ZmBaseActionSheet dialogFragment = (ZmBaseActionSheet) fragmentManager.findFragmentByTag(dialogTag);
            if (dialogFragment != null) {
                dialogFragment.dismiss();
                return true;
            }
        } catch (Exception ignored) {

        }

        return false;
    }

    @Nullable
    private RetainFragment getRetainFragment() {
        if (mRetainFragment != null) {
            return mRetainFragment;
        }

        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentByTag(this.getClass().getName() + ":" + RetainFragment.class.getName());
            if (fragment instanceof RetainFragment) {
                return (RetainFragment) fragment;
            }
        }

        return null;
    }

    private void initRetainedFragment() {
        mRetainFragment = getRetainFragment();
        if (mRetainFragment != null) {
            return;
        }

        try {
            // Cached before the transaction runs, so lookups made before the add completes still
            // find it.
            mRetainFragment = new RetainFragment();

            FragmentOperator fragmentOperator = new FragmentOperator(getFragmentManager());
            fragmentOperator.execute(fragmentTransaction -> {
                fragmentTransaction.setAllowOptimization(true);
                // State loss is allowed so the add does not throw when the host state is already
                // saved.
                fragmentTransaction.setAllowStateLoss(true);
                fragmentTransaction.addWithTag(mRetainFragment,
                        getClass().getName() + ":" + RetainFragment.class.getName());
            });
        } catch (Exception e) {
            Logger2.warn(TAG, "initRetainedFragment exception");
        }
    }

    /**
     * Activity销毁后 Fragment 使用
     */
    public static class RetainFragment extends Fragment {
        EventTaskManager eventTaskManager = new EventTaskManager();

        public RetainFragment() {
            // Kept across configuration changes, so its EventTaskManager and any queued tasks
            // outlive the activity instance.
            setRetainInstance(true);
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Showing after state is saved would throw, and showing an already added sheet would add
        // it twice, so both cases are ignored.
        if (!isStateSaved() && !manager.isStateSaved()) {
            if (isAdded()) {
                return;
            }

            super.show(manager, tag);
        }
    }

    @Override
    public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
        // Same guards as show, applied to the synchronous variant.
        if (!isStateSaved() && !manager.isStateSaved()) {
            if (isAdded()) {
                return;
            }

            super.showNow(manager, tag);
        }
    }

    @Override
    public void dismiss() {
        FragmentActivity activity = getActivity();
        // Without an activity there is no fragment manager to dismiss through, so nothing happens.
        if (activity == null) {
            return;
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // A plain dismiss after state is saved would throw, so the state-loss variant is used
        // instead.
        if (fragmentManager.isStateSaved()) {
            dismissAllowingStateLoss();
        } else {
            super.dismiss();
        }
    }

    /**
     * Return true to close the sheet after the tap.
     */
    public abstract boolean onActionClick(Object object);

    protected boolean isInMultWindowMode() {
        Activity activity = getActivity();

        if (activity == null) {
            return false;
        }

        return activity.isInMultiWindowMode();
    }

    protected void setItemClickable(boolean clickable) {
        if (mMenuAdapter != null) {
            // Removing the listener disables taps on every row until it is set again.
            mMenuAdapter.setOnRecyclerViewListener(clickable ? this : null);
        }
    }

    protected abstract void setData(Context context);

    /**
     * Refreshes the data only while the sheet is added, not hidden and has a context; it closes
     * the sheet if the new data leaves no rows.
     */
    public void updateIfExists() {
        if (!isAdded()) {
            return;
        }

        if (isHidden()) {
            return;
        }

        Context context = getContext();
        if (context == null) {
            return;
        }

        setData(context);
        if (mMenuAdapter == null || mMenuAdapter.getItemCount() < 1) {
            dismiss();
        }
    }

    public boolean ignorCapturePreventor() {
        return false;
    }
}
