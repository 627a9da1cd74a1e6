/*
 * Binds zm_transfer_meeting_item, whose root is a CardView, to three buttons, an in-progress image
 * and two text views. inflate creates the layout and hands it to bind. bind looks up the six
 * children in declaration order and builds the binding only when all are present; otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmTransferMeetingItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final Button btnConnectCompanionMode;

    @NonNull
    public final Button btnTransferSwitch;

    @NonNull
    public final Button btnTransferSwitchToMyDevice;

    @NonNull
    public final ImageView imgInProgress;

    @NonNull
    public final ZMCommonTextView txtMeetingTopic;

    @NonNull
    public final ZMCommonTextView txtTransferDescription;

    /**
     * Private; instances come only from bind, with every argument already checked to be non-null.
     */
    private ZmTransferMeetingItemBinding(@NonNull CardView rootView,
            @NonNull Button btnConnectCompanionMode, @NonNull Button btnTransferSwitch,
            @NonNull Button btnTransferSwitchToMyDevice, @NonNull ImageView imgInProgress,
            @NonNull ZMCommonTextView txtMeetingTopic,
            @NonNull ZMCommonTextView txtTransferDescription) {
        this.rootView = rootView;
        this.btnConnectCompanionMode = btnConnectCompanionMode;
        this.btnTransferSwitch = btnTransferSwitch;
        this.btnTransferSwitchToMyDevice = btnTransferSwitchToMyDevice;
        this.imgInProgress = imgInProgress;
        this.txtMeetingTopic = txtMeetingTopic;
        this.txtTransferDescription = txtTransferDescription;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmTransferMeetingItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmTransferMeetingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; the addView below does it when attachToParent
        // is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.zm_transfer_meeting_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmTransferMeetingItemBinding bind(@NonNull View rootView) {
        // On the first missing child, leave the block and report its id.
        int id;
        // Each step assigns id before its lookup, so a break leaves id naming the child that
        // failed and skips the remaining lookups.
        missingId: {
            id = R.id.btnConnectCompanionMode;
            // The found view is typed by the assignment; a child with this id that is not a Button
            // throws ClassCastException instead of taking the missing-view path.
            Button btnConnectCompanionMode = ViewBindings.findChildViewById(rootView, id);
            if (btnConnectCompanionMode == null) {
                break missingId;
            }

            id = R.id.btnTransferSwitch;
            Button btnTransferSwitch = ViewBindings.findChildViewById(rootView, id);
            if (btnTransferSwitch == null) {
                break missingId;
            }

            id = R.id.btnTransferSwitchToMyDevice;
            Button btnTransferSwitchToMyDevice = ViewBindings.findChildViewById(rootView, id);
            if (btnTransferSwitchToMyDevice == null) {
                break missingId;
            }

            id = R.id.imgInProgress;
            ImageView imgInProgress = ViewBindings.findChildViewById(rootView, id);
            if (imgInProgress == null) {
                break missingId;
            }

            id = R.id.txtMeetingTopic;
            ZMCommonTextView txtMeetingTopic = ViewBindings.findChildViewById(rootView, id);
            if (txtMeetingTopic == null) {
                break missingId;
            }

            // Last check; if it passes, all six children were found. If only this one is absent,
            // the message names R.id.txtTransferDescription.
            id = R.id.txtTransferDescription;
            ZMCommonTextView txtTransferDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtTransferDescription == null) {
                break missingId;
            }

            // The cast requires the root to be a CardView.
            return new ZmTransferMeetingItemBinding((CardView) rootView, btnConnectCompanionMode,
                    btnTransferSwitch, btnTransferSwitchToMyDevice, imgInProgress,
                    txtMeetingTopic, txtTransferDescription);
        }
        // getResourceName turns the failing id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
