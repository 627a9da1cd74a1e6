/*
 * Binds the room-system call-out layout, rooted in a ZMSettingsLayout, to eleven final fields
 * covering buttons, images, panels, text views and a RoomDeviceAutoCompleteTextView. Either
 * inflate overload inflates the layout and then calls bind on the root. Bind searches the root for
 * each id in turn and builds the instance only when all eleven are found. Otherwise it throws with
 * the resource name of the first missing id. The fields are assigned once in the private
 * constructor and are read directly by callers.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.RoomDeviceAutoCompleteTextView;

import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.R;

public final class ZmRoomSystemCallOutViewBinding implements ViewBinding {
    @NonNull
    private final ZMSettingsLayout rootView;

    @NonNull
    public final Button btnCall;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final ImageButton btnRoomDeviceDropdown;

    @NonNull
    public final RoomDeviceAutoCompleteTextView edtRoomDevice;

    @NonNull
    public final ImageView imgH323;

    @NonNull
    public final ImageView imgSip;

    @NonNull
    public final RelativeLayout panelConfNumber;

    @NonNull
    public final LinearLayout panelH323;

    @NonNull
    public final LinearLayout panelSip;

    @NonNull
    public final TextView txtAddressPromt;

    @NonNull
    public final TextView txtNotification;

    /**
     * Reached only from bind, after all eleven lookups have succeeded; the argument order must
     * match the field order bind passes.
     */
    private ZmRoomSystemCallOutViewBinding(@NonNull ZMSettingsLayout rootView,
            @NonNull Button btnCall, @NonNull Button btnCancel,
            @NonNull ImageButton btnRoomDeviceDropdown,
            @NonNull RoomDeviceAutoCompleteTextView edtRoomDevice, @NonNull ImageView imgH323,
            @NonNull ImageView imgSip, @NonNull RelativeLayout panelConfNumber,
            @NonNull LinearLayout panelH323, @NonNull LinearLayout panelSip,
            @NonNull TextView txtAddressPromt, @NonNull TextView txtNotification) {
        this.rootView = rootView;
        this.btnCall = btnCall;
        this.btnCancel = btnCancel;
        this.btnRoomDeviceDropdown = btnRoomDeviceDropdown;
        this.edtRoomDevice = edtRoomDevice;
        this.imgH323 = imgH323;
        this.imgSip = imgSip;
        this.panelConfNumber = panelConfNumber;
        this.panelH323 = panelH323;
        this.panelSip = panelSip;
        this.txtAddressPromt = txtAddressPromt;
        this.txtNotification = txtNotification;
    }

    @Override
    @NonNull
    public ZMSettingsLayout getRoot() {
        // Returns the view passed to bind, typed as ZMSettingsLayout so callers need no cast.
        return rootView;
    }

    @NonNull
    public static ZmRoomSystemCallOutViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, leaving the caller to place the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmRoomSystemCallOutViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the returned view is the layout root itself; when parent
        // is given it is used only for layout params.
        View root = inflater.inflate(R.layout.zm_room_system_call_out_view, parent, false);
        if (attachToParent) {
            // Adds the root as the last child of parent; parent must be non-null when
            // attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmRoomSystemCallOutViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Each lookup writes id before searching, so a break carries out the id that was not
        // found; if imgH323 were absent, the later ids are never checked.
        missingId: {
            id = R.id.btnCall;
            Button btnCall = ViewBindings.findChildViewById(rootView, id);
            if (btnCall == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnRoomDeviceDropdown;
            ImageButton btnRoomDeviceDropdown = ViewBindings.findChildViewById(rootView, id);
            if (btnRoomDeviceDropdown == null) {
                break missingId;
            }

            id = R.id.edtRoomDevice;
            // findChildViewById returns a generic type, so a view with this id whose class is not
            // RoomDeviceAutoCompleteTextView fails with ClassCastException on assignment rather
            // than returning null.
            RoomDeviceAutoCompleteTextView edtRoomDevice = ViewBindings.findChildViewById(rootView, id);
            if (edtRoomDevice == null) {
                break missingId;
            }

            id = R.id.imgH323;
            ImageView imgH323 = ViewBindings.findChildViewById(rootView, id);
            if (imgH323 == null) {
                break missingId;
            }

            id = R.id.imgSip;
            ImageView imgSip = ViewBindings.findChildViewById(rootView, id);
            if (imgSip == null) {
                break missingId;
            }

            id = R.id.panelConfNumber;
            RelativeLayout panelConfNumber = ViewBindings.findChildViewById(rootView, id);
            if (panelConfNumber == null) {
                break missingId;
            }

            id = R.id.panelH323;
            LinearLayout panelH323 = ViewBindings.findChildViewById(rootView, id);
            if (panelH323 == null) {
                break missingId;
            }

            id = R.id.panelSip;
            LinearLayout panelSip = ViewBindings.findChildViewById(rootView, id);
            if (panelSip == null) {
                break missingId;
            }

            id = R.id.txtAddressPromt;
            TextView txtAddressPromt = ViewBindings.findChildViewById(rootView, id);
            if (txtAddressPromt == null) {
                break missingId;
            }

            id = R.id.txtNotification;
            TextView txtNotification = ViewBindings.findChildViewById(rootView, id);
            if (txtNotification == null) {
                break missingId;
            }

            // The root cast succeeds only if the layout root is a ZMSettingsLayout.
            return new ZmRoomSystemCallOutViewBinding((ZMSettingsLayout) rootView, btnCall,
                    btnCancel, btnRoomDeviceDropdown, edtRoomDevice, imgH323, imgSip,
                    panelConfNumber, panelH323, panelSip, txtAddressPromt, txtNotification);
        }
        // Converts the failed integer id to a readable resource name, such as one ending in
        // id/panelSip, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
