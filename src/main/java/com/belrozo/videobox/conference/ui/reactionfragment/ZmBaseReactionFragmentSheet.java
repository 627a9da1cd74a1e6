/*
 * Base bottom-sheet dialog for reaction sheets, adding guarded show and dismiss, screen-based
 * sizing and an event task queue that outlives activity recreation. A headless RetainFragment with
 * retained instance, added once per subclass under a class-based tag, owns the EventTaskManager;
 * onActivityCreated creates or finds it and caches the manager. Lifecycle callbacks then report
 * this sheet to the manager: attached in onStart, resumed through a posted check, cleared in
 * onPause, paused in onStop and destroyed in onDestroy, with queued tasks cleared only when the
 * sheet is really leaving. Setup failures set dismissPending, which onStart acts on by dismissing.
 */
package com.belrozo.videobox.conference.ui.reactionfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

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
import us.zoom.uicommon.dialog.CancelableDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.model.ZMBaseBottomSheetBehavior;
import us.zoom.videomeetings.R;

public abstract class ZmBaseReactionFragmentSheet extends BottomSheetDialogFragment
        implements View.OnClickListener, EventTarget {

    private final static String TAG = "ZmBaseReactionSheet";

    private ConstraintLayout layoutContainer;

    /**
     * Cached from the retain fragment in onActivityCreated; it stays null before that, and every
     * lifecycle call on it is guarded by a null check.
     */
    private EventTaskManager taskManager = null;

    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment;
     * performResume posts to it.
     */
    private Handler handler = new Handler();

    /**
     * Set when the dialog or view setup fails or no context is available; onStart then dismisses
     * the sheet.
     */
    private boolean dismissPending = false;

    private ZMBaseBottomSheetBehavior<FrameLayout> behavior;

    private RetainFragment retainFragment = null;

    /**
     * The cached field is checked first. Otherwise the fragment is found by a per-class tag, e.g.
     * "<subclass
     * name>:com.belrozo.videobox.conference.ui.reactionfragment.ZmBaseReactionFragmentSheet$RetainFragment".
     * Each sheet class therefore has its own task manager. A lookup result is returned but not
     * stored in the field.
     */
    @Nullable
    private RetainFragment findRetainFragment() {
        if (this.retainFragment != null) {
            return this.retainFragment;
        }
        // Without a fragment manager, that is when the sheet is not attached, the lookup is
        // skipped and null is returned.
        FragmentManager fm = getFragmentManager();
        Fragment f = null;
        if (fm != null) {
            f = fm.findFragmentByTag(getClass().getName() + ":"
                    + RetainFragment.class.getName());
        }
        if (f instanceof RetainFragment) {
            return (RetainFragment) f;
        }
        return null;
    }

    private void initRetainFragment() {
        this.retainFragment = findRetainFragment();
        // The field is assigned before the transaction runs, so even if adding fails and only the
        // warning is logged, findRetainFragment keeps returning this cached instance.
        if (this.retainFragment == null) {
            try {
                this.retainFragment = new RetainFragment();
                FragmentOperator fo = new FragmentOperator(getFragmentManager());
                fo.execute((tr) -> {
                    // Committing now with state loss allowed makes the fragment findable by tag as
                    // soon as execute returns, even after state has been saved.
                    tr.setAllowStateLoss(true);
                    tr.setCommitNow(true);
                    if (retainFragment != null) {
                        // same tag as the lookup in findRetainFragment
                        tr.addWithTag(retainFragment,
                                getClass().getName() + ":" + RetainFragment.class.getName());
                    }
                });
            } catch (Exception e) {
                Logger2.warn(TAG, "initRetainedFragment exception");
            }
        }
    }

    /**
     * Reports false when the sheet is not attached to an activity.
     */
    protected boolean isInMultiWindow() {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        return activity.isInMultiWindowMode();
    }

    public void refreshContext() {
        // onContextReady runs only for an added, visible sheet with a context; otherwise the call
        // does nothing.
        if (!isAdded() || isHidden()) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        onContextReady(context);
    }

    @Nullable
    public final EventTaskManager getTaskManager() {
        // Returns null when no retain fragment exists; getTaskManagerOrThrow is the variant that
        // throws instead.
        RetainFragment rf = findRetainFragment();
        if (rf != null) {
            return rf.taskManager;
        }
        return null;
    }

    @NonNull
    public final EventTaskManager getTaskManagerOrThrow() {
        RetainFragment rf = findRetainFragment();
        if (rf == null) {
            throw new NullPointerException("Exception in getNonNullEventTaskManagerOrThrowException. class=" + getClass().getName());
        }
        return rf.taskManager;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The second lookup returns the field just set by initRetainFragment, so the manager is
        // cached whether the fragment was found or newly added.
        initRetainFragment();
        RetainFragment rf = findRetainFragment();
        if (rf != null) {
            this.taskManager = rf.taskManager;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnCancel) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = getContext();
        try {
            if (context != null) {
                // The dialog sizes its window in its own onCreate, when the window exists.
                return new CancelableDialog(context, R.style.ZMRoundBottomSheetDialogTheme) {
                    @Override
                    protected void onCreate(Bundle savedInstanceState2) {
                        super.onCreate(savedInstanceState2);

                        // Wide layout applies in landscape outside multi-window, or on any large
                        // screen: a phone in landscape in split screen gets false and full width,
                        // while a large-screen tablet in portrait gets true and half width.
                        boolean isLargeLand = (!UiUtils.isPortrait(context) && !UiUtils.isInMultiWindow(context)) || UiUtils.isLargeScreen(context);
                        updateLayoutParams(isLargeLand);
                    }
                };
            } else {
                // Without a context the default dialog from super is returned and the sheet is
                // marked for dismissal in onStart; an exception takes the same path.
                dismissPending = true;
            }

        } catch (Exception e) {
            dismissPending = true;
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // initViews runs before this method returns the view, so getView() is still null inside
        // it.
        initViews();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        View view = getView();
        if (taskManager != null) {
            // The host is reported destroyed on every destroy, including configuration changes.
            taskManager.onHostDestroyed(this);
        }
        Activity activity = getActivity();
        // Queued tasks are cleared only when the activity is finishing or this fragment is being
        // removed; on recreation they stay in the retained manager for the next instance.
        if ((activity != null && activity.isFinishing()) || isRemoving()) {
            if (taskManager != null) {
                taskManager.clearTasks();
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
            if (behavior != null) {
                behavior.removeBottomSheetCallback(behaviorCallback);
            }
        } catch (Exception e) {
        }

        // In multi-window the sheet stays visible while paused, so the host is kept.
        if (taskManager != null && !isInMultiWindow()) {
            taskManager.clearHost(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (behavior != null) {
                behavior.addBottomSheetCallback(behaviorCallback);
            }
        } catch (Exception e) {
            Logger2.debug(TAG, "onResume: e " + e);
        }

        performResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Deferred dismissal for a sheet whose dialog or view setup failed; any exception from
        // dismiss is ignored.
        if (dismissPending) {
            try {
                dismiss();
            } catch (Exception e) {

            }
        }

        if (taskManager != null) {
            taskManager.onHostAttached(this);
        }

        // In multi-window resume handling also starts here, and performResume's check uses
        // isVisible there rather than isResumed.
        if (isInMultiWindow()) {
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

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // If the dialog is not a CancelableDialog the cast throws, and the catch turns that
            // into a pending dismissal.
            CancelableDialog d = (CancelableDialog) getDialog();
            if (d == null) {
                return;
            }

            behavior = d.getBehavior();
            // Opens fully expanded, skips the collapsed state and cannot be hidden by dragging.
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setHideable(false);

            Context context = getContext();
            if (context == null) {
                return;
            }
            layoutContainer = view.findViewById(R.id.action_sheet_container);
            if (UiUtils.isLargeScreen(context) && layoutContainer != null) {
                // Caps the container at half the largest screen dimension, for example 2560 px
                // gives a 1280 px maximum width.
                layoutContainer.setMaxWidth(UiUtils.getMaxScreenDimension(context) / 2);
            }

        } catch (Exception e) {
            dismissPending = true;
        }
    }

    private void updateLayoutParams(boolean isLargeLand) {
        try {
            // requireNonNull throws when there is no dialog; the catch below only logs it.
            Window window = Objects.requireNonNull(getDialog()).getWindow();
            Logger2.debug(TAG, "updateLayoutParams: window " + window);
            if (window == null) {
                return;
            }
            Context context = getContext();
            if (context == null) {
                return;
            }
            int bottomSheetHalfW = UiUtils.getMaxScreenDimension(context) / 2;

            // Half the largest screen dimension in the wide case, otherwise full width; the height
            // is always the full screen height and the window sits at the bottom, centered.
            int width = isLargeLand ? bottomSheetHalfW : ViewGroup.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            window.setLayout(width,
                    UiUtils.getScreenHeight(context));
        } catch (Exception e) {
            Logger2.error(TAG, "updateLayoutParams: e " + e);
        }
    }

    @Override
    public void show(@NonNull FragmentManager fragmentManager, String tag) {
        // Showing after state is saved would fail on commit, and an already added sheet is not
        // added twice, so both cases return silently.
        if (isStateSaved() || fragmentManager.isStateSaved()) {
            return;
        }

        if (isAdded()) {
            return;
        }

        super.show(fragmentManager, tag);
    }

    @Override
    public void showNow(@NonNull FragmentManager fragmentManager, @Nullable String tag) {
        // Same guards as show, for the synchronous commit.
        if (isStateSaved() || fragmentManager.isStateSaved()) {
            return;
        }

        if (isAdded()) {
            return;
        }

        super.showNow(fragmentManager, tag);
    }

    protected static boolean shouldShowSheet(FragmentManager fragmentManager, String tag, Parcelable extras) {
        return ZMDialogFragment.shouldShow(fragmentManager, tag, extras);

    }

    protected static boolean dismissExisting(FragmentManager fragmentManager, String tag) {
        // Returns false for a null manager, an empty tag, a fragment under that tag that is not
        // one of these sheets, or an exception; true only after a sheet was dismissed.
        if (fragmentManager == null || StringUtils.isEmptyOrNull(tag)) {
            return false;
        }
        try {
            if (fragmentManager.findFragmentByTag(tag) instanceof ZmBaseReactionFragmentSheet) {
                ZmBaseReactionFragmentSheet sheet = (ZmBaseReactionFragmentSheet) fragmentManager.findFragmentByTag(tag);
                if (sheet != null) {
                    sheet.dismiss();
                    return true;
                }
            }
        } catch (Exception e) {

        }

        return false;
    }

    @Override
    public void dismiss() {
        FragmentActivity activity = getActivity();
        // A detached sheet is left as it is.
        if (activity == null) {
            return;
        }
        // After state is saved a normal dismiss would throw, so the state-loss variant is used.
        if (activity.getSupportFragmentManager().isStateSaved()) {
            dismissAllowingStateLoss();
        } else {
            super.dismiss();
        }
    }

    protected int getSheetHeight(ZMActivity activity) {
        // Default full screen height; subclasses may override it, as the client sheet does with
        // content height.
        return UiUtils.getScreenHeight(activity);
    }

    protected abstract void onContextReady(Context context);

    public abstract boolean handleEvent(Object eventAction);

    public int getExtraPadding() {
        // Defaults to no extra padding.
        return 0;
    }

    protected abstract void initViews();

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Registered in onResume and removed in onPause; both callbacks are empty.
     */
    private ZMBaseBottomSheetBehavior.BottomSheetCallback behaviorCallback = new ZMBaseBottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View view, int newState) {

        }

        @Override
        public void onSlide(@NonNull View view, float slideOffset) {

        }
    };

    public static class RetainFragment extends Fragment {
        EventTaskManager taskManager = new EventTaskManager();

        public RetainFragment() {
            super();
            // Retaining the instance keeps this fragment, and with it the task manager and its
            // queued tasks, across activity recreation.
            setRetainInstance(true);
        }
    }

    private void performResume() {
        // Posting defers the check until the current lifecycle callback has finished.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Outside multi-window the sheet must be resumed; in multi-window being visible is
                // enough.
                if ((!isInMultiWindow() && isResumed()) || (isInMultiWindow() && isVisible())) {
                    if (taskManager != null) {
                        taskManager.onResume(ZmBaseReactionFragmentSheet.this);
                    }
                }
            }
        });
    }

    @Override
    public void updateUIElement() {

    }
}
