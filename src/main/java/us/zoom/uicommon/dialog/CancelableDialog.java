/*
 * Turns whatever is passed to setContentView into a bottom sheet. wrap places a full-screen click
 * catcher under a bottom-gravity FrameLayout that carries the shared behavior. The cancelable flag
 * is copied into the behavior's hideable state, so the sheet can be dragged away only while
 * cancelling is allowed, and a sheet that becomes hidden dismisses the dialog through the callback
 * registered in the constructor. The window is sized in onCreate, once the platform dialog has its
 * window ready.
 */
package us.zoom.uicommon.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import us.zoom.uicommon.model.ZMBaseBottomSheetBehavior;

/**
 * A bottom-sheet dialog: the content sits in a sheet driven by a ZMBaseBottomSheetBehavior, a tap
 * outside the sheet cancels it while it is cancelable and cancel-on-touch-outside is on, and a
 * sheet that reaches the hidden state dismisses the dialog. With halfWidth (the tablet style,
 * flag 1) the window is half the larger screen dimension wide, centred at the bottom.
 */
public class CancelableDialog extends AppCompatDialog {
    /**
     * One behavior per dialog, attached to the sheet each time content is set, so callers can
     * configure it through getBehavior before or after setContentView.
     */
    private final ZMBaseBottomSheetBehavior<FrameLayout> behavior = new ZMBaseBottomSheetBehavior<>();
    private final boolean halfWidth;
    /**
     * Kept here because the touch catcher checks it on each tap.
     */
    private boolean cancelable = true;
    private boolean cancelOnTouchOutside = true;

    public CancelableDialog(@NonNull Context context, @StyleRes int theme) {
        this(context, theme, 0);
    }

    public CancelableDialog(@NonNull Context context, @StyleRes int theme, int style) {
        super(context, theme);
        // Has to come before any content is set, because a window feature cannot be requested
        // afterwards.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Any style value other than 1 gives the full-width layout.
        halfWidth = style == 1;
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A sheet reaches this state only when it is hideable, and setCancelable and wrap
                // tie that to the cancelable flag.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) dismiss();
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateLayoutParams(halfWidth);
    }

    @NonNull
    public ZMBaseBottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }

    /** Lays the window out full width, or half the larger screen dimension wide, at the bottom. */
    public void updateLayoutParams(boolean halfWidth) {
        Window window = getWindow();
        if (window == null) return;
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Example: a 1080 x 2340 px screen gives 2340 / 2 = 1170 px in either orientation, since
        // the larger side is used.
        int width = halfWidth ? Math.max(dm.widthPixels, dm.heightPixels) / 2 : ViewGroup.LayoutParams.MATCH_PARENT;
        // The height fills the screen so the touch catcher covers everything above the sheet.
        window.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
        // A dialog that cannot be cancelled also cannot be swiped down.
        behavior.setHideable(flag);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Follows the platform rule that cancelling on a touch outside implies the dialog is
        // cancelable.
        if (cancel && !cancelable) setCancelable(true);
        cancelOnTouchOutside = cancel;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Inflated with no parent, so the layout root's own layout_ attributes are dropped and the
        // sheet's FrameLayout decides its size.
        super.setContentView(wrap(getLayoutInflater().inflate(layoutResID, null), null));
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(wrap(view, null));
    }

    @Override
    public void setContentView(@NonNull View view, @Nullable ViewGroup.LayoutParams params) {
        super.setContentView(wrap(view, params));
    }

    private View wrap(@NonNull View view, @Nullable ViewGroup.LayoutParams params) {
        CoordinatorLayout container = new CoordinatorLayout(getContext());
        // Added first so it lies under the sheet, and taps on the sheet do not reach it.
        View touchOutside = new View(getContext());
        touchOutside.setOnClickListener(v -> {
            // Cancels only when both flags allow it and the dialog is still showing.
            if (cancelable && cancelOnTouchOutside && isShowing()) cancel();
        });
        container.addView(touchOutside, new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout sheet = new FrameLayout(getContext());
        CoordinatorLayout.LayoutParams sheetParams = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sheetParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        sheetParams.setBehavior(behavior);
        // Brings the hideable state in line with a setCancelable call made before the content was
        // set.
        behavior.setHideable(cancelable);
        // The caller's layout params, when given, size the content inside the sheet.
        if (params == null) sheet.addView(view); else sheet.addView(view, params);
        container.addView(sheet, sheetParams);
        return container;
    }
}
