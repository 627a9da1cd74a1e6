/*
 * Base class for bottom-sheet dialogs. It wraps a content view supplied by a subclass in a shared
 * layout, sizes the dialog window from the display size, and opens the sheet fully expanded.
 * onCreateDialog sets the window size, onCreateView wraps the content, and onViewCreated takes the
 * sheet behavior and applies the top-bar setting. onResume and onPause attach and detach a logging
 * callback on that behavior. Failures during creation set mNeedDismissWhenShow, and onStart then
 * dismisses the sheet; a configuration change also dismisses it.
 */
package us.zoom.uicommon.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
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
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.capture.preventor.CapturePreventorManager;
import us.zoom.videomeetings.R;

public abstract class ZMBaseBottomSheetFragment extends BottomSheetDialogFragment {
    public static final String PARAMS = "bottom_sheet_fragment_parameters";

    private static final String TAG = "ZMBaseBottomSheetFragment";

    /**
     * Null until onViewCreated reads it from the BottomSheetDialog, so every use checks for null
     * first.
     */
    private BottomSheetBehavior<FrameLayout> mBehavior;

    /**
     * Set in onCreateDialog and used as the window height.
     */
    protected int mMaxHeight;
    /**
     * Set on each failed creation path; onStart reads it and dismisses the sheet instead of
     * leaving it shown half-built.
     */
    protected boolean mNeedDismissWhenShow = false;
    private ImageView topBar;  // top image
    /**
     * Holds the setTopbar choice when the view does not exist yet, so onViewCreated can apply it
     * later.
     */
    private boolean topBarVisibility = true;

    /**
     * Only logs state changes; it is attached only between onResume and onPause.
     */
    private BottomSheetBehavior.BottomSheetCallback mCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View view, int newState) {
            Logger2.e(TAG, "onStateChanged, new state is " + newState + ", object=" + ZMBaseBottomSheetFragment.this);
        }

        @Override
        public void onSlide(View view, float v) {}
    };

    /**
     * Returns true only when a fragment with this tag exists and is a ZMBaseBottomSheetFragment. A
     * null manager, an empty name, another fragment type or any exception all give false.
     */
    protected static boolean dismiss(@Nullable FragmentManager fragmentManager,
                                     @Nullable String fragmentName) {
        if (fragmentManager == null || StringUtils.isEmptyOrNull(fragmentName)) {
            return false;
        }

        try {
            Fragment fragment = fragmentManager.findFragmentByTag(fragmentName);
            if (fragment instanceof ZMBaseBottomSheetFragment) {
                ZMBaseBottomSheetFragment curFragment = (ZMBaseBottomSheetFragment) fragment;
                if (curFragment != null) {
                    curFragment.dismiss();
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    protected static boolean shouldShow(@Nullable FragmentManager fragmentManager,
                                        @Nullable String fragmentName,
                                        @Nullable Parcelable params) {
        return ZMDialogFragment.shouldShow(fragmentManager, fragmentName, params);
    }

    /**
     * Subclasses return the sheet content; returning null makes the sheet dismiss itself in
     * onStart.
     */
    protected abstract View onGetContentView(LayoutInflater inflater, ViewGroup container);

    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return mBehavior;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger2.e(TAG, "onConfigurationChanged, object=" + this);
        // The window size was computed from the display size at creation, so the sheet is closed
        // rather than left with a stale size; errors from dismissing are ignored.
        try {
            dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Logger2.e(TAG, "onCreateDialog, object=" + this);
        try {
            Context ctx = getContext();
            if (ctx != null) {
                int wMarginVoice = UiUtils.getDisplayHeightPixels(ctx);
                int wMarginHorizontal = UiUtils.getDisplayWidthPixels(ctx);
                // The shorter screen side sets both the margin and the landscape width. For a
                // 1080x2340 portrait screen, wMargin is 1080, mMaxHeight is 2340 - 108 = 2232 and
                // the width fills the parent. In landscape (2340x1080), the height is 1080 - 108 =
                // 972 and the width is 1080.
                int wMargin = Math.min(wMarginVoice, wMarginHorizontal);
                mMaxHeight = UiUtils.getDisplayHeightPixels(ctx) - wMargin / 10;
                final int windowWidth;
                if (UiUtils.isPortrait(ctx)) {
                    windowWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    windowWidth = wMargin;
                }
                // The window settings are applied in onCreate after super, so they override the
                // sizes the theme gives the sheet.
                return new BottomSheetDialog(ctx, R.style.ZMRoundBottomSheetDialogTheme) {
                    @Override
                    protected void onCreate(Bundle savedInstanceState) {
                        super.onCreate(savedInstanceState);
                        Window window = getWindow();
                        if (window != null) {
                            // 设置窗口在底部
                            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                            // 设置宽高
                            window.setLayout(windowWidth, mMaxHeight);
                        }
                    }
                };
            } else {
                // Without a context the default dialog is returned, and the sheet is flagged to
                // close on start.
                mNeedDismissWhenShow = true;
                return super.onCreateDialog(savedInstanceState);
            }
        } catch (Exception e) {
            mNeedDismissWhenShow = true;
            return super.onCreateDialog(savedInstanceState);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.e(TAG, "onCreateView, object=" + this);
        // Every sheet shares this root layout; onCreateView is final, so subclasses supply content
        // only through onGetContentView.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.zm_base_bottom_sheet, container, false);
        View contentView = onGetContentView(inflater, rootView);
        if (rootView == null || contentView == null) {
            mNeedDismissWhenShow = true;
        } else {
            rootView.addView(contentView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.e(TAG, "onDestroy, object=" + this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.e(TAG, "onPause, object=" + this);

        try {
            if (mBehavior == null) {
                return;
            }

            // Pairs with the add in onResume so the callback is not registered twice after a
            // resume.
            mBehavior.removeBottomSheetCallback(mCallback);
        } catch (Exception e) {}
    }

    /**
     * Permission results are ignored here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // do nothing.
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.e(TAG, "onResume, object=" + this);

        try {
            if (mBehavior == null) {
                return;
            }

            mBehavior.addBottomSheetCallback(mCallback);
        } catch (Exception e) {}
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger2.e(TAG, "onStart, object=" + this);
        // Closes sheets whose dialog or view could not be built; errors from dismiss are ignored.
        if (mNeedDismissWhenShow) {
            try {
                dismiss();
            } catch (Exception e) {}
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.e(TAG, "onStop, object=" + this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Logger2.e(TAG, "onViewCreated, object=" + this);
        // Capture prevention is attached before the behavior setup, so it runs even if that setup
        // fails.
        CapturePreventorManager.INSTANCE.getDi().attachToBottomSheet(this);
        try {
            // Any failure here, including a failed cast, marks the sheet for dismissal, while the
            // top bar below is still set.
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            if (dialog == null) {
                return;
            }
            mBehavior = dialog.getBehavior();
            // Skipping the collapsed state means a downward drag hides the sheet instead of
            // stopping half-open; it starts expanded.
            mBehavior.setSkipCollapsed(true);
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } catch (Exception e) {
            mNeedDismissWhenShow = true;
        }
        topBar = view.findViewById(R.id.zm_bottom_sheet_top_img);
        if (topBar != null) {
            topBar.setVisibility(topBarVisibility ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Has no effect before onViewCreated has stored the behavior.
     */
    public void setDraggable(boolean isDraggable) {
        if (mBehavior != null) {
            mBehavior.setDraggable(isDraggable);
        }
    }

    /**
     * Stores the choice for onViewCreated and, if the view exists, applies it now.
     */
    protected void setTopbar(boolean isVisible) {
        topBarVisibility = isVisible;
        if (topBar != null) {
            topBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the sheet unless the state is already saved or it is already added.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // Showing after state has been saved would commit a fragment transaction too late, and the
        // isAdded check stops a second add of the same instance.
        if (isStateSaved() || manager.isStateSaved()) {
            return;
        }
        if (isAdded()) {
            return;
        }
        super.show(manager, tag);
    }

    /**
     * Shows the sheet unless the state is already saved or it is already added.
     */
    @Override
    public void showNow(FragmentManager manager, String tag) {
        if (isStateSaved() || manager.isStateSaved()) {
            return;
        }
        if (isAdded()) {
            return;
        }
        // The same guards apply to the synchronous show.
        super.showNow(manager, tag);
    }

    /**
     * Returns false here; subclasses may override it.
     */
    public boolean ignorCapturePreventor() {
        return false;
    }
}
