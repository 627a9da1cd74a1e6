package us.zoom.zmsg.view.mm;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Placement of a message context menu: the anchor row's position on screen, the bottom of the
 * switch bar below the list, whether the dialog may be cancelled, and who hears where the panels
 * went.
 */
public class ContextMenuParams {

    /** Told where the panels were placed: whether a tap outside dismisses, and the bottom margin the host applies. */
    public interface UiStatusChangeListener {
        void onUiStatusChanged(boolean dismissOutside, int marginTabBar);
    }

    @NonNull
    private final Context context;
    private int anchorViewTop;
    private int anchorViewBottom;
    private int anchorViewHeight;
    private int switchBarBottom;
    private boolean cancelable = true;
    @Nullable
    private UiStatusChangeListener uiStatusChangeListener;

    public ContextMenuParams(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    public int getAnchorViewTop() {
        return anchorViewTop;
    }

    public int getAnchorViewBottom() {
        return anchorViewBottom;
    }

    public int getAnchorViewHeight() {
        return anchorViewHeight;
    }

    public int getSwitchBarBottom() {
        return switchBarBottom;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    @Nullable
    public UiStatusChangeListener getUiStatusChangeListener() {
        return uiStatusChangeListener;
    }

    /** Hands these params to the dialog, which places its panels from them. */
    public void applyTo(ContextMenuDialog dialog) {
        dialog.menuParams = this;
    }
}
