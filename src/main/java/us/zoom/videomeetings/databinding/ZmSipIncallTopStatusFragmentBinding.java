/*
 * Binds the zm_sip_incall_top_status_fragment layout, a LinearLayout root holding one divider view
 * and two ViewStubs, to typed fields. Callers inflate the layout or pass an existing root to bind,
 * which requires all three children and throws a NullPointerException naming the first one absent.
 * The stubs are kept unexpanded, so callers decide when their content is created.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSipIncallTopStatusFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as a plain View, so any view class at this ID passes the lookup.
     */
    @NonNull
    public final View monitorStatusVDivider;

    /**
     * Holds the stub, not its content; once inflated, a ViewStub replaces itself in its parent, so
     * callers must use the view returned by its inflate call rather than this field.
     */
    @NonNull
    public final ViewStub sipCallIndicatorStub;

    /**
     * Same rule as sipCallIndicatorStub: after inflation this field points to a detached stub.
     */
    @NonNull
    public final ViewStub sipCallMonitorStatusStub;

    private ZmSipIncallTopStatusFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull View monitorStatusVDivider, @NonNull ViewStub sipCallIndicatorStub,
            @NonNull ViewStub sipCallMonitorStatusStub) {
        this.rootView = rootView;
        this.monitorStatusVDivider = monitorStatusVDivider;
        this.sipCallIndicatorStub = sipCallIndicatorStub;
        this.sipCallMonitorStatusStub = sipCallMonitorStatusStub;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSipIncallTopStatusFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSipIncallTopStatusFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root layout params for it, while false keeps the return value
        // the layout's own root; attaching is done below and needs a non-null parent.
        View root = inflater.inflate(R.layout.zm_sip_incall_top_status_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSipIncallTopStatusFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: the three lookups run in order and the first one that fails breaks out to
        // the error path.
        missingId: {
            id = R.id.monitorStatusVDivider;
            View monitorStatusVDivider = ViewBindings.findChildViewById(rootView, id);
            if (monitorStatusVDivider == null) {
                break missingId;
            }

            id = R.id.sipCallIndicatorStub;
            ViewStub sipCallIndicatorStub = ViewBindings.findChildViewById(rootView, id);
            if (sipCallIndicatorStub == null) {
                break missingId;
            }

            id = R.id.sipCallMonitorStatusStub;
            ViewStub sipCallMonitorStatusStub = ViewBindings.findChildViewById(rootView, id);
            if (sipCallMonitorStatusStub == null) {
                break missingId;
            }

            // Reached only when all three children were found; the cast throws a
            // ClassCastException if the root is not a LinearLayout.
            return new ZmSipIncallTopStatusFragmentBinding((LinearLayout) rootView,
                    monitorStatusVDivider, sipCallIndicatorStub, sipCallMonitorStatusStub);
        }
        // id holds the first missing ID, so the message names exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
