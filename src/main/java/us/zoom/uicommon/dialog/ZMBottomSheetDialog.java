/*
 * Hosts dialog content inside a CoordinatorLayout bottom sheet driven by
 * ZMViewPagerBottomSheetBehavior. Each setContentView wraps its layout or view through
 * createContentView, which attaches the behavior, the hide-to-dismiss callback and the outside-tap
 * listener. Peek and window heights are stored at construction and applied in onCreate. Later
 * setters apply them at once only after onCreate has set created. The cancelable and
 * cancel-on-touch-outside flags are kept here so that the sheet's hideable state and the
 * outside-tap handler follow the dialog's settings.
 */
package us.zoom.uicommon.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.TypedValue;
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

import com.google.android.material.R;

import us.zoom.uicommon.model.ZMViewPagerBottomSheetBehavior;

/**
 * Bottom sheet dialog backed by {@link ZMViewPagerBottomSheetBehavior},
 * with a configurable peek height and window height.
 */
public class ZMBottomSheetDialog extends AppCompatDialog {

    /**
     * Mirrors the dialog's cancel flag and also decides whether the sheet can be hidden, since
     * hiding dismisses the dialog.
     */
    private boolean cancelable = true;
    private boolean cancelOnTouchOutside = true;
    private ZMViewPagerBottomSheetBehavior<FrameLayout> bottomSheetBehavior;
    /**
     * Set at the end of onCreate; before that, setPeekHeight and setWindowHeight only store their
     * values.
     */
    private boolean created;
    private int peekHeight;
    private int windowHeight;
    private Window window;
    /**
     * Filled either by createContentView or by the window lookup in getBottomSheetBehavior,
     * whichever runs first.
     */
    private ZMViewPagerBottomSheetBehavior<? extends View> cachedBottomSheetBehavior;

    public ZMBottomSheetDialog(@NonNull Context context) {
        super(context, getThemeResId(context, 0));
        // Both heights default to 1000 pixels here, and unlike the other constructors this one
        // does not request the no-title feature.
        initWindowSize( 1000, 1000);
    }

    private void initWindowSize(int peekHeight, int windowHeight) {
        this.window = getWindow();
        this.peekHeight = peekHeight;
        this.windowHeight = windowHeight;
    }

    private void applyPeekHeight() {
        if (peekHeight <= 0) {
            return;
        }
        // The lookup fills cachedBottomSheetBehavior as a side effect, so the cached field is set
        // whenever this result is non-null.
        ZMViewPagerBottomSheetBehavior<? extends View> bottomSheetBehavior = getBottomSheetBehavior();
        if (bottomSheetBehavior != null) {
            cachedBottomSheetBehavior.setPeekHeight(peekHeight);
        }
    }
    private boolean windowCloseFlagResolved;

    /**
     * Reads {@link android.R.attr#windowCloseOnTouchOutside} from the theme once and caches it.
     *
     * @return whether touching outside the sheet should cancel the dialog
     */
    private boolean resolveCancelOnTouchOutside() {
        // An explicit setCanceledOnTouchOutside call also sets the resolved flag, so the theme is
        // never read after it.
        if (windowCloseFlagResolved) {
            return cancelOnTouchOutside;
        }
        TypedArray taCloseOnTouchOutside = getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
        // Defaults to true when the theme does not define the attribute.
        cancelOnTouchOutside = taCloseOnTouchOutside.getBoolean(0, true);
        taCloseOnTouchOutside.recycle();
        windowCloseFlagResolved = true;
        return cancelOnTouchOutside;
    }


    public ZMBottomSheetDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, getThemeResId(context, theme));
        //disable title
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        initWindowSize( 1000, 1000);
    }

    private static int getThemeResId(@NonNull Context context, int themeId) {
        if (themeId == 0) {
            // If the provided theme is 0, then retrieve the dialogTheme from our theme
            TypedValue outValue = new TypedValue();
            // Resolves references, so a theme that points bottomSheetDialogTheme at another style
            // yields that style's resource id.
            if (context.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, outValue, true)) {
                themeId = outValue.resourceId;
            } else {
                // bottomSheetDialogTheme is not provided; we default to our light theme
                themeId = R.style.Theme_Design_Light_BottomSheetDialog;
            }
        }
        return themeId;
    }
    /**
     * Sets the peek height of the bottom sheet; applied right away once the dialog is created.
     *
     * @param peekHeight peek height in pixels, ignored when not positive
     */
    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
        if (created) {
            applyPeekHeight();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the window full size first; applyWindowHeight may then replace the height and
        // anchor the window to the bottom, so it must run after this.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        applyPeekHeight();
        applyWindowHeight();
        // Set last, so a setter called before this point leaves the work to the two apply calls
        // above.
        created = true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // Acts only on a change, and updates hideable so a non-cancelable sheet cannot be dragged
        // to hidden and dismissed.
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setHideable(cancelable);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Enabling outside-tap cancel makes the local cancelable flag true too, because the
        // outside-tap handler checks both.
        if (cancel && !cancelable) {
            cancelable = true;
        }
        cancelOnTouchOutside = cancel;
        // Marks the flag as resolved so resolveCancelOnTouchOutside keeps this explicit choice
        // instead of reading the theme.
        windowCloseFlagResolved = true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        // A layout id with no view makes createContentView inflate it into the sheet container.
        super.setContentView(createContentView(layoutResId, null, null));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(createContentView(0, view, null));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(createContentView(0, view, params));
    }


    public void setWindowHeight(int windowHeight) {
        this.windowHeight = windowHeight;
        if (created) {
            applyWindowHeight();
        }
    }

    private void applyWindowHeight() {
        if (windowHeight <= 0) {
            return;
        }
        if (window != null) {
            // For example, windowHeight 1000 gives a full-width window 1000 pixels tall, pinned to
            // the bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, windowHeight);
            window.setGravity(Gravity.BOTTOM);
        }
    }



    @Nullable
    private ZMViewPagerBottomSheetBehavior<? extends View> getBottomSheetBehavior() {
        if (cachedBottomSheetBehavior != null) {
            return cachedBottomSheetBehavior;
        }
        // This is the fallback when createContentView has not run yet: the sheet is looked up in
        // the window by id.
        View bottomSheet = window != null ? window.findViewById(us.zoom.videomeetings.R.id.design_bottom_sheet) : null;
        if (bottomSheet == null) {
            return null;
        }
        ZMViewPagerBottomSheetBehavior<? extends View> behavior = cachedBottomSheetBehavior = ZMViewPagerBottomSheetBehavior.from(bottomSheet);
        return behavior;
    }
    private ZMViewPagerBottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new ZMViewPagerBottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // 5 is the hidden state
            if (newState == 5) {
                // Hiding the sheet, which dragging can do only while it is hideable, dismisses the
                // dialog.
                dismiss();
            }
        }


        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };


    private View createContentView(@LayoutRes int layoutResId, View view, ViewGroup.LayoutParams params) {

        // A fresh container is built on each call, so a later setContentView replaces the earlier
        // behavior and callback.
        CoordinatorLayout container = (CoordinatorLayout) View.inflate(getContext(),
                us.zoom.videomeetings.R.layout.zm_view_pager_bottom_sheet_dialog, null);
        // A passed view takes precedence over the layout id.
        if (layoutResId != 0 && view == null) {
            view = getLayoutInflater().inflate(layoutResId, container, false);
        }
        FrameLayout bottomSheet = container.findViewById(us.zoom.videomeetings.R.id.design_bottom_sheet);
        bottomSheetBehavior = ZMViewPagerBottomSheetBehavior.from(bottomSheet);
        cachedBottomSheetBehavior = bottomSheetBehavior;
        bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
        // Takes the current cancelable value, so a setCancelable call made before setContentView
        // still applies.
        bottomSheetBehavior.setHideable(cancelable);
        if (params == null) {
            bottomSheet.addView(view);
        } else {
            bottomSheet.addView(view, params);
        }
        container.findViewById(us.zoom.videomeetings.R.id.touch_outside).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap outside the sheet cancels only when the dialog is cancelable,
                        // showing, and allowed to close on outside touch.
                        if (cancelable && isShowing() && resolveCancelOnTouchOutside()) {
                            cancel();
                        }
                    }
                });
        return container;
    }

    public ZMBottomSheetDialog(@NonNull Context context, @StyleRes int theme, int peekHeight, int windowHeight) {
        super(context, getThemeResId(context, theme));
        //disable title
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        initWindowSize(peekHeight, windowHeight);
    }


    public ZMBottomSheetDialog(@NonNull Context context, int peekHeight, int windowHeight) {
        this(context, 0, peekHeight, windowHeight);
        // Repeats the height assignment already done by the delegated constructor, with the same
        // values.
        initWindowSize(peekHeight, windowHeight);
    }


    protected ZMBottomSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, int peekHeight, int windowHeight) {
        // This path does not resolve a bottom sheet theme through getThemeResId.
        super(context, cancelable, cancelListener);
        //disable title
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Stored locally so that a sheet created later gets a matching hideable flag.
        this.cancelable = cancelable;
        initWindowSize(peekHeight, windowHeight);
    }
}
