/*
 * Binds the zm_sip_hold_list_item layout to typed references: two action buttons, a presence state
 * view, a sub-label container and three text views under a ZMPrismRelativeLayout root. Either
 * inflate overload, or a direct call with an existing view, ends in bind. bind searches for the
 * seven children in turn and fails on the first one that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.layout.ZMPrismRelativeLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;

public final class ZmSipHoldListItemBinding implements ViewBinding {
    @NonNull
    public final ZMPrismButton ivAction;
    @NonNull
    public final ZMPrismButton ivAction2;
    @NonNull
    public final IMPresenceStateView presenceStateView;
    @NonNull
    public final ZMPrismLinearLayout subLabelLayout;
    @NonNull
    public final ZMPrismTextView txtLabel;
    @NonNull
    public final ZMPrismTextView txtSubLabel;
    @NonNull
    public final ZMPrismTextView verifiedCallerText;
    /**
     * Returned by getRoot; bind fills it by casting the passed view, so the view given to bind
     * must itself be a ZMPrismRelativeLayout.
     */
    @NonNull
    private final ZMPrismRelativeLayout rootView;

    private ZmSipHoldListItemBinding(@NonNull ZMPrismRelativeLayout zMPrismRelativeLayout, @NonNull ZMPrismButton zMPrismButton, @NonNull ZMPrismButton zMPrismButton2, @NonNull IMPresenceStateView iMPresenceStateView, @NonNull ZMPrismLinearLayout zMPrismLinearLayout, @NonNull ZMPrismTextView zMPrismTextView, @NonNull ZMPrismTextView zMPrismTextView2, @NonNull ZMPrismTextView zMPrismTextView3) {
        this.rootView = zMPrismRelativeLayout;
        this.ivAction = zMPrismButton;
        this.ivAction2 = zMPrismButton2;
        this.presenceStateView = iMPresenceStateView;
        this.subLabelLayout = zMPrismLinearLayout;
        this.txtLabel = zMPrismTextView;
        this.txtSubLabel = zMPrismTextView2;
        this.verifiedCallerText = zMPrismTextView3;
    }

    @Override
    @NonNull
    public ZMPrismRelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmSipHoldListItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as inflating with a null parent and no attach.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmSipHoldListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // A given parent is used only for layout params here; the view joins it only through the
        // addView below when z is true, and a null parent with z true fails there.
        View inflate = layoutInflater.inflate(R.layout.zm_sip_hold_list_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZmSipHoldListItemBinding bind(@NonNull View view) {
        // Lookups run in the order ivAction, ivAction2, presenceStateView, subLabelLayout,
        // txtLabel, txtSubLabel, verifiedCallerText, and i is reassigned before each so it always
        // names the view just tried.
        int i = R.id.ivAction;
        ZMPrismButton zMPrismButton = (ZMPrismButton) ViewBindings.findChildViewById(view, i);
        if (zMPrismButton != null) {
            i = R.id.ivAction2;
            ZMPrismButton zMPrismButton2 = (ZMPrismButton) ViewBindings.findChildViewById(view, i);
            if (zMPrismButton2 != null) {
                i = R.id.presenceStateView;
                IMPresenceStateView iMPresenceStateView = (IMPresenceStateView) ViewBindings.findChildViewById(view, i);
                if (iMPresenceStateView != null) {
                    i = R.id.subLabelLayout;
                    ZMPrismLinearLayout zMPrismLinearLayout = (ZMPrismLinearLayout) ViewBindings.findChildViewById(view, i);
                    if (zMPrismLinearLayout != null) {
                        i = R.id.txtLabel;
                        ZMPrismTextView zMPrismTextView = (ZMPrismTextView) ViewBindings.findChildViewById(view, i);
                        if (zMPrismTextView != null) {
                            i = R.id.txtSubLabel;
                            ZMPrismTextView zMPrismTextView2 = (ZMPrismTextView) ViewBindings.findChildViewById(view, i);
                            if (zMPrismTextView2 != null) {
                                i = R.id.verifiedCallerText;
                                ZMPrismTextView zMPrismTextView3 = (ZMPrismTextView) ViewBindings.findChildViewById(view, i);
                                if (zMPrismTextView3 != null) {
                                    // All seven children were found; each is cast to its declared
                                    // class, so a view of another type under one of these IDs
                                    // raises ClassCastException instead of the message below.
                                    return new ZmSipHoldListItemBinding((ZMPrismRelativeLayout) view, zMPrismButton, zMPrismButton2, iMPresenceStateView, zMPrismLinearLayout, zMPrismTextView, zMPrismTextView2, zMPrismTextView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with both buttons present but presenceStateView absent, i is
        // R.id.presenceStateView and the message ends with its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
