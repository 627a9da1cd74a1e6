/*
 * Restores an incoming-call invitation from the fragment arguments in onCreate, then builds a
 * non-cancelable alert titled with the caller. onCreate must run before onCreateDialog so that
 * invitationItem is set. Both buttons check it for null, so a missing or unparsable invitation
 * gives a dialog whose buttons only close it.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.ptapp.PTAppProtos.InvitationItem;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.dialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Shows a call that comes in during a meeting. The invitation comes from the argument "invitation"
 * (serialized bytes); Accept hands it to acceptIncomingCall, Decline declines it.
 */
public abstract class ZmBaseIncomingCallDialog extends ZMDialogFragment {

    @Nullable
    protected InvitationItem invitationItem;

    /**
     * Cancelable is cleared in the constructor as well as on the builder, so neither back nor an
     * outside tap dismisses the fragment and the user must choose a button.
     */
    public ZmBaseIncomingCallDialog() {
        setCancelable(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        byte[] bytes = args == null ? null : (byte[]) args.getSerializable("invitation");
        // Any parse failure is caught and leaves invitationItem null instead of failing onCreate.
        try {
            invitationItem = bytes == null ? null : InvitationItem.parseFrom(bytes);
        } catch (Exception e) {
            invitationItem = null;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Falls back to the caller's phone number when the screen name is empty or null. With no
        // invitation the title stays an empty string.
        String caller = invitationItem == null ? "" : invitationItem.getFromUserScreenName();
        if (StringUtils.isEmptyOrNull(caller) && invitationItem != null) {
            caller = invitationItem.getCallerPhoneNumber();
        }
        return new ZmAlertDialogBuilder(getActivity())
            .setTitle(caller)
            .setCancelable(false)
            .setNegativeButton(R.string.zm_btn_decline, (DialogInterface.OnClickListener) (dialog, which) -> {
                if (invitationItem != null && getActivity() != null) {
                    IntegrationActivity.declineNewIncomingCall(getActivity(), invitationItem);
                }
            })
            .setPositiveButton(R.string.zm_btn_accept, (DialogInterface.OnClickListener) (dialog, which) -> {
                if (invitationItem != null) {
                    acceptIncomingCall(invitationItem);
                }
            })
            .create();
    }

    protected abstract String getDialogTitle();

    protected abstract void acceptIncomingCall(InvitationItem invitationItem);
}
