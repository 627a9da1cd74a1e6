/*
 * Binds the call monitor status layout, whose root is a SipCallMonitorStatusView containing a
 * TextView for the status text. bind casts the root, finds tvMonitorStatus, and stores the root
 * twice, as rootView and as sipCallMonitorStatusView, along with the text view. inflate builds the
 * layout and passes it to bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.SipCallMonitorStatusView;

public final class ZmSipCallMonitorStatusViewBinding implements ViewBinding {

    @NonNull
    public final SipCallMonitorStatusView sipCallMonitorStatusView;

    @NonNull
    private final SipCallMonitorStatusView rootView;

    @NonNull
    public final TextView tvMonitorStatus;

    /**
     * The first two arguments are the same view when the binding is built by bind.
     */
    private ZmSipCallMonitorStatusViewBinding(@NonNull SipCallMonitorStatusView sipCallMonitorStatusView, @NonNull SipCallMonitorStatusView sipCallMonitorStatusView2, @NonNull TextView textView) {
        this.rootView = sipCallMonitorStatusView;
        this.sipCallMonitorStatusView = sipCallMonitorStatusView2;
        this.tvMonitorStatus = textView;
    }

    @NonNull
    public static ZmSipCallMonitorStatusViewBinding bind(@NonNull View view) {
        // The root is cast before any lookup, so a view of the wrong type throws
        // ClassCastException even if tvMonitorStatus is present.
        SipCallMonitorStatusView sipCallMonitorStatusView = (SipCallMonitorStatusView) view;
        int id = R.id.tvMonitorStatus;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        // When tvMonitorStatus is absent, the exception below carries its resource name instead.
        if (textView != null) {
            return new ZmSipCallMonitorStatusViewBinding(sipCallMonitorStatusView, sipCallMonitorStatusView, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmSipCallMonitorStatusViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmSipCallMonitorStatusViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.zm_sip_call_monitor_status_view, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, because the inflated root is
        // added to it directly.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public SipCallMonitorStatusView getRoot() {
        return this.rootView;
    }
}
