/*
 * Wraps the inflated room-system call-in layout, whose root is a ZMSettingsLayout, and exposes its
 * nine required child views as final fields. Both inflate overloads load the layout and pass its
 * root to bind, which looks up each child by id in a fixed order. Callers that already hold an
 * inflated view can call bind directly. Bind returns an instance only when every lookup succeeds;
 * otherwise it throws, naming the first absent id, so no caller ever receives a binding with a
 * null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.R;

public final class ZmRoomSystemCallInViewBinding implements ViewBinding {
    @NonNull
    private final ZMSettingsLayout rootView;

    @NonNull
    public final Button btnInvite;

    @NonNull
    public final EditText editPairingCode;

    @NonNull
    public final TextView tH323IpInfo;

    @NonNull
    public final TextView tH323MeetingID;

    @NonNull
    public final TextView tH323MeetingPassword;

    @NonNull
    public final TextView txtAddressPromt;

    @NonNull
    public final TextView txtNotification;

    @NonNull
    public final TableRow vH323Info;

    @NonNull
    public final TableRow vH323MeetingPassword;

    /**
     * Only bind calls this constructor, and only after every lookup has returned a non-null view,
     * so each field is non-null for the life of the instance.
     */
    private ZmRoomSystemCallInViewBinding(@NonNull ZMSettingsLayout rootView, @NonNull Button btnInvite,
            @NonNull EditText editPairingCode, @NonNull TextView tH323IpInfo,
            @NonNull TextView tH323MeetingID, @NonNull TextView tH323MeetingPassword,
            @NonNull TextView txtAddressPromt, @NonNull TextView txtNotification,
            @NonNull TableRow vH323Info, @NonNull TableRow vH323MeetingPassword) {
        this.rootView = rootView;
        this.btnInvite = btnInvite;
        this.editPairingCode = editPairingCode;
        this.tH323IpInfo = tH323IpInfo;
        this.tH323MeetingID = tH323MeetingID;
        this.tH323MeetingPassword = tH323MeetingPassword;
        this.txtAddressPromt = txtAddressPromt;
        this.txtNotification = txtNotification;
        this.vH323Info = vH323Info;
        this.vH323MeetingPassword = vH323MeetingPassword;
    }

    @Override
    @NonNull
    public ZMSettingsLayout getRoot() {
        // Returns the same view that bind received, so adding it to a hierarchy shows every bound
        // child.
        return rootView;
    }

    @NonNull
    public static ZmRoomSystemCallInViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no container layout params and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmRoomSystemCallInViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, which
        // is the view bind must search; a non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.zm_room_system_call_in_view, parent, false);
        if (attachToParent) {
            // Attachment happens here instead of inside inflate, and requires a non-null parent
            // whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmRoomSystemCallInViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Lookups run in field order, so if both btnInvite and editPairingCode were absent, the
        // exception would name only btnInvite's id.
        missingId: {
            id = R.id.btnInvite;
            Button btnInvite = ViewBindings.findChildViewById(rootView, id);
            if (btnInvite == null) {
                break missingId;
            }

            id = R.id.editPairingCode;
            EditText editPairingCode = ViewBindings.findChildViewById(rootView, id);
            if (editPairingCode == null) {
                break missingId;
            }

            id = R.id.tH323IpInfo;
            TextView tH323IpInfo = ViewBindings.findChildViewById(rootView, id);
            if (tH323IpInfo == null) {
                break missingId;
            }

            id = R.id.tH323MeetingID;
            TextView tH323MeetingID = ViewBindings.findChildViewById(rootView, id);
            if (tH323MeetingID == null) {
                break missingId;
            }

            id = R.id.tH323MeetingPassword;
            TextView tH323MeetingPassword = ViewBindings.findChildViewById(rootView, id);
            if (tH323MeetingPassword == null) {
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

            id = R.id.vH323Info;
            TableRow vH323Info = ViewBindings.findChildViewById(rootView, id);
            if (vH323Info == null) {
                break missingId;
            }

            id = R.id.vH323MeetingPassword;
            TableRow vH323MeetingPassword = ViewBindings.findChildViewById(rootView, id);
            if (vH323MeetingPassword == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ZMSettingsLayout; any other root type
            // fails with ClassCastException instead of the missing-view error.
            return new ZmRoomSystemCallInViewBinding((ZMSettingsLayout) rootView, btnInvite,
                    editPairingCode, tH323IpInfo, tH323MeetingID, tH323MeetingPassword,
                    txtAddressPromt, txtNotification, vH323Info, vH323MeetingPassword);
        }
        // id still holds the value from the lookup that failed, and getResourceName turns it into
        // its package:type/entry form, for example one ending in id/txtNotification.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks a required id fails here at bind time rather than later, when a
        // caller first uses the field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
