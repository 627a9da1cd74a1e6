/*
 * Inflates the big-toast layout, tints the icon when one is given, sets the message and shows the
 * result as a short toast centred on screen. A null activity shows nothing.
 */
package us.zoom.zimmsg.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import us.zoom.videomeetings.databinding.ZmBigToastBinding;

/** An error toast with an icon in the given colour above its message. */
public class ErrorToastHelper {

    public static void showError(@Nullable Activity activity, @Nullable Drawable icon, int iconColor, @Nullable String message) {
        if (activity == null) {
            return;
        }
        ZmBigToastBinding binding = ZmBigToastBinding.inflate(LayoutInflater.from(activity));
        if (icon != null) {
            // mutate() gives this drawable its own state, so the tint does not spread to other
            // users of the same drawable; wrap lets DrawableCompat apply the tint on older
            // platforms.
            Drawable tinted = DrawableCompat.wrap(icon.mutate());
            DrawableCompat.setTint(tinted, iconColor);
            binding.imgIcon.setImageDrawable(tinted);
        }
        binding.tvMessage.setText(message);
        // The toast is made on the application context, while its view was inflated with the
        // activity's inflater.
        Toast toast = new Toast(activity.getApplicationContext());
        toast.setView(binding.getRoot());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
