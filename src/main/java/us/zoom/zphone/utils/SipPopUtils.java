/*
 * Builds and shows the tip popups used on phone call screens. createTipPopup inflates a layout
 * chosen by PopStyle, sets the title and wires the OK button to dismiss. showTipAtAnchor turns an
 * anchor view into a window position for showTipAtLocation, which shows the popup over the
 * activity's decor view; showTipAsDropDown shows it under the anchor instead. Each method that
 * shows a popup posts a check 1.5 s later that announces the text when accessibility is on and the
 * popup is still showing. The out-of-range and no-emergency popups are only built, so the caller
 * shows and dismisses them.
 */
package us.zoom.zphone.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.widget.popwindow.ZMPopupWindow;
import us.zoom.videomeetings.R;

public class SipPopUtils {
    /**
     * Uses the TOP_MID style, so the tip has an OK button and is set not to close on outside
     * touch; the popup is not returned to the caller.
     */
    public static void showHoldPopup(Context context, View anchorView, PopupWindow.OnDismissListener onDismissListener) {
        int width = context.getResources().getDimensionPixelSize(R.dimen.zm_sip_pop_width);
        String message = context.getString(R.string.zm_sip_call_hold_pop_text_82852);

        showTipAtAnchor(context, anchorView, width, message, PopStyle.TOP_MID, onDismissListener);
    }

    /**
     * Same placement and style as the hold tip, with the unhold text.
     */
    public static void showUnholdPopup(Context context, View anchorView, PopupWindow.OnDismissListener onDismissListener) {
        int width = context.getResources().getDimensionPixelSize(R.dimen.zm_sip_pop_width);
        String message = context.getString(R.string.zm_sip_unhold_tips_audio_inmeeting_108086);

        showTipAtAnchor(context, anchorView, width, message, PopStyle.TOP_MID, onDismissListener);
    }

    @Nullable
    public static ZMPopupWindow showNoLicensePopup(Context context, View anchorView) {
        if (context == null || anchorView == null) {
            return null;
        }
        int width = context.getResources().getDimensionPixelSize(R.dimen.zm_popup_text_max_width);
        String message = context.getString(R.string.zm_sip_no_meeting_license_user_click_to_meeting_tip_315925);

        return showTipAtAnchor(context, anchorView, width, message, PopStyle.TOP_MID_WITHOUT_BUTTON, null);
    }

    @Nullable
    public static ZMPopupWindow createOutOfRangePopup(Context context) {
        if (context == null) {
            return null;
        }
        int width = context.getResources().getDimensionPixelSize(R.dimen.zm_sip_pop_width_large);

        View content = View.inflate(context, R.layout.zm_sip_out_of_range_pop, null);
        final ZMPopupWindow popup = new ZMPopupWindow(context);
        popup.setCloseOnOutsideTouch(false);
        popup.setContentView(content);
        popup.setWidth(width);
        popup.setBackgroundDrawable(new ColorDrawable());

        return popup;
    }

    /**
     * Nothing is null-checked here; the popup is not focusable, so the screen behind keeps input
     * focus.
     */
    public static void showIncomingPopup(Context context, View anchorView) {

        View content = View.inflate(context, R.layout.zm_sip_pop_up, null);
        TextView textView = content.findViewById(R.id.tvMsg);
        textView.setText(R.string.zm_sip_income_meeting_insip_audio_pop_108086);
        final ZMPopupWindow popup = new ZMPopupWindow(context);
        popup.setContentView(content);
        popup.setBackgroundDrawable(new ColorDrawable());
        popup.setFocusable(false);

        // A zero spec means unspecified size in both directions, giving the natural height that
        // the vertical offset below needs.
        content.measure(0, 0);


        int[] location = new int[2];
        anchorView.getLocationInWindow(location);

        int xOffset = UiUtils.dpToPxWithContext(context, 20.0f);
        // With TOP|RIGHT gravity the popup sits 20 dp from the right edge. Vertically it is placed
        // above the anchor. Example at 3x density: anchor top 800 px, popup height 100 px,
        // 12 dp = 36 px gives y = 664.
        int yOffset = location[1] -  content.getMeasuredHeight() -  UiUtils.dpToPxWithContext(context, 12.0f);
        popup.showAtLocation(anchorView, Gravity.TOP | Gravity.RIGHT,  xOffset, yOffset);
        // The announcement reads the same string resource as the message text.
        anchorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popup.isShowing() && AccessibilityUtils.isAccessibilityEnabled(popup.getContentView().getContext())) {
                    AccessibilityUtils.announceForAccessibility(popup.getContentView(), R.string.zm_sip_income_meeting_insip_audio_pop_108086);
                }
            }
        }, 1500L);
    }

    @Nullable
    public static ZMPopupWindow createNoEmergencyPopup(Context context, View anchorView) {
        if (context == null || anchorView == null) {
            return null;
        }
        int width = context.getResources().getDimensionPixelSize(R.dimen.zm_sip_pop_width_large);

        View content = View.inflate(context, R.layout.zm_sip_no_emergency_call_warning_pop, null);
        final ZMPopupWindow popup = new ZMPopupWindow(context);
        popup.setCloseOnOutsideTouch(false);
        popup.setContentView(content);
        popup.setWidth(width);
        popup.setBackgroundDrawable(new ColorDrawable());

        return popup;
    }

    /**
     * A style outside the three constants keeps the default TOP_MID layout with its button. Both
     * layouts are expected to contain tv_title and btnOK, since the lookups below are used without
     * checks.
     */
    public static ZMPopupWindow createTipPopup(Context context, int width, final String title, @PopStyle int popStyle, @Nullable PopupWindow.OnDismissListener onDismissListener) {
        if (context == null) {
            return null;
        }

        int layoutId = R.layout.zm_sip_tips_top_mid;
        boolean withoutButton = false;
        switch (popStyle) {
            case PopStyle.TOP_MID:
                layoutId = R.layout.zm_sip_tips_top_mid;
                break;
            case PopStyle.TOP_RIGHT:
                layoutId = R.layout.zm_sip_tips_top_right;
                break;
            case PopStyle.TOP_MID_WITHOUT_BUTTON:
                withoutButton = true;
                layoutId = R.layout.zm_sip_tips_top_mid;
                break;
        }


        View content = View.inflate(context, layoutId, null);
        final ZMPopupWindow popup = new ZMPopupWindow(context);
        // Only the buttonless style closes on outside touch; the others close through OK.
        popup.setCloseOnOutsideTouch(withoutButton);
        popup.setContentView(content);
        popup.setWidth(width);
        popup.setBackgroundDrawable(new ColorDrawable());

        TextView textView = content.findViewById(R.id.tv_title);
        textView.setText(title);
        Button btnOK = content.findViewById(R.id.btnOK);
        btnOK.setVisibility(withoutButton ? View.GONE : View.VISIBLE);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        // A null listener leaves the dismiss listener unset.
        if (onDismissListener != null) {
            popup.setOnDismissListener(onDismissListener);
        }

        return popup;
    }

    /**
     * anchorView is not null-checked; xOff and yOff shift the popup from the anchor's bottom-left
     * corner, as in PopupWindow.showAsDropDown.
     */
    public static void showTipAsDropDown(Context context, View anchorView, int width, final String title, @PopStyle int popStyle, int xOff, int yOff, @Nullable PopupWindow.OnDismissListener onDismissListener) {
        if (context == null) {
            return;
        }

        final ZMPopupWindow popup = createTipPopup(context, width, title, popStyle, onDismissListener);
        if (popup == null) {
            return;
        }

        popup.showAsDropDown(anchorView, xOff, yOff);
        anchorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popup.isShowing() && AccessibilityUtils.isAccessibilityEnabled(popup.getContentView().getContext())) {
                    AccessibilityUtils.announceForAccessibility(popup.getContentView(), title, false);
                }
            }
        }, 1500L);
    }

    @Nullable
    public static ZMPopupWindow showTipAtAnchor(Context context, View anchorView, int width,  final String title, @PopStyle int popStyle, @Nullable PopupWindow.OnDismissListener onDismissListener) {
        if (context == null) {
            return null;
        }
        if (anchorView == null) {
            return null;
        }

        int[] location = new int[2];
        anchorView.getLocationInWindow(location);

        // Centers the tip on the anchor horizontally and starts it at 84% of the anchor's height.
        // Example: anchor at (100, 400) of size 200 x 100 with tip width 300 gives x = 100 + 100 -
        // 150 = 50 and y = 400 + 84 = 484.
        int atX = location[0] + anchorView.getWidth() / 2 - width / 2;
        int atY = location[1] + (int) (anchorView.getHeight() * 0.84f);

        // The location array is reused to carry the computed point.
        location[0] = atX;
        location[1] = atY;

        return showTipAtLocation(context, anchorView, width, title, popStyle, location, onDismissListener);
    }


    public static ZMPopupWindow showTipAtLocation(Context context, View anchorView, int width,  final String title,@PopStyle int popStyle, int[] location, @Nullable PopupWindow.OnDismissListener onDismissListener) {
        if (context == null) {
            return null;
        }

        final ZMPopupWindow popup = createTipPopup(context, width, title, popStyle, onDismissListener);
        if (popup == null) {
            return null;
        }
        // The popup is built before this check, and for a non-Activity context null is returned
        // without showing it.
        if (!(context instanceof Activity)) {
            return null;
        }

        // Showing on the decor view with TOP|LEFT makes the point window coordinates, the same
        // frame getLocationInWindow gives above.
        View view = ((Activity) context).getWindow().getDecorView();
        popup.showAtLocation(view, Gravity.TOP | Gravity.LEFT, location[0], location[1]);
        anchorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popup.isShowing() && AccessibilityUtils.isAccessibilityEnabled(popup.getContentView().getContext())) {
                    AccessibilityUtils.announceForAccessibility(popup.getContentView(), title, false);
                }
            }
        }, 1500L);

        return popup;
    }

    /**
     * With source retention the IntDef only lets lint check arguments; at runtime these are plain
     * ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PopStyle.TOP_MID, PopStyle.TOP_RIGHT, PopStyle.TOP_MID_WITHOUT_BUTTON})
    public @interface PopStyle {
        int TOP_MID = 1;
        int TOP_RIGHT = 2;
        int TOP_MID_WITHOUT_BUTTON = 3;
    }
}
