/*
 * Shows an alert inviting the user to join a breakout room named by its arguments, with a Not now
 * button and a join button that each log a tracking event. showDialog packs the room id and the
 * master name into the arguments. onCreateDialog reads them and picks the message and positive
 * label by whether conference instance 1 is sending a share, and the positive button calls
 * BOControl.joinBO with the stored roomId. While resumed, the dialog observes room attribute
 * updates and, for its own room, rewrites the message so that the current room name is shown.
 */
package us.zoom.feature.newbo.view;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.TrackingHelper;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt;
import us.zoom.core.helper.Logger2;
import us.zoom.feature.newbo.BOControl;
import us.zoom.feature.newbo.BOUtils;
import us.zoom.feature.newbo.ZmNewBOViewModel;
import us.zoom.feature.newbo.model.BORoom;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmNewBOStartRequestDialog extends ZMDialogFragment {
    private static final String TAG = "ZmNewBOStartRequestDialog";
    protected static final String KEY_ROOM_ID = "room_id";
    protected static final String KEY_MASTER_NAME = "bo_master_name";
    /**
     * Stays -1 until onCreateDialog copies it from the arguments; with no arguments it remains -1
     * and an empty dialog is returned.
     */
    private long roomId = -1;

    /**
     * Kept in a field so the repeated observe calls from onResume pass the same instance, which
     * LiveData ignores when it is already registered with this owner.
     */
    private final Observer<BORoom> roomAttrObserver = new Observer<BORoom>() {
        @Override
        public void onChanged(BORoom data) {
            Logger2.info(TAG, "OnBORoomAttrUpdate onChanged: ");
            if (data == null) {
                ThrowUtils.throwNullPointer("OnBORoomAttrUpdate");
                return;
            }
            updateRoomsList(data);
        }
    };

    public static void showDialog(FragmentManager fragmentManager, long roomId, String masterName) {
        Logger2.info(TAG," showDialog: ");
        ZmNewBOStartRequestDialog fragment = new ZmNewBOStartRequestDialog();
        Bundle args = new Bundle();
        args.putLong(KEY_ROOM_ID, roomId);
        args.putString(KEY_MASTER_NAME, masterName);

        fragment.setArguments(args);
        // Uses show rather than showNow, so the dialog is added asynchronously under the class
        // name as its tag.
        fragment.show(fragmentManager, ZmNewBOStartRequestDialog.class.getName());
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    public void onResume() {
        super.onResume();
        observeRoomAttrUpdate();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        Bundle arguments = getArguments();
        if (arguments == null) {
            return createEmptyDialog();
        }
        // getLong yields 0 when the key is missing.
        roomId = arguments.getLong(KEY_ROOM_ID);
        String masterName = arguments.getString(KEY_MASTER_NAME);
        String roomName = BOUtils.getRoomName(roomId);
        String message;
        int needStopShare=R.string.zm_bo_btn_join_bo;
        // While sharing, both the message and the positive button label switch to the
        // stop-and-join wording.
        if(MeetingSDKMgr.INSTANCE.getSdkContainer().getShare().getController().isSendingShare(ConfInstInfoKt.getConfInstInfo(1))) {
            message = getString(R.string.zm_bo_msg_start_request_with_stop_share_222609,masterName,roomName);
            needStopShare = R.string.zm_btn_stop_and_join_222609;
        }else{
            message = getString(R.string.zm_bo_msg_start_request_183819,masterName,roomName);
        }

        ZmDialog.ZmAlertDialogBuilder alertDialogBuilder = new ZmDialog.ZmAlertDialogBuilder(getActivity())
                .setCancelable(true)
                .setTitle(R.string.zm_bo_btn_breakout)
                .setMessage(message)
                .setNegativeButton(R.string.zm_btn_not_now_87408, (dialog, which) -> TrackingHelper.trackEvent(42, 73))
                .setPositiveButton(needStopShare, (dialog, which) -> {
                    // Reads the roomId field at the time the button is pressed.
                    BOControl.getInstance().joinBO(roomId);
                    TrackingHelper.trackEvent(72, 73);

                });

        return alertDialogBuilder.create();
    }
    /**
     * Rebuilds only the message text, using the same sharing check as onCreateDialog, and returns
     * an empty string when there are no arguments.
     */
    private String buildRequestMessage(){
        Bundle arguments = getArguments();
        if (arguments == null) {
            return"";
        }
        String masterName = arguments.getString(KEY_MASTER_NAME);
        String roomName = BOUtils.getRoomName(roomId);
        String message;
        if(MeetingSDKMgr.INSTANCE.getSdkContainer().getShare().getController().isSendingShare(ConfInstInfoKt.getConfInstInfo(1))) {
            message = getString(R.string.zm_bo_msg_start_request_with_stop_share_222609,masterName,roomName);
        }else{
            message = getString(R.string.zm_bo_msg_start_request_183819,masterName,roomName);
        }
        return message;
    }
    /**
     * Runs on every resume. It observes with the fragment's lifecycle, reusing one observer.
     */
    private void observeRoomAttrUpdate(){
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ViewModelProvider viewModelProvider = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory());
        ZmNewBOViewModel  viewModel = viewModelProvider.get(ZmNewBOViewModel.class);

        viewModel.getOnBORoomAttrUpdate().observe(this, roomAttrObserver);
    }

    protected void updateRoomsList(BORoom data) {
        // Updates for other rooms are ignored, so only this dialog's own room triggers a rewrite.
        if (data.getId()!=roomId){
            return;
        }
        Logger2.info(TAG, "checkIfNeedUpdate room.getId()" + data.getId() + " roomId==" + roomId);
        Dialog dialog = getDialog();
        // Only a ZmDialog that is currently showing gets the new text.
        if (dialog instanceof ZmDialog) {
            if (dialog.isShowing()) {
                ((ZmDialog)dialog).setMessage(buildRequestMessage());
            }
        }
    }
    /**
     * Compares against roomId, which is -1 before onCreateDialog runs.
     */
    public boolean isCurrentRoom(long id){
        return id == roomId;
    }
}
