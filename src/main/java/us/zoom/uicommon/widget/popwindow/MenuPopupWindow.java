/*
 * A PopupWindow that fills the list with id menuListView inside its content view from a menu
 * adapter and closes itself after an item click. Item clicks go to an optional
 * OnMenuItemClickListener. Dismissals can be reported through this class's own listener type,
 * which receives the popup. show places the popup in the anchor's window, but does nothing while
 * the activity is finishing or the popup is already showing.
 */
package us.zoom.uicommon.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.adapter.ZMMenuAdapter;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.videomeetings.R;

/**
 * A popup showing a menu adapter in the content view's menu list (R.id.menuListView), placed in the
 * anchor's window. It is not shown once its activity is finishing.
 */
public class MenuPopupWindow extends PopupWindow {

    public interface OnDismissListener {
        void onDismiss(@NonNull MenuPopupWindow popupWindow);
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(@NonNull MenuItem2 item);
    }

    @NonNull
    private final Activity activity;
    @NonNull
    private final View anchor;
    @Nullable
    private OnMenuItemClickListener menuItemClickListener;

    public MenuPopupWindow(@NonNull Activity activity, @NonNull Context context, @NonNull View contentView,
            @NonNull ZMMenuAdapter<? extends MenuItem2> adapter, @NonNull View anchor, int width, int height,
            boolean focusable) {
        super(contentView, width, height, focusable);
        this.activity = activity;
        this.anchor = anchor;
        // Touches outside the popup reach it, so they can dismiss it.
        setOutsideTouchable(true);
        ListView listView = contentView.findViewById(R.id.menuListView);
        // If the content view has no menuListView, the popup shows as is, with no adapter and no
        // item clicks.
        if (listView != null) {
            listView.setAdapter(adapter);
            listView.setOnItemClickListener((parent, view, position, id) -> {
                if (menuItemClickListener != null) {
                    // The listener runs before dismiss, so it receives the item while the popup is
                    // still open.
                    menuItemClickListener.onMenuItemClick(adapter.getItem(position));
                }
                dismiss();
            });
        }
    }

    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        if (listener == null) {
            super.setOnDismissListener(null);
        } else {
            // Wraps the listener in PopupWindow's own no-argument listener and passes this popup
            // to it.
            super.setOnDismissListener(() -> listener.onDismiss(this));
        }
    }

    public void setOnMenuItemClickListener(@Nullable OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    /** Shows the popup in the anchor's window at the gravity and offsets given. */
    public void show(int gravity, int x, int y) {
        // Returns without showing if the activity is finishing or the popup is already on screen.
        if (activity.isFinishing() || isShowing()) {
            return;
        }
        // The anchor supplies the window; gravity and the x and y offsets place the popup within
        // that window.
        showAtLocation(anchor, gravity, x, y);
    }
}
