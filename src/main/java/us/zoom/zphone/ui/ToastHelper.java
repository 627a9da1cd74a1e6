/*
 * Builds styled toasts. The info and error variants pass their own background and text colors to
 * createToast. On Android R and later createToast sets only the text; below R it inflates a custom
 * full-width layout with those colors and an optional start icon. makeToastWithGravity adds a top,
 * full-width placement on versions before R.
 */
package us.zoom.zphone.ui;

import android.content.Context;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.videomeetings.R;

public class ToastHelper {

    /**
     * makeToast and makeInfoToast both produce the info style with no icon.
     */
    public static Toast makeToast(Context context, CharSequence text, int duration) {
        return makeInfoToastWithIcon(context, text, null, duration);
    }

    public static Toast makeInfoToast(Context context, CharSequence text, int duration) {
        return makeInfoToastWithIcon(context, text, null, duration);
    }

    public static Toast makeToastWithGravity(Context context, CharSequence text, int duration) {
        Toast toast = makeToast(context, text, duration);
        // The placement is applied only below R, where the custom view is used; on R and later the
        // plain text toast keeps its default position.
        if (!ZmOsUtils.isAtLeastR()) {
            toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL,
                    0, getToastYOffset(context));
        }
        return toast;
    }

    public static Toast makeErrorToastWithIcon(Context context, CharSequence text, Drawable icon,
            int duration) {
        return createToast(context, text, icon, duration,
                context.getResources().getColor(R.color.zm_snackbar_error_bkg),
                context.getResources().getColor(R.color.zm_v2_alert_view_warning_text));
    }

    public static Toast makeInfoToastWithIcon(Context context, CharSequence text, Drawable icon,
            int duration) {
        return createToast(context, text, icon, duration,
                context.getResources().getColor(R.color.zm_snackbar_info_bkg),
                context.getResources().getColor(R.color.zm_v2_alert_view_info_text));
    }

    public static Toast createToast(Context context, CharSequence text, Drawable icon, int duration,
            int backgroundColor, int textColor) {
        Toast toast = new Toast(context);
        // On R and later the color and icon arguments are not applied.
        if (ZmOsUtils.isAtLeastR()) {
            toast.setText(text);
        } else {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View layout =
                    inflater.inflate(R.layout.zm_snackbar_toast, null);
            layout.setBackgroundColor(backgroundColor);
            TextView textView = layout.findViewById(android.R.id.message);
            textView.setTextColor(textColor);
            // The minimum width equals the screen width in pixels, so the toast spans the whole
            // display.
            layout.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
            textView.setText(text);
            if (icon != null) {
                textView.setCompoundDrawablesRelative(icon, null, null, null);
                textView.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(
                        R.dimen.zm_margin_small_minus_size));
                // Animated icons are started here so they play while the toast is shown.
                if (icon instanceof AnimatedVectorDrawable) {
                    ((AnimatedVectorDrawable) icon).start();
                }
            }
            toast.setView(layout);
        }

        // duration is passed through unchanged; Toast expects LENGTH_SHORT or LENGTH_LONG.
        toast.setDuration(duration);
        return toast;
    }

    /**
     * Converts 44 dp to pixels for the current screen density.
     */
    private static int getToastYOffset(Context context) {
        return UiUtils.dpToPxWithContext(context, 44.0F);
    }
}
