/*
 * Binds the view_stub_zm_phone_switch_call resource, a ConstraintLayout root holding two
 * ImageViews, two TextViews and two ZMPrismButtons found by ID. inflate creates the tree and calls
 * bind. bind looks up the six children in order, stops at the first one missing and reports its
 * resource name. The switchCallLayout field is not searched for: it is the root view itself, so it
 * and getRoot return the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.videomeetings.R;

public final class ViewStubZmPhoneSwitchCallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView switchCallDeviceIcon;

    /**
     * Same reference as rootView; bind sets it by casting the root, not by an ID lookup.
     */
    @NonNull
    public final ConstraintLayout switchCallLayout;

    @NonNull
    public final ImageView switchCallPhoneIcon;

    /**
     * Two fields have the ZMPrismButton type, and each must resolve to that class or the lookup
     * throws ClassCastException.
     */
    @NonNull
    public final ZMPrismButton zmPbxSwitchCallButton;

    @NonNull
    public final TextView zmPbxSwitchCallDeviceName;

    @NonNull
    public final TextView zmPbxSwitchCallUserName;

    @NonNull
    public final ZMPrismButton zmPbxSwitchCallView;

    private ViewStubZmPhoneSwitchCallBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView switchCallDeviceIcon, @NonNull ConstraintLayout switchCallLayout,
            @NonNull ImageView switchCallPhoneIcon, @NonNull ZMPrismButton zmPbxSwitchCallButton,
            @NonNull TextView zmPbxSwitchCallDeviceName, @NonNull TextView zmPbxSwitchCallUserName,
            @NonNull ZMPrismButton zmPbxSwitchCallView) {
        this.rootView = rootView;
        this.switchCallDeviceIcon = switchCallDeviceIcon;
        this.switchCallLayout = switchCallLayout;
        this.switchCallPhoneIcon = switchCallPhoneIcon;
        this.zmPbxSwitchCallButton = zmPbxSwitchCallButton;
        this.zmPbxSwitchCallDeviceName = zmPbxSwitchCallDeviceName;
        this.zmPbxSwitchCallUserName = zmPbxSwitchCallUserName;
        this.zmPbxSwitchCallView = zmPbxSwitchCallView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewStubZmPhoneSwitchCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewStubZmPhoneSwitchCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate returns the layout's own root because attach is false. Attaching is left to
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_stub_zm_phone_switch_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewStubZmPhoneSwitchCallBinding bind(@NonNull View rootView) {
        // Records each ID before its lookup so the error path knows which view was absent.
        int id;
        // Any null lookup breaks past the return into the exception; the order of the lookups
        // decides which missing ID is reported.
        missingId: {
            id = R.id.switch_call_device_icon;
            ImageView switchCallDeviceIcon = ViewBindings.findChildViewById(rootView, id);
            if (switchCallDeviceIcon == null) {
                break missingId;
            }

            // No null check is needed because this is the parameter itself. The cast sits between
            // lookups, so a root that is not a ConstraintLayout throws ClassCastException after
            // the first icon is found but before the later IDs are checked.
            ConstraintLayout switchCallLayout = (ConstraintLayout) rootView;

            id = R.id.switch_call_phone_icon;
            ImageView switchCallPhoneIcon = ViewBindings.findChildViewById(rootView, id);
            if (switchCallPhoneIcon == null) {
                break missingId;
            }

            id = R.id.zm_pbx_switch_call_button;
            // The type is inferred from the variable. A view with this ID that is not a
            // ZMPrismButton throws instead of taking the missing-ID path.
            ZMPrismButton zmPbxSwitchCallButton = ViewBindings.findChildViewById(rootView, id);
            if (zmPbxSwitchCallButton == null) {
                break missingId;
            }

            id = R.id.zm_pbx_switch_call_device_name;
            TextView zmPbxSwitchCallDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (zmPbxSwitchCallDeviceName == null) {
                break missingId;
            }

            id = R.id.zm_pbx_switch_call_user_name;
            TextView zmPbxSwitchCallUserName = ViewBindings.findChildViewById(rootView, id);
            if (zmPbxSwitchCallUserName == null) {
                break missingId;
            }

            id = R.id.zm_pbx_switch_call_view;
            ZMPrismButton zmPbxSwitchCallView = ViewBindings.findChildViewById(rootView, id);
            if (zmPbxSwitchCallView == null) {
                break missingId;
            }

            // The same root is passed twice, once as rootView and once as switchCallLayout.
            return new ViewStubZmPhoneSwitchCallBinding((ConstraintLayout) rootView,
                    switchCallDeviceIcon, switchCallLayout, switchCallPhoneIcon, zmPbxSwitchCallButton,
                    zmPbxSwitchCallDeviceName, zmPbxSwitchCallUserName, zmPbxSwitchCallView);
        }
        // id can only be one of the six searched IDs, never the root's own, since switchCallLayout
        // is not looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
