/*
 * Base bottom-sheet dialog fragment for reaction sheets; subclasses supply the layout, the view
 * setup, refreshContent and handleEvent. An EventTaskManager lives in a headless retained fragment
 * tagged by the subclass name, so queued tasks outlive the recreation of the sheet. The lifecycle
 * callbacks tell that manager when this sheet can take tasks: attached in onStart, resumed through
 * a posted check, host cleared in onPause, paused in onStop, and destroyed in onDestroy. The
 * dialog is a CancelableDialog that is half the screen wide in landscape. Setup failures set
 * needsDismiss, and onStart then closes the sheet; show and dismiss also cope with saved fragment
 * state.
 */
package com.belrozo.videobox.conference.ui.reaction;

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

public abstract class ZmBaseReactionSheet extends BottomSheetDialogFragment
        implements View.OnClickListener, EventTarget {
    private static final String TAG = "ZmBaseReactionSheet";

    /**
     * Copied from the retained fragment in onActivityCreated and null before then. Every lifecycle
     * hook checks it for null before using it.
     */
    private EventTaskManager eventTaskManager = null;


    private RetainFragment retainFragment = null;
    /**
     * Created together with the fragment on the current thread's looper; performResume uses it to
     * defer the resume check.
     */
    private Handler handler = new Handler();
    private Button cancelButton;
    private ZMBaseBottomSheetBehavior<FrameLayout> bottomSheetBehavior;
    private ConstraintLayout actionSheetContainer;
    /**
     * Set when onCreateDialog has no context or throws, or when onViewCreated throws. onStart
     * reads it and dismisses a sheet whose setup failed.
     */
    private boolean needsDismiss = false;

    /**
     * Both methods are empty; the callback is added in onResume and removed in onPause.
     */
    private ZMBaseBottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new ZMBaseBottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    // Keeps the event task manager across configuration changes.
    public static class RetainFragment extends Fragment {
        EventTaskManager eventTaskManager = new EventTaskManager();

        @SuppressWarnings("unused")
        public RetainFragment() {
            // A retained instance survives activity recreation, so its eventTaskManager and the
            // tasks queued on it carry over to the new sheet instance.
            setRetainInstance(true);
        }
    }

    protected static boolean shouldShowSheet(FragmentManager fm, String tag, Parcelable data) {
        return ZMDialogFragment.shouldShow(fm, tag, data);
    }

    /**
     * The tag is the subclass class name, then ":", then the RetainFragment class name. Each
     * subclass therefore gets its own manager, and all instances of one subclass share it. Returns
     * null when the fragment is detached (no fragment manager) or no fragment has that tag.
     */
    private RetainFragment getRetainFragment() {
        if (retainFragment != null) {
            return retainFragment;
        }
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            String retainTag = getClass().getName() + ":" + RetainFragment.class.getName();
            Fragment rFragment = fm.findFragmentByTag(retainTag);
            if (rFragment instanceof RetainFragment) {
                return (RetainFragment) rFragment;
            }
        }
        return null;
    }

    /**
     * The transaction is committed synchronously and allows state loss, so the fragment can be
     * found by tag as soon as this returns, even after state was saved. If the transaction throws,
     * the field still holds the new fragment that was never added, and getRetainFragment returns
     * that fragment from the field.
     */
    private void initRetainFragment() {
        retainFragment = getRetainFragment();
        if (retainFragment == null) {
            try {
                retainFragment = new RetainFragment();
                FragmentOperator fragmentOperator = new FragmentOperator(getFragmentManager());
                fragmentOperator.execute(transaction -> {
                    transaction.setAllowStateLoss(true);
                    transaction.setCommitNow(true);
                    if (retainFragment != null) {
                        transaction.addWithTag(retainFragment, getClass().getName() + ":" + RetainFragment.class.getName());
                    }
                });
            } catch (Exception e) {
                Logger2.warn(TAG, "initRetainedFragment exception");
            }
        }
    }

    protected abstract void refreshContent(@NonNull Context context);

    public abstract boolean handleEvent(Object event);

    /**
     * Deferred with a post, so the check sees the state after the current lifecycle pass. Outside
     * multi-window the sheet must be resumed; in multi-window being visible is enough, because a
     * visible window there need not be resumed.
     */
    private void performResume() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // && binds tighter than ||, so this reads (not multi-window and resumed) or
                // (multi-window and visible).
                if (!isInMultiWindow() && isResumed()
                        || isInMultiWindow() && isVisible()) {
                    if (eventTaskManager != null) {
                        eventTaskManager.onResume(ZmBaseReactionSheet.this);
                    }
                }
            }
        });
    }

    @Nullable
    public final EventTaskManager getEventTaskManagerOrNull() {
        RetainFragment rFragment = getRetainFragment();
        return rFragment != null ? rFragment.eventTaskManager : null;
    }

    /**
     * Does nothing when detached. After onSaveInstanceState it dismisses with state loss allowed,
     * since a normal dismiss commit at that point would throw IllegalStateException.
     */
    @Override
    public void dismiss() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.isStateSaved()) {
            dismissAllowingStateLoss();
            return;
        }
        super.dismiss();
    }


    /**
     * Before onActivityCreated this relies on a tag lookup, so it works only if this subclass's
     * retained fragment already exists. Otherwise it throws.
     */
    @NonNull
    public final EventTaskManager getEventTaskManager() {
        RetainFragment rFragment = getRetainFragment();
        if (rFragment != null) {
            return rFragment.eventTaskManager;
        }

        throw new NullPointerException("Exception in getNonNullEventTaskManagerOrThrowException. class=" + getClass().getName());
    }

    /**
     * Returns false when detached, so the lifecycle hooks then take the single-window path.
     */
    protected boolean isInMultiWindow() {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        return activity.isInMultiWindowMode();
    }


    /**
     * The base returns 0; the toolbar sheet overrides it with the measured height of its emoji
     * panel.
     */
    public int getContentHeight() {
        return 0;
    }


    /**
     * The guards ensure refreshContent receives a non-null context and is called only while the
     * fragment is added and not hidden.
     */
    public void refreshSheet() {
        if (!isAdded() || isHidden()) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }

        refreshContent(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must come before the lookup below. After it, getRetainFragment returns the cached field,
        // which may be a fragment that was never added if the transaction failed.
        initRetainFragment();
        RetainFragment retainFragment = getRetainFragment();
        if (retainFragment != null) {
            eventTaskManager = retainFragment.eventTaskManager;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnCancel) {
            dismiss();
        }
    }

    /**
     * Any configuration change closes the sheet rather than laying it out again; failures while
     * dismissing are swallowed.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Logger2.info(TAG, "onConfigurationChanged, object=" + this);

        try {
            dismiss();
        } catch (Exception ignored) {
        }
    }

    /**
     * Without a context, or if building the dialog throws, the default dialog is returned and
     * needsDismiss is set. onViewCreated's cast to CancelableDialog then also fails, and onStart
     * dismisses the sheet.
     */
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        final Context context = getContext();
        try {
            if (context != null) {
                return new CancelableDialog(context, R.style.ZMRoundBottomSheetDialogTheme) {
                    @Override
                    protected void onCreate(@Nullable Bundle savedInstanceState) {
                        super.onCreate(savedInstanceState);
                        // && binds before ||, so the width is halved in landscape or on a
                        // non-tablet that is not portrait. For example, a phone in landscape gives
                        // true and a tablet in portrait gives false.
                        boolean update = !UiUtils.isPortrait(context)
                                && !us.zoom.libtools.utils.ZmDeviceUtils.isTabletNew(context)
                                || UiUtils.isLandscape(context);
                        updateLayoutParams(update);
                    }
                };
            }
            this.needsDismiss = true;
            return super.onCreateDialog(savedInstanceState);
        } catch (Exception e) {
            this.needsDismiss = true;
            return super.onCreateDialog(savedInstanceState);
        }
    }

    protected abstract int getLayoutResId();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews runs before this view is returned, so getView() is still null there; lookups
        // of child views happen in onViewCreated.
        View view = inflater.inflate(getLayoutResId(), container, false);
        initViews();
        return view;
    }

    protected abstract void initViews();

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Notifies the manager first, then clears queued tasks only when the activity is finishing
        // or this fragment is being removed. A recreation for a configuration change therefore
        // keeps pending tasks for the next instance.
        getView();
        if (eventTaskManager != null) {
            eventTaskManager.onHostDestroyed(this);
        }
        Activity activity = getActivity();
        if ((activity != null && activity.isFinishing()) || isRemoving()) {
            if (eventTaskManager != null) {
                eventTaskManager.clearTasks();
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
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);
            }
        } catch (Exception ignored) {
        }
        // In multi-window the host is kept, since performResume treats a visible sheet there as
        // able to receive tasks.
        if (eventTaskManager != null && !isInMultiWindow()) {
            eventTaskManager.clearHost(this);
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
        // Runs after the callback is added; the task delivery itself waits for the posted check in
        // performResume.
        performResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Dismisses here because a setup failure flagged earlier in the lifecycle cannot close the
        // sheet from inside onCreateDialog or onViewCreated.
        if (this.needsDismiss) {
            try {
                dismiss();
            } catch (Exception e) {
                // no-op
            }
        }
        if (eventTaskManager != null) {
            eventTaskManager.onHostAttached(this);
        }
        // In multi-window the posted check needs only visibility, so resuming is also started from
        // onStart and does not wait for onResume.
        if (isInMultiWindow()) {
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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // The cast throws when onCreateDialog fell back to the default dialog; the catch below
            // turns that into needsDismiss.
            CancelableDialog cancelableDialog = (CancelableDialog) getDialog();
            if (cancelableDialog == null) {
                return;
            }
            bottomSheetBehavior = cancelableDialog.getBehavior();
            // Skipping the collapsed state and disabling hiding keep the sheet fully expanded and
            // stop it being swiped away; only the cancel button or a dismiss call closes it.
            bottomSheetBehavior.setSkipCollapsed(true);
            // 3: expanded state
            bottomSheetBehavior.setState(3);
            bottomSheetBehavior.setHideable(false);
            Context context = getContext();
            if (context == null) {
                return;
            }
            cancelButton = view.findViewById(R.id.btnCancel);
            actionSheetContainer = view.findViewById(R.id.action_sheet_container);
            if (UiUtils.isLandscape(context) && actionSheetContainer != null) {
                // Caps the container at half the display width, so a 2400-pixel-wide landscape
                // display gives 1200.
                actionSheetContainer.setMaxWidth(UiUtils.getDisplayWidthPixels(context) / 2);
            }
            if (cancelButton != null) {
                cancelButton.setOnClickListener(this);
            }
        } catch (Exception e) {
            this.needsDismiss = true;
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {

        // Returns without a word when state is already saved or the sheet is already added,
        // avoiding a commit after save and a double add.
        if (isStateSaved() || manager.isStateSaved()) {
            return;
        }
        if (isAdded()) {
            return;
        }
        super.show(manager, tag);
    }

    @Override
    public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
        if (isStateSaved() || manager.isStateSaved()) {
            return;
        }
        if (isAdded()) {
            return;
        }
        super.showNow(manager, tag);
    }

    /**
     * Returns true only when a fragment with the tag exists and dismiss was called. A null
     * manager, an empty tag, no match, or a fragment of another type (the ClassCastException is
     * swallowed) all give false.
     */
    protected static boolean dismissSheetByTag(FragmentManager fm, String tag) {
        ZmBaseReactionSheet f = null;
        if (fm == null || StringUtils.isEmptyOrNull(tag)) {
            return false;
        }
        try {
            f = (ZmBaseReactionSheet) fm.findFragmentByTag(tag);
            if (f != null) {
                f.dismiss();
                return true;
            }
        } catch (Exception e) {
            // ignore
        }
        return false;
    }

    /**
     * Called from the dialog's onCreate. requireNonNull throws when there is no dialog yet, and
     * the catch logs it. The window is pinned bottom-center at full display height; with
     * needAdjust a 1080-pixel-wide display gives a width of 540, otherwise it matches the parent.
     */
    private void updateLayoutParams(boolean needAdjust) {
        try {
            Dialog dialog = getDialog();
            // The width used when no adjustment is needed.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            Window window = Objects.requireNonNull(dialog).getWindow();
            Logger2.debug(TAG, "updateLayoutParams: window " + window);
            if (window == null) {
                return;
            }
            Context context = getContext();
            if (context == null) {
                return;
            }
            int halfWidth = UiUtils.getDisplayWidthPixels(context) / 2;
            width = needAdjust ? halfWidth : width;
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
            window.setLayout(width, UiUtils.getDisplayHeightPixels(context));
        } catch (Exception e) {
            Logger2.error(TAG, "updateLayoutParams: e " + e);
        }
    }


    /**
     * Full display height by default; ZmBaseClientReactionSheet overrides it with the activity's
     * content height.
     */
    protected int getSheetHeight(@NonNull ZMActivity activity) {
        return UiUtils.getDisplayHeightPixels(activity);
    }

    @Override
    public void updateUIElement() {

    }
}
