/*
 * Shows a tip described by a TipRunnable on an activity's event queue, as a snackbar first and as
 * a toast if that fails. It dismisses any current snackbar and works out a vertical offset. It
 * picks colors and an icon from the error flag, anchors the snackbar to the content view or the
 * root view, sets the action or style, margins and padding, and shows it. If the view is missing
 * or any step throws, it builds an info or error toast from the application context instead.
 */
package us.zoom.zphone.server;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.event.EventTask;
import us.zoom.core.event.EventTarget;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.utils.ZmSnackbarUtils;
import us.zoom.uicommon.widget.ToastCompat;
import us.zoom.videomeetings.R;
import us.zoom.zphone.ui.ToastHelper;

class TipEventAction extends EventTask
{
    final TipRunnable runnable;

    TipEventAction(TipRunnable runnable) {
        super();
        this.runnable = runnable;
    }

    @Override
    public void run(final EventTarget t) {
        Logger2.info("CmmSIPCallManager", "showTipsOnUI, EventAction.run");
        if (!(t instanceof ZMActivity)) {
            return;
        }
        ZmSnackbarUtils.dismiss();
        final IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        int yOffset = this.runnable.yOffset;
        final ZMActivity zmActivity = (ZMActivity)t;
        // 48 and 80 are the values of Gravity.TOP and Gravity.BOTTOM.
        if (yOffset <= 0 && mainService != null && mainService.isIMActivity(zmActivity)) {
            final int gravity = this.runnable.gravity;
            if (gravity == 48) {
                yOffset = zmActivity.getResources().getDimensionPixelSize(R.dimen.zm_pt_titlebar_height_new_nav);
            }
            else if (gravity == 80 && !ZmDeviceUtils.isTabletNew(zmActivity)) {
                yOffset = zmActivity.getResources().getDimensionPixelSize(R.dimen.zm_home_page_bottom_tab_bar_height);
            }
        }
        // Starts as the caller's icon; the error branch replaces it, and the toast fallback reuses
        // whatever this holds when the snackbar fails.
        Drawable drawable = this.runnable.icon;
        boolean shown;
        try {
            int backgroundColor = zmActivity.getResources().getColor(R.color.zm_snackbar_info_bkg);
            int color = zmActivity.getResources().getColor(R.color.zm_v2_alert_view_info_text);
            // Error tips always use the network-unavailable icon, sized to a square of the medium
            // font size, and ignore the caller's icon.
            if (this.runnable.isError) {
                backgroundColor = zmActivity.getResources().getColor(R.color.zm_snackbar_error_bkg);
                color = zmActivity.getResources().getColor(R.color.zm_v2_alert_view_warning_text);
                drawable = zmActivity.getResources().getDrawable(R.drawable.zm_ic_network_unavailable);
                final int iconSize = zmActivity.getResources().getDimensionPixelSize(R.dimen.zm_font_size_medium);
                drawable.setBounds(0, 0, iconSize, iconSize);
            }
            View view = zmActivity.getWindow().getDecorView().findViewById(android.R.id.content);
            // A top tip with no offset is anchored to the root view instead of the content view;
            // the padding set further down then adds the status bar height at its top.
            if (this.runnable.gravity == 48 && yOffset <= 0) {
                view = view.getRootView();
            }
            if (view != null) {
                final ZmSnackbarUtils zmSnackbarUtils = ZmSnackbarUtils.make(view, this.runnable.message).setBackgroundColor(backgroundColor).setMessageColor(color).setGravity(this.runnable.gravity).setDuration(this.runnable.duration).setIcon(drawable);
                // The tablet value is applied only in the IM activity on a tablet.
                if (mainService != null && mainService.isIMActivity(zmActivity) && ZmDeviceUtils.isTabletNew(zmActivity)) {
                    zmSnackbarUtils.setTabletValue(this.runnable.tabletValue);
                }
                final String actionText = this.runnable.actionText;
                final View.OnClickListener actionListener = this.runnable.actionListener;
                // An action needs both text and a listener. If either is null, the action is
                // cleared and the caller's style is applied instead, except when the style is 2,
                // which skips setStyle.
                if (actionText != null && actionListener != null) {
                    zmSnackbarUtils.setAction(actionText, actionListener).setActionBackgroundColor(zmActivity.getResources().getColor(R.color.zm_transparent));
                    final int actionColor = zmActivity.getResources().getColor(R.color.zm_v2_alert_view_info_text);
                    // The action text uses the info background color on error tips and the info
                    // text color otherwise.
                    zmSnackbarUtils.setActionTextColor(this.runnable.isError ? zmActivity.getResources().getColor(R.color.zm_snackbar_info_bkg) : actionColor).setActionTextSize(zmActivity.getResources().getDimensionPixelSize(R.dimen.zm_ui_kit_text_size_13sp));
                }
                else {
                    zmSnackbarUtils.clearAction();
                    final int style = this.runnable.style;
                    if (style != 2) {
                        zmSnackbarUtils.setStyle(style);
                    }
                }
                final int gravity = this.runnable.gravity;
                // Only top and bottom gravities get a margin set here; any other gravity gets
                // neither margins nor padding.
                if (gravity == 48) {
                    zmSnackbarUtils.setMargins(0, yOffset, 0, 0);
                    if (yOffset <= 0) {
                        zmSnackbarUtils.setPadding(0, StatusBarUtils.getStatusBarHeight(zmActivity), 0, 0);
                    }
                }
                else if (gravity == 80) {
                    zmSnackbarUtils.setMargins(0, 0, 0, yOffset);
                }
                final String description = String.valueOf(AccessibilityUtils.toContentDescription(this.runnable.message));
                // Set before show so that if show throws, the catch below resets it to false and
                // the toast is tried.
                shown = true;
                zmSnackbarUtils.show(true, description);
            }
            else {
                shown = false;
            }
        }
        catch (Exception ex) {
            Logger2.error("CmmSIPCallManager", ex, "[showTipOnUI]");
            shown = false;
        }
        if (shown) {
            return;
        }
        // The snackbar could not be shown, so fall back to a toast.
        try {
            Toast toast = null;
            final Context context = ZmBaseApplication.getAppContext();
            // With no application context, no toast is built and the tip is dropped.
            if (context != null) {
                if (this.runnable.isError) {
                    toast = ToastHelper.makeErrorToastWithIcon(context, this.runnable.message, drawable, this.runnable.duration);
                }
                else {
                    toast = ToastHelper.makeInfoToastWithIcon(context, this.runnable.message, drawable, this.runnable.duration);
                }
            }
            if (toast == null) {
                return;
            }
            // The toast gravity and offset are applied only when ZmOsUtils.isAtLeastR returns
            // false.
            if (!ZmOsUtils.isAtLeastR()) {
                toast.setGravity(this.runnable.gravity, 0, yOffset);
            }
            ToastCompat.apply(toast);
            toast.show();
        }
        catch (Exception ex2) {
            Logger2.error("CmmSIPCallManager", ex2, "[showTipOnUI]SnackbarToast.show");
        }
    }
}
