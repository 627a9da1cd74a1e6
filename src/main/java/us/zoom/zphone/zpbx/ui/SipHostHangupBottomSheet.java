/*
 * Bottom sheet with a leave button for one SIP call, whose id show passes in through the fragment
 * arguments. onViewCreated reads that id and dismisses the sheet if it is absent; otherwise it
 * wires the button and registers a call-service listener and a merge-call listener, which
 * onDestroyView removes. The sheet closes when its own call terminates, when any new call is
 * generated, or when another call's termination or a remote merge event finds its call no longer a
 * conference. Leave either ends the conference as host or hangs up, then dismisses.
 */
package us.zoom.zphone.zpbx.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.server.IMergeCallControllerListenerUI;
import us.zoom.zphone.server.SipCallItem;

public class SipHostHangupBottomSheet extends ZMBaseBottomSheetFragment implements View.OnClickListener {
    private static final String TAG = "SipHostHangupBottomSheet";
    private static final String CALL_ID_KEY = "call_id";
    private String callId;

    /**
     * Kept in a field so onDestroyView can remove the same object that onViewCreated added.
     */
    private ICallServiceListenerUI.ICallServiceListener callServiceListener =
            new ICallServiceListenerUI.EmptyCallServiceListener() {
        /**
         * When this call was ended, close this bottom-sheet
         */
        @Override
        public void OnCallTerminate(String callId, int reason) {
            super.OnCallTerminate(callId, reason);
            // The parameter shadows the field, so the outer instance's callId is named explicitly;
            // termination of any other call only rechecks whether this call is still a conference.
            if (callId != null && callId.equals(SipHostHangupBottomSheet.this.callId)) {
                SipHostHangupBottomSheet.dismiss(SipHostHangupBottomSheet.this.getFragmentManager());
            } else {
                dismissIfCallEnded();
            }
        }

        /**
         * When a new call is generated, hide bottom sheet
         */
        @Override
        public void OnNewCallGenerated(String callId, int isComingCall) {
            super.OnNewCallGenerated(callId, isComingCall);
            // Any new call, incoming or outgoing, closes the sheet whatever its id.
            SipHostHangupBottomSheet.dismiss(SipHostHangupBottomSheet.this.getFragmentManager());
        }
    };

    private final IMergeCallControllerListenerUI.IMergeCallControllerListener mergeCallListener =
            new IMergeCallControllerListenerUI.IMergeCallControllerListenerAdapter() {
                @Override
                public void onCallRemoteMergerEvent(String callId, int event, PhoneProtos.CmmSIPCallRemoteMemberProto memberProto, int index) {
                    super.onCallRemoteMergerEvent(callId, event, memberProto, index);
                    dismissIfCallEnded();
                }
            };

    public static void show(@NonNull ZMActivity activity, String callId) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // A sheet is created only when shouldShow allows it for TAG; showNow commits at once, so
        // the fragment is attached when show returns.
        if (shouldShow(manager, TAG, null)) {
            SipHostHangupBottomSheet sheet = new SipHostHangupBottomSheet();
            Bundle args = new Bundle();
            args.putString(CALL_ID_KEY, callId);
            sheet.setArguments(args);
            sheet.showNow(manager, TAG);
        }
    }

    /**
     * Lets callers close the sheet through the fragment manager and TAG without holding an
     * instance.
     */
    public static boolean dismiss(FragmentManager fragmentManager) {
        return dismiss(fragmentManager, TAG);
    }

    /**
     * Dismiss bottom sheet unless the current call is still a conference
     */
    private void dismissIfCallEnded() {
        SipCallItem currentCallItem =
                CmmSIPCallManager.getInstance().getCallItemById(callId);
        // A missing item, meaning the call is already gone, and a non-conference call both lead to
        // dismissal.
        if (currentCallItem != null && currentCallItem.isConferenceCall()) {
            // still in conference, no need to dismiss it
            return;
        }
        dismiss(getFragmentManager());
    }

    private void leaveCall() {
        SipCallItem currentCallItem =
                CmmSIPCallManager.getInstance().getCallItemById(callId);
        if (currentCallItem != null) {
            // Role 0 on a conference call takes the host branch; any other role, or a call that is
            // not a conference, is hung up. If the item is gone nothing is sent, but the sheet
            // still closes.
            if (currentCallItem.isConferenceCall() && currentCallItem.getConferenceRole() == 0) {
                // host ends the call
                CmmSIPCallManager.getInstance().isCallAllowed(callId, 18);
            } else {
                // leave by hanging up
                CmmSIPCallManager.getInstance().hangupCall(callId, 42);
            }
        }
        dismiss(getFragmentManager());
    }

    @Override
    public void onClick(@NonNull View v) {
        if (v.getId() == R.id.btnLeave) {
            leaveCall();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so a sheet whose view is destroyed gets no
        // further call events.
        ICallServiceListenerUI.getInstance().removeListener(callServiceListener);
        IMergeCallControllerListenerUI.getInstance().removeListener(mergeCallListener);
    }

    @Override
    protected View onGetContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.zm_sip_host_hangup_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Without arguments or a call id the sheet cannot track a call, so it closes before any
        // listener is registered.
        if (args == null) {
            dismiss(getFragmentManager());
            return;
        }
        callId = args.getString(CALL_ID_KEY);
        if (StringUtils.isEmptyOrNull(callId)) {
            dismiss(getFragmentManager());
            return;
        }

        Button btnLeave = view.findViewById(R.id.btnLeave);
        if (btnLeave != null) {
            btnLeave.setOnClickListener(this);
        }

        // Registration comes after callId is set, so every callback that compares or looks up
        // callId finds it filled.
        ICallServiceListenerUI.getInstance().addListener(callServiceListener);
        IMergeCallControllerListenerUI.getInstance().addListener(mergeCallListener);
    }
}
