/*
 * Inflates the device test state panel layout and binds its single required text view,
 * txtDeviceTestMode, with the ConstraintLayout root also held as dynamicViewTestDevice. bind
 * either returns a fully bound object or throws a NullPointerException naming the missing view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmDynamicViewDeviceTestStatePanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout dynamicViewTestDevice;

    @NonNull
    public final TextView txtDeviceTestMode;

    private ZmDynamicViewDeviceTestStatePanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout dynamicViewTestDevice,
            @NonNull TextView txtDeviceTestMode) {
        this.rootView = rootView;
        this.dynamicViewTestDevice = dynamicViewTestDevice;
        this.txtDeviceTestMode = txtDeviceTestMode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmDynamicViewDeviceTestStatePanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmDynamicViewDeviceTestStatePanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params; attaching is separate, and it needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.zm_dynamic_view_device_test_state_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmDynamicViewDeviceTestStatePanelBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // A root that is not a ConstraintLayout throws a ClassCastException here, before the
            // text view is looked up.
            ConstraintLayout dynamicViewTestDevice = (ConstraintLayout) rootView;

            // This is the only lookup, so txtDeviceTestMode is the only id the exception below can
            // name.
            id = R.id.txtDeviceTestMode;
            TextView txtDeviceTestMode = ViewBindings.findChildViewById(rootView, id);
            if (txtDeviceTestMode == null) {
                break missingId;
            }

            // rootView and dynamicViewTestDevice are the same object.
            return new ZmDynamicViewDeviceTestStatePanelBinding((ConstraintLayout) rootView,
                    dynamicViewTestDevice, txtDeviceTestMode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
