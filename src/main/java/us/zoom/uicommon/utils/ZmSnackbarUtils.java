package us.zoom.uicommon.utils;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import java.lang.ref.WeakReference;

/**
 * Builds a Material snackbar step by step (colors, icon, gravity, margins, action) and keeps the
 * last one shown, so it can be checked or dismissed from anywhere.
 */
public class ZmSnackbarUtils {

    @Nullable
    private static WeakReference<Snackbar> currentSnackbar;

    @NonNull
    private final Snackbar snackbar;

    private ZmSnackbarUtils(@NonNull Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @NonNull
    public static ZmSnackbarUtils make(@NonNull View view, @Nullable CharSequence message) {
        return new ZmSnackbarUtils(Snackbar.make(view, message == null ? "" : message, Snackbar.LENGTH_SHORT));
    }

    /** The snackbar shown last, or null when none was shown or it is gone. */
    @Nullable
    public static Snackbar getCurrentSnackbar() {
        return currentSnackbar == null ? null : currentSnackbar.get();
    }

    /** Dismisses the snackbar shown last, if any. */
    public static void dismiss() {
        Snackbar snackbar = getCurrentSnackbar();
        if (snackbar != null) {
            snackbar.dismiss();
        }
        currentSnackbar = null;
    }

    @NonNull
    public ZmSnackbarUtils setBackgroundColor(int color) {
        snackbar.setBackgroundTint(color);
        return this;
    }

    @NonNull
    public ZmSnackbarUtils setMessageColor(int color) {
        snackbar.setTextColor(color);
        return this;
    }

    @NonNull
    public ZmSnackbarUtils setGravity(int gravity) {
        ViewGroup.LayoutParams params = snackbar.getView().getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
        } else if (params instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) params).gravity = gravity;
        }
        snackbar.getView().setLayoutParams(params);
        return this;
    }

    /** Takes a Toast duration (LENGTH_SHORT / LENGTH_LONG) or a time in milliseconds. */
    @NonNull
    public ZmSnackbarUtils setDuration(int duration) {
        if (duration == Toast.LENGTH_SHORT) {
            snackbar.setDuration(Snackbar.LENGTH_SHORT);
        } else if (duration == Toast.LENGTH_LONG) {
            snackbar.setDuration(Snackbar.LENGTH_LONG);
        } else {
            snackbar.setDuration(duration);
        }
        return this;
    }

    /** Puts the icon before the message; an icon without bounds is drawn at its own size. */
    @NonNull
    public ZmSnackbarUtils setIcon(@Nullable Drawable icon) {
        TextView messageView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        if (messageView != null) {
            if (icon != null && icon.getBounds().isEmpty()) {
                messageView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            } else {
                messageView.setCompoundDrawables(icon, null, null, null);
            }
        }
        return this;
    }

    @NonNull
    public ZmSnackbarUtils setAction(@Nullable CharSequence text, @Nullable View.OnClickListener listener) {
        snackbar.setAction(text, listener);
        return this;
    }

    /** Removes the action button. */
    @NonNull
    public ZmSnackbarUtils clearAction() {
        snackbar.setAction(null, null);
        return this;
    }

    @NonNull
    public ZmSnackbarUtils setActionBackgroundColor(int color) {
        View actionView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action);
        if (actionView != null) {
            actionView.setBackgroundColor(color);
        }
        return this;
    }

    @NonNull
    public ZmSnackbarUtils setActionTextColor(int color) {
        snackbar.setActionTextColor(color);
        return this;
    }

    /** The action text size in pixels. */
    @NonNull
    public ZmSnackbarUtils setActionTextSize(int size) {
        TextView actionView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action);
        if (actionView != null) {
            actionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        return this;
    }

    @NonNull
    public ZmSnackbarUtils setMargins(int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = snackbar.getView().getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(left, top, right, bottom);
            snackbar.getView().setLayoutParams(params);
        }
        return this;
    }

    /**
     * How the snackbar comes and goes: Snackbar.ANIMATION_MODE_SLIDE (0) or ANIMATION_MODE_FADE (1);
     * callers pass 2 for no change.
     */
    @NonNull
    public ZmSnackbarUtils setStyle(int style) {
        if (style == Snackbar.ANIMATION_MODE_SLIDE || style == Snackbar.ANIMATION_MODE_FADE) {
            snackbar.setAnimationMode(style);
        }
        return this;
    }

    /** On tablets (IM windows) the wider snackbar fits its message in this many lines. */
    @NonNull
    public ZmSnackbarUtils setTabletValue(int maxLines) {
        TextView messageView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        if (messageView != null && maxLines > 0) {
            messageView.setMaxLines(maxLines);
        }
        return this;
    }

    @NonNull
    public ZmSnackbarUtils setPadding(int left, int top, int right, int bottom) {
        snackbar.getView().setPadding(left, top, right, bottom);
        return this;
    }

    /**
     * Shows the snackbar and records it as the current one. With announce, the description is set
     * on the snackbar and read out by accessibility services.
     */
    public void show(boolean announce, @Nullable String description) {
        View view = snackbar.getView();
        if (announce && description != null) {
            view.setContentDescription(description);
            view.announceForAccessibility(description);
        }
        currentSnackbar = new WeakReference<>(snackbar);
        snackbar.show();
    }
}
