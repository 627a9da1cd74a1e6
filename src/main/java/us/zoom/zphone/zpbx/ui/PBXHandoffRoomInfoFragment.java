/*
 * A dialog fragment that shows a room's name and lets the user hand the current call off to that
 * room or cancel. The RoomInfo passed in the argument bundle is read back in onActivityCreated.
 * Detect checks the handoff controller and the call, starts the handoff, switches to the
 * handing-off panel and records the call id with the call manager. Cancel clears the call
 * identifiers and closes the dialog. Static helpers show one instance under a class-name tag, find
 * it by that tag, and dismiss it for a matching call id. While a handoff runs, back presses are
 * swallowed.
 */
package us.zoom.zphone.zpbx.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;

import java.io.Serializable;

import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.CmmSipApi;
import us.zoom.zphone.zpbx.server.IHandoffCallController;

public class PBXHandoffRoomInfoFragment extends ZMDialogFragment implements View.OnClickListener, SimpleActivity.ActivityEventListener {
    /**
     * Bundle key under which both show methods store the RoomInfo and onActivityCreated reads it
     * back.
     */
    private static final String ROOM_INFO_ARG_KEY = "ARG_ROOM_INFO";

    private TextView roomNameView;
    private View     cancelButton;
    private View     handingOffPanel;
    private View     roomInfoPanel;
    private View     detectButton;

    /**
     * Set to true only after handOffCall succeeds and never reset here; while true, onBackPressed
     * consumes the back event.
     */
    private boolean handoffStarted;
    private PBXHandoffRoomInfoFragment.RoomInfo roomInfo;

    /**
     * Created with the looper of the thread that constructs the fragment; onStop clears everything
     * queued on it.
     */
    private Handler handler = new Handler();

    /**
     * Returns true only when an instance is found under the class-name tag; it then clears both
     * call identifiers before dismissing. A null manager or no instance returns false and leaves
     * the identifiers untouched.
     */
    public static boolean endHandoffAndDismiss(FragmentManager fragmentManager) {
        if (null == fragmentManager) {
            return false;
        }
        PBXHandoffRoomInfoFragment pbxHandoffRoomInfoFragment =
                findFragment(fragmentManager);
        if (pbxHandoffRoomInfoFragment != null) {
            CmmSIPCallManager.getInstance().setCallIdentifiers(null, null);
            pbxHandoffRoomInfoFragment.dismiss();
            return true;
        }
        return false;
    }

    @Nullable
    public static PBXHandoffRoomInfoFragment findFragment(@Nullable FragmentManager fragmentManager) {
        if (null == fragmentManager) {
            return null;
        }
        String tag = PBXHandoffRoomInfoFragment.class.getName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment instanceof PBXHandoffRoomInfoFragment) {
            return (PBXHandoffRoomInfoFragment) fragment;
        }
        return null;
    }

    /**
     * Each failed precondition closes the dialog instead of starting a handoff: no controller, no
     * roomInfo, an empty callId, or a callId the call manager no longer knows.
     */
    private void detectRoom() {
        IHandoffCallController controller = CmmSipApi.getHandoffCallController();
        if (null == controller) {
            dismiss();
            return;
        }

        if (null == roomInfo || StringUtils.isEmptyOrNull(roomInfo.callId)) {
            dismiss();
            return;
        }

        if(CmmSIPCallManager.getInstance().getCallItemById(roomInfo.callId) == null){
            dismiss();
            return;
        }

        // Only a true result switches panels and marks the handoff as started; a false result
        // dismisses.
        if (controller.handOffCall(roomInfo.callId, roomInfo.targetNumber, roomInfo.domain, roomInfo.handoffId)) {
            // show handing off room view
            roomInfoPanel.setVisibility(View.GONE);
            handingOffPanel.setVisibility(View.VISIBLE);

            // Stores the call id as the second identifier; cancel and endHandoffAndDismiss reset
            // both to null.
            CmmSIPCallManager.getInstance().setCallIdentifiers(null, roomInfo.callId);
            handoffStarted = true;

        } else {
            dismiss();
        }
    }

    private void updateRoomName() {
        if (roomInfo != null) {
            // A null name is shown as an empty string; a null roomInfo leaves the text unchanged.
            roomNameView.setText(roomInfo.name == null ? "" : roomInfo.name);
        }
    }

    @Override
    public void dismiss() {
        FragmentActivity activity = getActivity();
        if (activity instanceof PBXInCallActivity) {
            ((PBXInCallActivity) activity).onZRInfoPanelDismiss();
        }
        super.dismiss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            roomInfo = (PBXHandoffRoomInfoFragment.RoomInfo) arguments.getSerializable(ROOM_INFO_ARG_KEY);
        }

        if (null == roomInfo) {
            dismiss();
        }
    }

    @Override
    public boolean onBackPressed() {
        if (handoffStarted) {
            // don't do anything when handing off room
            return true;
        }
        return false;
    }

    /**
     * Keyboard, search and tip-layer callbacks from the activity listener take no action, and the
     * boolean ones report the event as not handled.
     */
    @Override
    public void onKeyboardClosed() {

    }

    @Override
    public void onKeyboardOpen() {

    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }

    @Override
    public boolean onTipLayerTouched() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (null == v) {
            return;
        }

        int id = v.getId();

        // Cancel clears both call identifiers, the same as endHandoffAndDismiss.
        if (id == R.id.btnCancel) {
            CmmSIPCallManager.getInstance().setCallIdentifiers(null, null);
            dismiss();
        } else if (id == R.id.btnDetect) {
            detectRoom();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_pbx_handoff_room_info, container, false);

        roomNameView = view.findViewById(R.id.txtRoomName);
        cancelButton = view.findViewById(R.id.btnCancel);
        roomInfoPanel = view.findViewById(R.id.panelRoomInfo);
        handingOffPanel = view.findViewById(R.id.panelHandingOff);
        detectButton = view.findViewById(R.id.btnDetect);

        cancelButton.setOnClickListener(this);
        detectButton.setOnClickListener(this);

        // Returning true consumes every touch on both panels, so touches do not pass through to
        // views beneath the dialog.
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        };
        roomInfoPanel.setOnTouchListener(touchListener);
        handingOffPanel.setOnTouchListener(touchListener);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateRoomName();
        // After 500 ms, moves input and accessibility focus to the detect button; onStop drops
        // this if it has not yet run.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                detectButton.requestFocus();
                AccessibilityUtils.sendAccessibilityFocusEvent(detectButton);
            }}, 500);
    }

    @Override
    public void onStop() {
        // A null token removes all pending callbacks and messages on this handler.
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    /**
     * Dismisses only when the shown fragment's callId matches the given one per isSameString; no
     * fragment or no roomInfo does nothing.
     */
    public static void dismissForCallId(@Nullable FragmentManager fragmentManager, @Nullable String callId) {
        if (null == fragmentManager) {
            return;
        }
        PBXHandoffRoomInfoFragment pbxHandoffRoomInfoFragment =
                findFragment(fragmentManager);
        if (pbxHandoffRoomInfoFragment != null) {
            PBXHandoffRoomInfoFragment.RoomInfo roomInfo = pbxHandoffRoomInfoFragment.roomInfo;
            if (null == roomInfo) {
                return;
            }
            if (StringUtils.isSameString(callId, roomInfo.callId)){
                pbxHandoffRoomInfoFragment.dismiss();
            }
        }
    }

    /**
     * Shows nothing if callId, name, domain or targetNumber is empty; handoffId is not checked.
     * For example, name "" returns early. An existing instance also stops it, so this path adds at
     * most one.
     */
    public static void showFragment(@Nullable FragmentManager fragmentManager, @NonNull PBXHandoffRoomInfoFragment.RoomInfo roomInfo, int containerViewId){

        if (StringUtils.isEmptyOrNull(roomInfo.callId) || StringUtils.isEmptyOrNull(roomInfo.name)
            || StringUtils.isEmptyOrNull(roomInfo.domain) || StringUtils.isEmptyOrNull(roomInfo.targetNumber)) {
            return;
        }

        PBXHandoffRoomInfoFragment pbxHandoffRoomInfoFragment
                = findFragment(fragmentManager);
        if (pbxHandoffRoomInfoFragment != null) {
            return;
        }
        PBXHandoffRoomInfoFragment handoffRoomInfoFragment = new PBXHandoffRoomInfoFragment();

        Bundle args = new Bundle();
        args.putSerializable(PBXHandoffRoomInfoFragment.ROOM_INFO_ARG_KEY, roomInfo);
        handoffRoomInfoFragment.setArguments(args);

        // Added under the class-name tag so findFragment and the static dismiss helpers can locate
        // it later.
        FragmentOperator fragmentOperator = new FragmentOperator(fragmentManager);
        fragmentOperator.execute(ft -> {
            ft.setReorderingAllowed(true);
            ft.addToContainerWithTag(containerViewId, handoffRoomInfoFragment, PBXHandoffRoomInfoFragment.class.getName());
        });
    }

    /**
     * Same field validation as showFragment, but with no check for an existing instance; it
     * launches through SimpleActivity.show with the same argument bundle.
     */
    public static void showInActivity(@Nullable ZMActivity zmActivity, @NonNull PBXHandoffRoomInfoFragment.RoomInfo roomInfo, int containerViewId){
        if (StringUtils.isEmptyOrNull(roomInfo.callId) || StringUtils.isEmptyOrNull(roomInfo.name)
                || StringUtils.isEmptyOrNull(roomInfo.domain) || StringUtils.isEmptyOrNull(roomInfo.targetNumber)) {
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable(PBXHandoffRoomInfoFragment.ROOM_INFO_ARG_KEY, roomInfo);
        SimpleActivity.show(zmActivity, PBXHandoffRoomInfoFragment.class.getName(),
                args, containerViewId, 1, false,
                1);
    }

    /**
     * Serializable payload carried in the arguments; handoffId goes straight to handOffCall.
     */
    public static class RoomInfo implements Serializable {
        public String callId;
        public String name;
        public String targetNumber;
        public String domain;
        public int handoffId;
    }
}
