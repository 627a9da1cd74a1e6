/*
 * Shows a screen-name change dialog for one participant, and closes it again when a conference
 * command arrives. The participant is identified either by a numeric user id or by a jid. Each
 * static entry point puts its identifier, a type code and the current name into the argument
 * bundle that the base dialog reads. onCreateDialog registers the command observer before the base
 * class builds the dialog. onDestroyView removes every observer held by the registry, so observers
 * live only as long as the dialog's view.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;

import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmNewChangeScreenNameDialog extends ZmBaseChangeScreenNameDialog {
    private static final String TAG = "ZmNewChangeScreenNameDialog";
    /**
     * Owns the command observers added in observeRenameStatus; removeAllObservers in onDestroyView
     * is what releases them.
     */
    private ConfLiveDataRegistry liveDataManager = new ConfLiveDataRegistry();

    /**
     * A null fragment manager makes this a silent no-op. Type 1 marks an id-based target, and only
     * this path stores the waiting-room flag.
     */
    public static void showByUserId(FragmentManager fragmentManager, long userId, String userName, boolean isUserInWaitingRoom) {
        if (fragmentManager == null) {
            return;
        }
        ZmNewChangeScreenNameDialog zmNewChangeScreenNameDialog = new ZmNewChangeScreenNameDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        bundle.putInt("type", 1);
        bundle.putString("userName", userName);
        bundle.putBoolean("isUserInWaitingRoom", isUserInWaitingRoom);
        zmNewChangeScreenNameDialog.setArguments(bundle);
        zmNewChangeScreenNameDialog.show(fragmentManager, TAG);
    }

    /**
     * Same flow as showByUserId, but keyed by jid with type 2; the bundle carries no waiting-room
     * flag here.
     */
    public static void showByUserJid(FragmentManager fragmentManager, String userJid, String userName) {
        if (fragmentManager == null) {
            return;
        }
        ZmNewChangeScreenNameDialog zmNewChangeScreenNameDialog = new ZmNewChangeScreenNameDialog();
        Bundle bundle = new Bundle();
        bundle.putString("userJid", userJid);
        bundle.putInt("type", 2);
        bundle.putString("userName", userName);
        zmNewChangeScreenNameDialog.setArguments(bundle);
        zmNewChangeScreenNameDialog.show(fragmentManager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Registration happens before the base dialog is built and is paired with the removal in
        // onDestroyView.
        observeRenameStatus();
        return super.onCreateDialog(bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.liveDataManager.removeAllObservers();
    }

    // Closes the dialog once the host changes whether participants may rename themselves.
    private void observeRenameStatus() {
        SparseArray sparseArray = new SparseArray();
        sparseArray.put(170, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                // A null value is reported through ThrowUtils instead of closing the dialog; any
                // non-null value, true or false, dismisses it.
                if (bool == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_ALLOW_PARTICIPANT_RENAME_STATUS_CHANGED");
                } else {
                    ZmNewChangeScreenNameDialog.this.dismiss();
                }
            }
        });
        // The host activity must be a ZMActivity or this cast throws; the observers are tied to
        // the fragment's lifecycle owner.
        this.liveDataManager.addConfCmdObservers((ZMActivity) getActivity(), UiUtils.getFragmentLifecycleOwner(this), sparseArray);
    }
}
