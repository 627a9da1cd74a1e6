/*
 * Asks the user to join one room, identified by a bid passed in the arguments; the message names
 * the master and the room, and both the message and the positive label change while sharing is
 * being sent. "Not now" posts a pending-start message through ServiceBridge, and the positive
 * button asks ZmBOViewModel to join that bid. On each resume the dialog observes room updates, and
 * when its own bid is among them it rebuilds the message in place from the same arguments.
 */
package us.zoom.feature.bo.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.bridge.template.BridgeMessage;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt;
import us.zoom.core.helper.Logger2;
import us.zoom.feature.bo.ZmBOViewModel;
import us.zoom.feature.bo.utils.BoUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.ZmModules;
import us.zoom.module.data.types.ZmBOExternalMsgType;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The arguments bundle is the only state shared between dialog creation and later message updates.
 */
public class ZmBOStartRequestDialog extends ZMDialogFragment {

    protected static final String BID_KEY = "boobject_bid";
    protected static final String MASTER_NAME_KEY = "bo_master_name";

    private ZmBOViewModel viewModel;

    /**
     * One observer for the dialog's whole life: observing it again on a later resume is a no-op, so
     * resumes do not stack observers.
     */
    private final Observer<List<String>> boRoomUpdatedObserver = new Observer<List<String>>() {
        @Override
        public void onChanged(List<String> boObjList) {
            onBoListUpdated(boObjList);
        }
    };

    /**
     * Does nothing for a null or empty bid, so an argument-less dialog is never shown through this
     * method.
     */
    public static void show(
            @Nullable FragmentManager fm,
            String boObjectBid, String masterName
    ) {
        if (StringUtils.isEmptyOrNull(boObjectBid)) {
            return;
        }

        ZmBOStartRequestDialog dialog = new ZmBOStartRequestDialog();
        Bundle bundle = new Bundle();
        bundle.putString(BID_KEY, boObjectBid);
        bundle.putString(MASTER_NAME_KEY, masterName);
        dialog.setArguments(bundle);
        dialog.show(fm, ZmBOStartRequestDialog.class.getName());
    }

    /**
     * Joining depends on viewModel, which observeViewModel sets on resume; if that method returned
     * early, the tap only logs.
     */
    private void joinBo(String boObjectBid) {
        Logger2.info(getLogTag(), "joinBO: bid " + boObjectBid);
        if (viewModel != null) {
            viewModel.joinBO(boObjectBid);
        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args == null) {
            return createEmptyDialog();
        }
        // safeString keeps a missing bid from reaching the lookup and the join call as null.
        final String boObjectBid = StringUtils.safeString(args.getString(BID_KEY));
        String masterName = args.getString(MASTER_NAME_KEY);
        String roomName = BoUtils.getBoNameOf(boObjectBid);
        // With no master name in the arguments, the name comes from BoUtils.
        if (StringUtils.isEmptyOrNull(masterName)) {
            masterName = BoUtils.getMasterHostName();
        }

        final String message;
        int positiveText = R.string.zm_bo_btn_join_bo;
        // While sharing is being sent, both the message and the positive label switch to the
        // stop-share wording; the positive action still calls joinBo in both cases.
        if (MeetingSDKMgr.INSTANCE.getSdkContainer().getShare().getController()
                .isSendingShare(ConfInstInfoKt.getConfInstInfo(1))) {
            message = getString(R.string.zm_bo_msg_start_request_with_stop_share_222609, masterName, roomName);
            positiveText = R.string.zm_btn_stop_and_join_222609;
        } else {
            message = getString(R.string.zm_bo_msg_start_request_183819, masterName, roomName);
        }

        // Cancelable, so back or an outside tap closes the dialog without either button's action
        // and no pending-start message is sent.
        return new ZmDialog.ZmAlertDialogBuilder(getActivity())
                .setCancelable(true)
                .setTitle(R.string.zm_bo_btn_breakout)
                .setMessage(message)
                .setNegativeButton(R.string.zm_btn_not_now_87408, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dlg, int which) {
                        sendPendingStartRequest();
                    }
                })
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dlg, int which) {
                        joinBo(boObjectBid);
                    }
                })
                .create();
    }

    @Override
    public void onResume() {
        super.onResume();
        observeViewModel();
    }

    /**
     * Ignores null or empty updates. Example: the argument bid is "r1" and the update is ["r2",
     * "r1"]; the second item matches, the message is rebuilt once, and the loop stops.
     */
    protected void onBoListUpdated(@Nullable List<String> updatedBids) {
        if (updatedBids == null || updatedBids.size() == 0) {
            return;
        }

        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        final String boObjectBid = args.getString(BID_KEY);
        if (StringUtils.isEmptyOrNull(boObjectBid)) {
            return;
        }

        for (String bid : updatedBids) {
            if (StringUtils.isSameString(boObjectBid, bid)) {
                updateMessage(bid, args);
                break;
            }
        }
    }

    /**
     * The bridge message carries only the module and message type ordinals, with no payload.
     */
    private void sendPendingStartRequest() {
        Logger2.info(getLogTag(), "pendingBOStartRequest: ");
        ServiceBridge.getInstance().sendMessage(new BridgeMessage(
                ZmModules.MODULE_BO.ordinal(),
                ZmBOExternalMsgType.EXT_MSG_BO_PENDING_START_REQUEST.ordinal(), null));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    protected String getLogTag() {
        return "ZmBOStartRequestDialog";
    }

    /**
     * Uses the default activity-scoped provider; the field observer means repeated resumes
     * register only once.
     */
    private void observeViewModel() {
        final FragmentActivity parent = getActivity();
        if (parent == null) {
            return;
        }

        final LifecycleOwner fragmentLifecycleOwner = UiUtils.getFragmentLifecycleOwner(this);
        if (fragmentLifecycleOwner == null) {
            return;
        }
        viewModel = new ViewModelProvider(parent).get(ZmBOViewModel.class);
        viewModel.getBORoomUpdated().observe(fragmentLifecycleOwner, boRoomUpdatedObserver);
    }

    /**
     * Repeats the text choice made in onCreateDialog; only the message can change later, and the
     * positive label set at creation stays as it was.
     */
    private String buildMessage(@NonNull Bundle args, @NonNull String boObjectBid) {
        String masterName = args.getString(MASTER_NAME_KEY);
        String roomName = BoUtils.getBoNameOf(boObjectBid);
        if (StringUtils.isEmptyOrNull(masterName)) {
            masterName = BoUtils.getMasterHostName();
        }
        if (MeetingSDKMgr.INSTANCE.getSdkContainer().getShare().getController()
                .isSendingShare(ConfInstInfoKt.getConfInstInfo(1))) {
            return getString(R.string.zm_bo_msg_start_request_with_stop_share_222609, masterName, roomName);
        }
        return getString(R.string.zm_bo_msg_start_request_183819, masterName, roomName);
    }

    /**
     * Updates are dropped unless the dialog is a ZmDialog that is currently showing.
     */
    private void updateMessage(@NonNull String bid, @NonNull Bundle args) {
        final Dialog dlg = getDialog();
        if ((dlg instanceof ZmDialog) && dlg.isShowing()) {
            String message = buildMessage(args, bid);
            ((ZmDialog) dlg).setMessage(message);
        }
    }
}
