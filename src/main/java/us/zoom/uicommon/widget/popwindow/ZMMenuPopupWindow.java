/*
 * Extends MenuPopupWindow with differently named methods that forward to the inherited ones. It
 * also adds a dismiss listener type that receives this subclass.
 */
package us.zoom.uicommon.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.adapter.ZMMenuAdapter;
import us.zoom.uicommon.model.MenuItem2;

/** The menu popup under the names its callers use. */
public class ZMMenuPopupWindow extends MenuPopupWindow {

    public interface OnPopupDismissListener {
        void onPopupDismiss(@NonNull ZMMenuPopupWindow popupWindow);
    }

    public ZMMenuPopupWindow(@NonNull Activity activity, @NonNull Context context, @NonNull View contentView,
            @NonNull ZMMenuAdapter<? extends MenuItem2> adapter, @NonNull View anchor, int width, int height,
            boolean focusable) {
        super(activity, context, contentView, adapter, anchor, width, height, focusable);
    }

    public void setOnDismissListener(@Nullable OnPopupDismissListener listener) {
        if (listener == null) {
            // The cast picks MenuPopupWindow's overload. A bare null would match more than one
            // setOnDismissListener overload and would not compile.
            setOnDismissListener((MenuPopupWindow.OnDismissListener) null);
        } else {
            // Ignores the popup argument and passes this instead, so the listener receives the
            // ZMMenuPopupWindow type.
            setOnDismissListener((MenuPopupWindow.OnDismissListener) popup -> listener.onPopupDismiss(this));
        }
    }

    public boolean isPopupShowing() {
        return isShowing();
    }

    public void dismissPopup() {
        dismiss();
    }

    public void showWithGravity(int gravity, int x, int y) {
        // Inherits show's guard, so calls made while the activity is finishing or the popup is
        // showing do nothing.
        show(gravity, x, y);
    }
}
