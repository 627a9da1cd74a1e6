/*
 * Shows one custom toast at a time at the bottom of an activity's decor view and removes it after
 * ten seconds. A single process-wide instance holds a weak reference to the current view, a
 * showing flag and the tag of the current message. Showing the same tag while a toast is up is
 * ignored, while a different tag replaces the current toast. An attach-state listener keeps the
 * flag in step when the view leaves the window another way, and a Handler posts the delayed
 * dismiss. The inner view inflates the toast layout, draws a rounded themed background and scales
 * and fades in.
 */
package us.zoom.zspaces.widget;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import java.lang.ref.WeakReference;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.prism.drawable.ZMPrismRoundedDrawable;
import us.zoom.prism.dynamictheme.ThemeResolverProvider;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zspaces.ZmSpacesZrHelper;

public class SpacesToast {
    public static final String TAG = "ZMSpacesToast";

    /**
     * Default tag used by show and showOnActivity when the caller gives none.
     */
    public static final String TAG_PAIRING = TAG + "_TOAST_TAG_PAIRING";
    public static final String TAG_WAITING_STARTING = TAG + "_TOAST_TAG_WAITING_STARTING";
    public static final String TAG_WAITING_JOINING = TAG + "_TOAST_TAG_WAITING_JOINING";

    /**
     * 10000 ms, so each toast disappears 10 seconds after it is shown unless dismissed sooner.
     */
    private static final int DISMISS_DELAY_MS = 10000;

    private static final SpacesToast INSTANCE = new SpacesToast();

    /**
     * Weak, so the singleton does not keep a removed toast view or its activity alive; null when
     * no toast has been shown since the last dismiss.
     */
    private WeakReference<SpacesToastView> toastRef;
    /**
     * A no-argument Handler binds to the Looper of the thread that creates it, here the thread
     * that first loads this class.
     */
    private final Handler handler = new Handler();
    private boolean isShowing = false;
    /**
     * Kept as one instance so that removeCallbacks can cancel a dismiss that was posted earlier.
     */
    private final Runnable dismissRunnable = this::dismiss;
    /**
     * Reset to null by dismiss, so a fresh toast with any tag is shown afterwards.
     */
    private String currentTag;

    private SpacesToast() {}

    public synchronized static SpacesToast getInstance() {
        return INSTANCE;
    }

    public void show(CharSequence text) {
        showWithTag(text, TAG_PAIRING);
    }

    public void showWithTag(CharSequence text, String tag) {
        // Targets the front activity from ZmSpacesZrHelper; when that is null, the null check
        // below means nothing is shown.
        showOnActivityWithTag(ZmSpacesZrHelper.getFrontActivityLogged(), text, tag);
    }

    public void showOnActivity(ZMActivity context, CharSequence text) {
        showOnActivityWithTag(context, text, TAG_PAIRING);
    }

    public void showOnActivityWithTag(ZMActivity context, CharSequence text, String tag) {
        if (context == null) return;
        View decorView = context.getWindow().getDecorView();
        // The toast is attached with FrameLayout.LayoutParams, so any other decor view type is
        // rejected.
        if (!(decorView instanceof FrameLayout)) {
            Logger2.error(TAG, "[show] cannot find DecorView");
            return;
        }
        Context activity = decorView.getContext();

        // Example: while a TAG_PAIRING toast is up, TAG_WAITING_JOINING dismisses it and shows the
        // new text. Calling again with TAG_WAITING_JOINING returns early, leaving the first toast
        // and its timer unchanged.
        if (isShowing) {
            if (currentTag != null && currentTag.equals(tag)) {
                Logger2.debug(TAG, "The same toast already shown");
                return;
            }
            dismiss();
        }
        isShowing = true;

        currentTag = tag;
        SpacesToastView view = new SpacesToastView(activity);
        view.setText(text);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        int margin = view.getResources().getDimensionPixelSize(R.dimen.zm_prism_toast_bottom_margin);
        // Bottom margin sums the status bar height, the toast margin and the navigation bar
        // height. For example, 24 + 16 + 48 gives 88 px, lifting the toast above the system bars.
        params.setMargins(
                margin,
                margin,
                margin,
                StatusBarUtils.getStatusBarHeight(activity) +
                margin +
                view.getResources().getDimensionPixelSize(R.dimen.zm_prism_navigation_bar_height)
        );

        ((FrameLayout) decorView).addView(view, params);
        view.animateIn();
        view.setElevation(16f);
        // Whenever the view leaves the window, including when its activity goes away, this
        // listener clears isShowing and cancels the pending dismiss.
        view.addOnAttachStateChangeListener(attachListener);
        Logger2.debug(TAG, "show() called with: v = [" + view + "], toast added");
        toastRef = new WeakReference<>(view);

        // auto dismiss
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, DISMISS_DELAY_MS);

        // Screen-reader users get the text spoken, since the toast may not take focus.
        if (AccessibilityUtils.isAccessibilityEnabled(view.getContext())) {
            AccessibilityUtils.announceForAccessibility(view.contentView, text);
        }
    }

    /**
     * Can be called at any time; if the view is gone or was never shown, it only resets the state.
     * Removing the view also fires the detach listener, which cancels the posted runnable.
     */
    public void dismiss() {
        if (toastRef != null && toastRef.get() != null) {
            Logger2.debug(TAG, "dismiss() " + toastRef.get());
            Logger2.debug(TAG, "dismiss() " + toastRef.get().getContext().getClass().getSimpleName());
            toastRef.get().detachFromParent();
        }
        toastRef = null;
        isShowing = false;
        currentTag = null;
    }

    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            Logger2.debug(TAG, "onViewAttachedToWindow() called with: v = [" + v + "], toast showed");
            isShowing = true;
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            Logger2.debug(TAG, "onViewDetachedFromWindow() called with: v = [" + v + "], toast dismissed");
            isShowing = false;
            handler.removeCallbacks(dismissRunnable);
        }
    };

    /**
     * Non-static inner class, so each view holds a reference to the singleton that created it.
     */
    private class SpacesToastView extends ZMPrismConstraintLayout {
        private final TextView textView;
        public ZMPrismConstraintLayout contentView;
        private FastOutSlowInInterpolator interpolator = new FastOutSlowInInterpolator();

        public SpacesToastView(@NonNull Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.zm_spaces_toast, this);
            contentView = findViewById(R.id.contentView);
            textView = findViewById(R.id.text);
            // The same horizontal-padding dimension is applied to all four sides.
            int padding = context.getResources().getDimensionPixelOffset(R.dimen.zm_prism_toast_horizontal_padding);
            setPadding(
                    padding, padding, padding, padding
            );

            ZMPrismRoundedDrawable drawable = new ZMPrismRoundedDrawable();
            drawable.setCornerRadius(context.getResources().getDimension(R.dimen.dimension_control_radius_lg));
            drawable.setFillColorValue(ThemeResolverProvider.INSTANCE.getResolver().getColor(context, R.color.fill_fill_default));
            drawable.setStrokeColorValue(ThemeResolverProvider.INSTANCE.getResolver().getColor(context, R.color.border_border_subtle_neutral));
            drawable.setStrokeWidth(context.getResources().getDimension(R.dimen.dimension_control_stroke_md));
            setClipChildren(false);
            setClipToOutline(false);
            setClipToPadding(false);

            setBackground(drawable);
        }

        public void setText(CharSequence text) {
            textView.setText(text);
        }

        /**
         * Does nothing when the view has no ViewGroup parent, so dismissing twice is harmless.
         */
        public void detachFromParent() {
            ViewParent parent = getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this);
            }
        }

        /**
         * Starts fully transparent at half size and grows to full size and opacity over 400 ms; it
         * is called after addView in showOnActivityWithTag.
         */
        public void animateIn() {
            setAlpha(0f);
            setScaleX(0.5f);
            setScaleY(0.5f);
            animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setDuration(400)
                    .setInterpolator(interpolator).start();
        }
    }

}
