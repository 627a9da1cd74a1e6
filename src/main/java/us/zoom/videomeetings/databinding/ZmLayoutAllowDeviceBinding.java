/*
 * Wraps the zm_layout_allow_device layout so its buttons, title bar and text views are reached
 * through typed final fields. inflate creates the tree and delegates to bind. bind looks up ten
 * ids in sequence and constructs the holder only if every one is present. Field types follow the
 * casts in bind, so a widget type change in the layout needs a matching change here.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmLayoutAllowDeviceBinding implements ViewBinding {
    /**
     * btnBack is an ImageButton, unlike btnCancel, btnResend and btnVerifyOTP, which are Button.
     */
    public final ImageButton btnBack;
    public final Button btnCancel;
    /**
     * btnLeft is bound as a LinearLayout container, not a Button, despite the prefix.
     */
    public final LinearLayout btnLeft;
    public final Button btnResend;
    public final Button btnVerifyOTP;
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    private final LinearLayout rootView;
    public final ZMCommonTextView txtAllowDesc;
    public final ZMCommonTextView txtNotification;
    public final ZMCommonTextView txtTitle;
    public final ZMCommonTextView txtVerifyOTP;

    private ZmLayoutAllowDeviceBinding(LinearLayout linearLayout, ImageButton imageButton, Button button, LinearLayout linearLayout2, Button button2, Button button3, ZMIOSStyleTitlebarLayout titlebarLayout, ZMCommonTextView commonTextView, ZMCommonTextView commonTextView2, ZMCommonTextView commonTextView3, ZMCommonTextView commonTextView4) {
        this.rootView = linearLayout;
        this.btnBack = imageButton;
        this.btnCancel = button;
        this.btnLeft = linearLayout2;
        this.btnResend = button2;
        this.btnVerifyOTP = button3;
        this.panelTitleBar = titlebarLayout;
        this.txtAllowDesc = commonTextView;
        this.txtNotification = commonTextView2;
        this.txtTitle = commonTextView3;
        this.txtVerifyOTP = commonTextView4;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ZmLayoutAllowDeviceBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true the view is attached to viewGroup after inflation, so viewGroup must be
     * non-null. Otherwise the caller attaches getRoot().
     */
    public static ZmLayoutAllowDeviceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zm_layout_allow_device, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Lookup order is btnBack, btnCancel, btnLeft, btnResend, btnVerifyOTP, panelTitleBar,
     * txtAllowDesc, txtNotification, txtTitle, txtVerifyOTP. The first id that returns null stops
     * the chain.
     */
    public static ZmLayoutAllowDeviceBinding bind(View view) {
        // Updating i before every lookup keeps the failure message tied to the child that was
        // actually missing.
        int i = R.id.btnBack;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, i);
        if (imageButton != null) {
            i = R.id.btnCancel;
            Button button = (Button) ViewBindings.findChildViewById(view, i);
            if (button != null) {
                i = R.id.btnLeft;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = R.id.btnResend;
                    Button button2 = (Button) ViewBindings.findChildViewById(view, i);
                    if (button2 != null) {
                        i = R.id.btnVerifyOTP;
                        Button button3 = (Button) ViewBindings.findChildViewById(view, i);
                        if (button3 != null) {
                            i = R.id.panelTitleBar;
                            ZMIOSStyleTitlebarLayout titlebarLayout = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(view, i);
                            if (titlebarLayout != null) {
                                i = R.id.txtAllowDesc;
                                ZMCommonTextView commonTextView = (ZMCommonTextView) ViewBindings.findChildViewById(view, i);
                                if (commonTextView != null) {
                                    i = R.id.txtNotification;
                                    ZMCommonTextView commonTextView2 = (ZMCommonTextView) ViewBindings.findChildViewById(view, i);
                                    if (commonTextView2 != null) {
                                        i = R.id.txtTitle;
                                        ZMCommonTextView commonTextView3 = (ZMCommonTextView) ViewBindings.findChildViewById(view, i);
                                        if (commonTextView3 != null) {
                                            i = R.id.txtVerifyOTP;
                                            ZMCommonTextView commonTextView4 = (ZMCommonTextView) ViewBindings.findChildViewById(view, i);
                                            if (commonTextView4 != null) {
                                                // The four ZMCommonTextView arguments map in order
                                                // to txtAllowDesc, txtNotification, txtTitle and
                                                // txtVerifyOTP; swapping them would bind the wrong
                                                // text views without any error.
                                                return new ZmLayoutAllowDeviceBinding((LinearLayout) view, imageButton, button, linearLayout, button2, button3, titlebarLayout, commonTextView, commonTextView2, commonTextView3, commonTextView4);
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
        // Raised instead of returning a partial holder. For example, if only txtNotification is
        // absent, the message gives its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
