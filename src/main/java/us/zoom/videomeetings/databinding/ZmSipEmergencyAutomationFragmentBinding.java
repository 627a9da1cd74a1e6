/*
 * Binds the zm_sip_emergency_automation_fragment layout to typed fields for its two call buttons,
 * ignore control, circular progress bar, three panels and three text views. Both inflate overloads
 * end in bind. bind looks up every required child by ID and calls the private constructor only
 * after all ten are found. Because of that, a binding's public fields never need null checks. The
 * RelativeLayout root is kept privately and exposed through getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.bar.ZmCircleProgressbar;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.SimpleAnimCloseView;

public final class ZmSipEmergencyAutomationFragmentBinding implements ViewBinding {
    @NonNull
    public final ImageView btnAcceptCall;
    @NonNull
    public final ImageView btnEndCall;
    @NonNull
    public final SimpleAnimCloseView btnIgnore;
    @NonNull
    public final ZmCircleProgressbar circleProgressBar;
    @NonNull
    public final LinearLayout panelAcceptCall;
    @NonNull
    public final LinearLayout panelCallBtns;
    @NonNull
    public final LinearLayout panelEndCall;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView txtAccpetCall;
    @NonNull
    public final TextView txtEndCall;
    /**
     * Filled by casting the view passed to bind, so that view must be a RelativeLayout; getRoot
     * hands it back for callers to attach or display.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Private, so instances come only from bind, which has already checked each argument for null
     * and passes them in field order.
     */
    private ZmSipEmergencyAutomationFragmentBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull SimpleAnimCloseView simpleAnimCloseView, @NonNull ZmCircleProgressbar zmCircleProgressbar, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = relativeLayout;
        this.btnAcceptCall = imageView;
        this.btnEndCall = imageView2;
        this.btnIgnore = simpleAnimCloseView;
        this.circleProgressBar = zmCircleProgressbar;
        this.panelAcceptCall = linearLayout;
        this.panelCallBtns = linearLayout2;
        this.panelEndCall = linearLayout3;
        this.tvTitle = textView;
        this.txtAccpetCall = textView2;
        this.txtEndCall = textView3;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmSipEmergencyAutomationFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses a null parent and no attach, so the returned root has no container layout params
        // until the caller adds it somewhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmSipEmergencyAutomationFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false even when a parent is given, so the parent only supplies layout
        // params and any attaching is left to the addView below.
        View inflate = layoutInflater.inflate(R.layout.zm_sip_emergency_automation_fragment, viewGroup, false);
        // When z is true the parent must be non-null, because addView is called on it directly;
        // with z false the parent may be null.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZmSipEmergencyAutomationFragmentBinding bind(@NonNull View view) {
        // i is reassigned before each lookup so it always holds the ID just tried; a null result
        // falls out of the nested checks to the throw with i naming that view.
        int i = R.id.btnAcceptCall;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.btnEndCall;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                // The resource ID is btn_ignore while the field is btnIgnore, so searching the
                // layout for the field name will not find this view.
                i = R.id.btn_ignore;
                SimpleAnimCloseView simpleAnimCloseView = (SimpleAnimCloseView) ViewBindings.findChildViewById(view, i);
                if (simpleAnimCloseView != null) {
                    i = R.id.circleProgressBar;
                    ZmCircleProgressbar zmCircleProgressbar = (ZmCircleProgressbar) ViewBindings.findChildViewById(view, i);
                    if (zmCircleProgressbar != null) {
                        i = R.id.panelAcceptCall;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout != null) {
                            i = R.id.panelCallBtns;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                            if (linearLayout2 != null) {
                                i = R.id.panelEndCall;
                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (linearLayout3 != null) {
                                    i = R.id.tvTitle;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView != null) {
                                        i = R.id.txtAccpetCall;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView2 != null) {
                                            i = R.id.txtEndCall;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView3 != null) {
                                                // Reached only after all ten lookups succeed; each
                                                // view is cast to its field type, so a view of
                                                // another class under one of these IDs raises
                                                // ClassCastException instead of the missing-view
                                                // error.
                                                return new ZmSipEmergencyAutomationFragmentBinding((RelativeLayout) view, imageView, imageView2, simpleAnimCloseView, zmCircleProgressbar, linearLayout, linearLayout2, linearLayout3, textView, textView2, textView3);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if btnAcceptCall and btnEndCall are found but btn_ignore is not, i still equals
        // R.id.btn_ignore, and getResourceName turns it into the full name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
