/*
 * Wraps the layout zm_paired_room_in_progress_dialog, a LinearLayout root with two Buttons and a
 * ZMCommonTextView as required children. inflate builds the tree and passes its root to bind. bind
 * finds the children by ID in the order zm_btn_cancel, zm_btn_join_in_companion, zm_tv_room_name.
 * It returns a binding only when all three exist and throws a NullPointerException naming the
 * first one that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPairedRoomInProgressDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button zmBtnCancel;
    @NonNull
    public final Button zmBtnJoinInCompanion;
    @NonNull
    public final ZMCommonTextView zmTvRoomName;

    private ZmPairedRoomInProgressDialogBinding(@NonNull LinearLayout rootView,
            @NonNull Button zmBtnCancel, @NonNull Button zmBtnJoinInCompanion,
            @NonNull ZMCommonTextView zmTvRoomName) {
        this.rootView = rootView;
        this.zmBtnCancel = zmBtnCancel;
        this.zmBtnJoinInCompanion = zmBtnJoinInCompanion;
        this.zmTvRoomName = zmTvRoomName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmPairedRoomInProgressDialogBinding bind(@NonNull View rootView) {
        String missingId;
        // i is set to each ID before that ID is searched for; if zm_btn_cancel is found but
        // zm_btn_join_in_companion is not, i ends as R.id.zm_btn_join_in_companion and the message
        // names it.
        int i = R.id.zm_btn_cancel;
        Button zmBtnCancel = ViewBindings.findChildViewById(rootView, R.id.zm_btn_cancel);
        if (zmBtnCancel != null) {
            i = R.id.zm_btn_join_in_companion;
            Button zmBtnJoinInCompanion = ViewBindings.findChildViewById(rootView, R.id.zm_btn_join_in_companion);
            if (zmBtnJoinInCompanion != null) {
                i = R.id.zm_tv_room_name;
                ZMCommonTextView zmTvRoomName = ViewBindings.findChildViewById(rootView, R.id.zm_tv_room_name);
                if (zmTvRoomName != null) {
                    // The LinearLayout cast happens only after every child is found, so a root of
                    // another type throws ClassCastException here.
                    return new ZmPairedRoomInProgressDialogBinding((LinearLayout) rootView, zmBtnCancel,
                            zmBtnJoinInCompanion, zmTvRoomName);
                }
            }
        }
        // Shared failure path for all three checks; only the first missing view is reported.
        missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmPairedRoomInProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so no container layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPairedRoomInProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_paired_room_in_progress_dialog, parent, false);
        // When attachToParent is true, parent must be non-null; the inflater never attaches, so
        // this addView is the only attachment.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
