/*
 * Base class for annotation toolbar popups. It inflates the subclass layout into a wrap-content
 * popup and routes touches so that taps inside reach the content and taps outside may dismiss it.
 * Both show methods do nothing when the host FragmentActivity is missing, destroyed or finishing.
 * A successful show sets focusability, adds the popup to the ToolbarPopupManager held by
 * ToolbarManager, logs and calls onShown. The dismiss listener removes the popup from that manager
 * again.
 */
package us.zoom.feature.annotate.toolbar.popup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import us.zoom.core.helper.Logger2;
import us.zoom.feature.annotate.toolbar.ToolbarManager;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.UiUtils;

public abstract class BaseToolbarPopup extends PopupWindow {

    private static final String TAG = "BaseToolbarPopup";

    /**
     * Reused by isTouchInside so that no Rect is allocated for each touch event.
     */
    private final Rect visibleRect = new Rect();

    /**
     * When true the popup is always focusable; when false, focusability follows the accessibility
     * state each time the popup is shown.
     */
    private final boolean fixedFocus;

    /**
     * These are the last coordinates passed to showAtLocation or update; showAsDropDown leaves
     * them unchanged.
     */
    protected int locationX;
    protected int locationY;

    public BaseToolbarPopup(@NonNull Context context) {
        this(context, false);
    }

    public BaseToolbarPopup(@NonNull Context context, boolean fixedFocus) {
        super(context);
        this.fixedFocus = fixedFocus;
        // getLayoutId runs here, inside the base constructor, before any subclass field is
        // assigned, so implementations must return a value that needs no instance state.
        View contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable());
        setTouchable(true);
        setOutsideTouchable(true);
        if (fixedFocus) {
            setFocusable(true);
        }
        // Returning true consumes the event, and returning false leaves it to PopupWindow's own
        // handling. Outside touches that are neither down nor outside events, such as moves and
        // ups, are consumed without any action.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent == null) {
                    return false;
                }

                int x = (int)motionEvent.getX();
                int y = (int)motionEvent.getY();
                View v = getContentView();
                if (v == null) {
                    return false;
                }
                if (!isTouchInside(v, x, y)) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        return handleOutsideTouch();
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        return handleOutsideTouch();
                    }
                } else {
                    // The interceptor replaces normal delivery, so an inside touch is handed to
                    // the content view directly before being consumed.
                    v.dispatchTouchEvent(motionEvent);
                }
                return true;
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // The manager may be absent, in which case there is nothing to unregister from.
                ToolbarPopupManager manager = ToolbarManager.getInstance().getPopup();
                if (manager != null) {
                    manager.removePopup(BaseToolbarPopup.this);
                }

            }
        });
    }

    /**
     * return false if not touch inside of the container
     */
    private boolean isTouchInside(View v, int x, int y) {
        // Only the rect's size is used, because x and y are local to the popup. A point exactly on
        // an edge (0 or the width) counts as outside.
        v.getGlobalVisibleRect(visibleRect);
        return x > 0 && x < visibleRect.width() && y > 0 && y < visibleRect.height();
    }

    /**
     * After dismissing it returns false, so the platform also processes the event; when a subclass
     * keeps the popup open, the touch is consumed.
     */
    private boolean handleOutsideTouch() {
        if (shouldDismissOnOutsideTouch()) {
            dismiss();
            return false;
        }
        return true;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Subclasses override this to keep the popup open on outside touches.
     */
    protected boolean shouldDismissOnOutsideTouch() {
        return true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void updateFocusable(FragmentActivity activity) {
        if (!fixedFocus) {
            // PopupWindow applies a focusability change only on the next show or update, which is
            // why both show methods call this before the super call.
            setFocusable(AccessibilityUtils.isAccessibilityEnabled(activity));
        }

    }

    /**
     * Hook that runs after the popup is shown and registered with the manager; it does nothing by
     * default.
     */
    protected void onShown() {}

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // The platform's default gravity for a drop-down.
        showAsDropDown(anchor, xoff, yoff, Gravity.TOP | Gravity.START);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // For a dead or missing activity nothing is shown, nothing is registered and onShown is
        // not called.
        FragmentActivity activity = UiUtils.getFragmentActivity(anchor);
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        updateFocusable(activity);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        ToolbarPopupManager manager = ToolbarManager.getInstance().getPopup();
        if (manager != null) {
            manager.addPopup(this);
        }
        Logger2.e(TAG, this + " showAsDropDown xoff=%s yoff=%s", xoff, yoff);
        onShown();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (parent == null) {
            return;
        }
        // A parent with no window token is not attached to a window, so the popup could not be
        // placed on it.
        if (parent.getWindowToken() == null) {
            return;
        }
        FragmentActivity activity = UiUtils.getFragmentActivity(parent);
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        updateFocusable(activity);
        super.showAtLocation(parent, gravity, x, y);
        // These are recorded only after a successful show, so an early return keeps the previous
        // values.
        locationX = x;
        locationY = y;
        ToolbarPopupManager manager = ToolbarManager.getInstance().getPopup();
        if (manager != null) {
            manager.addPopup(this);
        }
        Logger2.e(TAG, this + " showAtLocation x=%s y=%s", x, y);
        onShown();
    }

    @Override
    public void update(int x, int y, int width, int height, boolean force) {
        super.update(x, y, width, height, force);
        // Kept in step with the position passed to the platform, so subclasses can read the latest
        // requested position.
        locationX = x;
        locationY = y;
        Logger2.e(TAG, this + " update x=%s y=%s width=%s height=%s", x, y, width, height);
    }
}
