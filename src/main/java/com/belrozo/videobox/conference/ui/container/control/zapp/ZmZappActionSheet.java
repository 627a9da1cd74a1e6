/*
 * A non-draggable bottom sheet that shows a live thumbnail render view and closes from its close
 * or cancel button. An EventTaskManager lives in a retained child fragment found by a per-class
 * tag, so it survives activity recreation while the sheet itself is rebuilt. onActivityCreated
 * creates or finds that fragment and caches its manager, and the lifecycle callbacks then report
 * attach, resume, pause, clear and destroy to it. onCreateDialog builds a custom dialog, and
 * onViewCreated locks its behavior. If either step fails, useFallbackDialog is set and onStart
 * dismisses the sheet.
 */
package com.belrozo.videobox.conference.ui.container.control.zapp;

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
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderView;
import com.belrozo.videobox.view.video.VideoRenderer;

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

public class ZmZappActionSheet extends BottomSheetDialogFragment implements View.OnClickListener, EventTarget {

  private static final String TAG = "ZmZappActionSheet";

  /**
   * Copied from the retained fragment in onActivityCreated and null before then; every lifecycle
   * report goes through this field.
   */
  @Nullable private EventTaskManager eventTaskManager = null;

  /**
   * Cache filled by initRetainedFragment; getRetainFragment reads it first and only then searches
   * the fragment manager.
   */
  @Nullable private RetainFragment retainFragment = null;

  @NonNull private final Handler handler = new Handler();

  /**
   * Set when the custom dialog could not be built or configured; onStart checks it and dismisses
   * the sheet.
   */
  private boolean useFallbackDialog = false;

  /**
   * Assigned in onViewCreated from the custom dialog and left null in the fallback case, so
   * onResume and onPause null-check it before adding or removing the callback.
   */
  @Nullable private ZMBaseBottomSheetBehavior<FrameLayout> bottomSheetBehavior;

  @NonNull
  private final ZMBaseBottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
      new ZMBaseBottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(@NonNull final View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(@NonNull final View bottomSheet, int newState) {
        }
      };

  private final Runnable emptyRunnable = new Runnable() {
    @Override
    public void run() {}
  };

  /**
   * Delegates to ZMDialogFragment.shouldShow with the caller's name and arguments; showSheet
   * passes its tag and null arguments.
   */
  protected static boolean shouldShowSheet(final FragmentManager fragmentManager,
      final String name, final Parcelable args) {
    return ZMDialogFragment.shouldShow(fragmentManager, name, args);
  }

  /**
   * The lookup tag joins this runtime class name with the RetainFragment class name, so each
   * subclass gets its own retained fragment. A fragment found by tag is returned but not stored in
   * the field. The method returns null when there is no fragment manager or when the tagged
   * fragment is missing or of another type.
   */
  private RetainFragment getRetainFragment() {
    if (null!= retainFragment){
      return retainFragment;
    }
    FragmentManager fm = getFragmentManager();
    if (fm == null) {
      return null;
    }
    Fragment existingFragment = fm.findFragmentByTag(getClass().getName() + ":" + RetainFragment.class.getName());
    if (existingFragment instanceof RetainFragment) {
      return (RetainFragment)existingFragment;
    }
    return null;
  }

  /**
   * setRetainInstance(true) keeps this fragment, and the EventTaskManager it owns, when the host
   * activity is recreated after a configuration change.
   */
  public static class RetainFragment extends Fragment {
    EventTaskManager eventTaskManager = new EventTaskManager();

    public RetainFragment() {
      setRetainInstance(true);
    }
  }

  /**
   * The field is assigned before the transaction is committed, so an immediate getRetainFragment
   * call returns the new instance even if the add has not run yet. Failures are only logged, and
   * the cached instance is kept anyway.
   */
  private void initRetainedFragment() {
    retainFragment = getRetainFragment();
    if (null == retainFragment){
      try {
        retainFragment = new RetainFragment();
        new FragmentOperator(getFragmentManager()).execute(fragmentTransaction -> {
          fragmentTransaction.setAllowOptimization(true);
          // The add is committed with state loss allowed, so it does not fail when called after
          // the host saved its state.
          fragmentTransaction.setAllowStateLoss(true);
          if (null!=retainFragment){
            fragmentTransaction.addWithTag(retainFragment, getClass().getName() + ":" + RetainFragment.class.getName());
          }
        });
      } catch (Exception e) {
        Logger2.warn("ZmZappActionSheet", "initRetainedFragment exception");
      }
    }
  }

  /**
   * Posted so the check runs after the current lifecycle callback returns. In multi-window mode a
   * visible sheet counts as resumed even while it is paused; otherwise the fragment must be
   * resumed.
   */
  private void performResume() {
    handler.post(new Runnable() {
      @Override
      public void run() {
        if ((!isInMultiWindow() && isResumed())
            || (isInMultiWindow() && isVisible())) {
          if (eventTaskManager != null) {
            eventTaskManager.onResume(ZmZappActionSheet.this);
          }
        }
      }
    });
  }

  /**
   * Reads the manager from the retained fragment, not the cached field, and throws when no
   * retained fragment can be found, for example when there is no fragment manager.
   */
  @NonNull
  public final EventTaskManager getEventTaskManagerOrThrow() {
    RetainFragment retainFragment = getRetainFragment();
    if (retainFragment == null) {
      throw new NullPointerException(
          "Exception in getNonNullEventTaskManagerOrThrowException. class=" + getClass()
              .getName());
    }
    return retainFragment.eventTaskManager;
  }

  /**
   * Returns without action when detached from an activity. After the activity's fragment state has
   * been saved, a plain dismiss would throw, so it switches to dismissAllowingStateLoss.
   */
  @Override
  public void dismiss() {
    final FragmentActivity activity = getActivity();
    if (null == activity){
      return;
    }
    if (activity.getSupportFragmentManager().isStateSaved()){
        dismissAllowingStateLoss();
        return;
    }
    super.dismiss();
  }

  /**
   * Reports false when there is no activity, so the single-window paths in the lifecycle methods
   * are taken.
   */
  protected boolean isInMultiWindow() {
    Activity activity = getActivity();
    if (activity == null) {
      return false;
    }
    return activity.isInMultiWindowMode();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // After initRetainedFragment the cached field is set, so the lookup on the next line returns
    // it through the early return in getRetainFragment.
    initRetainedFragment();
    RetainFragment retainFragment = getRetainFragment();
    if (null!= retainFragment){
      eventTaskManager = retainFragment.eventTaskManager;
    }
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // Only the cancel id is handled; clicks from other views are ignored.
    if (id == R.id.btnCancel) {
      dismiss();
      return;
    }
  }

  /**
   * Any configuration change closes the sheet rather than re-laying it out, and exceptions from
   * dismiss are swallowed.
   */
  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    Logger2.info(TAG, "onConfigurationChanged, object=" + this);
    try {
      dismiss();
    } catch (Exception e) {}
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    Context ctx = getContext();
    try {
      if (ctx != null) {
        return new CancelableDialog(ctx, R.style.ZMRoundBottomSheetDialogTheme) {
          @Override
          protected void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Half-screen means portrait or multi-window on a screen that is not large. In any
            // other case updateLayoutParams receives true and narrows the window.
            boolean isHalfScreen = (UiUtils.isPortrait(ctx) || UiUtils.isInMultiWindow(ctx))
                && !UiUtils.isLargeScreen(ctx);
            updateLayoutParams(!isHalfScreen);
          }
        };
      } else {
        // Without a context the default dialog is used. useFallbackDialog makes onStart dismiss
        // the sheet.
        useFallbackDialog = true;
        return super.onCreateDialog(savedInstanceState);
      }
    } catch (Exception e) {
      useFallbackDialog = true;
      return super.onCreateDialog(savedInstanceState);
    }
  }

  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View mView = inflater.inflate(R.layout.zm_zapp_panel_sheet, container, false);
    ZmThumbnailRenderView appThumbnailRenderView = mView.findViewById(R.id.appThumbnailRenderView);
    appThumbnailRenderView.init(mView.getContext(), VideoRenderer.Type.MultiTaskThumbnail, true,
        true);
    appThumbnailRenderView.setVisibility(View.VISIBLE);
    // The numeric arguments here and in setDefaultPosition are passed through unchanged.
    appThumbnailRenderView.startRunning(ZmVideoMultiInstHelper.getConfInst().getConfinstType(), 1, 0);
    appThumbnailRenderView.setDefaultPosition(5, 80);
    ImageView closeBtn = mView.findViewById(R.id.topbarCloseBtn);
    // The close button may be absent from the layout, so it is wired only when found.
    if (closeBtn != null) {
      closeBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dismiss();
        }
      });
    }
    return mView;
  }

  /**
   * eventTaskManager.onHostDestroyed runs on every destroy. The manager itself is destroyed only
   * when the activity is finishing or this fragment is being removed, so a configuration-change
   * teardown keeps it alive in the retained fragment.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    final View view = getView();
    if (view != null) {
      view.removeCallbacks(emptyRunnable);
    }
    if (eventTaskManager != null) {
      eventTaskManager.onHostDestroyed(this);
    }

    boolean isFinishing = false;
    FragmentActivity activity = getActivity();
    if (activity != null && activity.isFinishing()) {
      isFinishing = true;
    }

    if (isFinishing || isRemoving()) {
      if (eventTaskManager != null) {
        eventTaskManager.destroy();
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  /**
   * In multi-window mode the host is kept, because a paused sheet can still be visible.
   */
  @Override
  public void onPause() {
    super.onPause();
    try {
      if (this.bottomSheetBehavior != null) {
        this.bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);
      }
    } catch (Exception e) {

    }

    // Pairs with performResume: in multi-window mode the host stays set because a paused sheet can
    // still be visible.
    if (eventTaskManager != null && !isInMultiWindow()) {
      eventTaskManager.clearHost(this);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    try {
      // Added here and removed in onPause, so the callback is registered only while the sheet is
      // resumed.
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
    // Fallback mode means the dialog could not be configured, so the sheet closes as soon as it
    // starts.
    if (useFallbackDialog) {
      try {
        dismiss();
      } catch (Exception e) {}
    }

    if (eventTaskManager != null) {
      eventTaskManager.onHostAttached(this);
    }

    // In multi-window mode onResume may not follow a visible start, so the resume report is also
    // scheduled from here.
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
      // With the fallback dialog this cast throws, and the catch block below sets
      // useFallbackDialog.
      CancelableDialog dialog = (CancelableDialog)getDialog();
      if (dialog == null) {
        return;
      }
      bottomSheetBehavior = dialog.getBehavior();
      // Together with setHideable(false), this leaves the sheet closed only by the close or cancel
      // buttons, a configuration change or a fallback dismiss.
      bottomSheetBehavior.setDraggable(false);
      // expanded
      bottomSheetBehavior.setState(3);
      bottomSheetBehavior.setHideable(false);
      getContext();
    } catch (Exception e) {
      // the sheet is dismissed in onStart when setup fails
      useFallbackDialog = true;
      return;
    }
  }

  /**
   * Skips showing after either this fragment or the target manager has saved state, or when the
   * sheet is already added, so a duplicate add is not attempted. showNow applies the same checks.
   */
  @Override
  public void show(@NonNull FragmentManager fragmentManager, String tag) {
    if (!isStateSaved() && !fragmentManager.isStateSaved() ){
      if (!isAdded()){
        super.show(fragmentManager, tag);
      }
    }
  }

  @Override
  public void showNow(@NonNull FragmentManager fragmentManager, String tag) {
    if (!isStateSaved() && !fragmentManager.isStateSaved() ){
      if (!isAdded()){
        super.showNow(fragmentManager, tag);
      }
    }
  }

  /**
   * Uses the class's simple name as tag, and showNow commits synchronously, so a later
   * findFragmentByTag with the same tag can find it.
   */
  public static void showSheet(FragmentManager fragmentManager) {
    if (shouldShowSheet(fragmentManager, "ZmZappActionSheet", null)) {
      new ZmZappActionSheet().showNow(fragmentManager, "ZmZappActionSheet");
    }
  }

  /**
   * Returns true only when a fragment with the tag exists and dismiss was called. A fragment of
   * another type under that tag fails the cast, which is caught, and false is returned.
   */
  protected static boolean dismissExisting(FragmentManager fragmentManager, String tag) {
    if (fragmentManager == null || StringUtils.isEmptyOrNull(tag)) return false;
    try {
      ZmZappActionSheet zappActionSheet = (ZmZappActionSheet) fragmentManager.findFragmentByTag(tag);
      if (zappActionSheet != null) {
        zappActionSheet.dismiss();
        return true;
      }
    } catch (Exception e) {}

    return false;
  }

  @Nullable
  public final EventTaskManager getEventTaskManager() {
    RetainFragment retainFragment = getRetainFragment();
    if (retainFragment != null) {
      return retainFragment.eventTaskManager;
    }
    return null;
  }

  /**
   * With isLandscape true, the width is half the largest screen dimension: 2400 gives 1200.
   * Otherwise the width is MATCH_PARENT, and the height is always the full screen height. The
   * window is anchored bottom-centre. A missing dialog throws from requireNonNull and is logged.
   */
  private void updateLayoutParams(boolean isLandscape) {
    try {
      Dialog dialog = getDialog();
      Window window = Objects.requireNonNull(dialog).getWindow();
      Logger2.debug(TAG, "updateLayoutParams: window " + window);
      if (window == null) {
        return;
      }

      Context ctx = getContext();
      if (ctx == null) {
        return;
      }

      int maxScreenDimension = UiUtils.getMaxScreenDimension(ctx);
      int width = ViewGroup.LayoutParams.MATCH_PARENT;
      if (isLandscape) {
        width = maxScreenDimension / 2;
      }
      window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
      window.setLayout(width, UiUtils.getScreenHeight(ctx));
    } catch (Exception e) {
      Logger2.error(TAG, "updateLayoutParams: e " + e);
    }
  }

  @Override
  public void updateUIElement() {
  }

  /**
   * The height is the full screen height of the given activity.
   */
  protected int getSheetHeight(@NonNull ZMActivity activity) {
    return UiUtils.getScreenHeight(activity);
  }

  public int getSheetOffset() {
    return 0;
  }
}
