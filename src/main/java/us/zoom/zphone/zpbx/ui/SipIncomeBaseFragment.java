/*
 * Builds the shared incoming-call screen. onCreateView inflates zm_sip_income and looks up its
 * views. onViewCreated reads the call id from the arguments, closes if the call manager has no
 * such call, registers listeners, draws the call and may accept at once. Button clicks and the
 * CallAcceptListener calls from SipIncomeActivity end in the abstract hooks that subclasses fill
 * in. The call id is the shared state: OnCallTerminate and onCallEnded compare against it,
 * onCallIdSet replaces it, and closing finishes the host activity rather than removing only the
 * fragment.
 */
package us.zoom.zphone.zpbx.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.business.sip.SipIncomeDeclineWithMsgSendType;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.server.SipCallItem;

/**
 * Incoming-call screen shown in SipIncomeActivity: binds zm_sip_income, routes its buttons to the subclass's call
 * actions and closes when the call ends. Subclasses (PBX, PSI) do the accepting, declining and caller display.
 */
public abstract class SipIncomeBaseFragment extends ZMDialogFragment implements SipIncomeActivity.CallAcceptListener, View.OnClickListener {

    /**
     * Set in onViewCreated and again by onCallIdSet; it is null when the arguments lack "callID",
     * and then isCallValid decides whether the screen stays.
     */
    protected String callId;
    @Nullable protected SipIncomeAvatar avatarView;
    @Nullable protected TextView callerNameView;
    @Nullable protected TextView callerNumberView;
    @Nullable protected IMPresenceStateView presenceStateView;
    @Nullable protected View actionButtonsView;
    @Nullable protected View holdButtonsContainer;
    @Nullable protected ImageView acceptButtonIcon;
    @Nullable protected TextView acceptButtonLabel;
    @Nullable protected ImageView declineButtonIcon;
    @Nullable protected TextView declineButtonLabel;
    @Nullable protected ImageView endAcceptButtonIcon;
    @Nullable protected TextView endAcceptButtonLabel;
    @Nullable protected View declineWithMessageView;
    @Nullable protected TextView declineWithMessageButton;
    @Nullable protected TextView diversionInfoView;
    @Nullable protected TextView diversionReasonView;
    @Nullable protected View diversionDividerView;
    /** Title line above the caller for group pickups ("Pickup for"), the picked-up group, and the number called. */
    @Nullable protected TextView panelTitleView;
    @Nullable protected TextView pickupGroupView;
    @Nullable protected TextView calledNumberView;
    protected SipIncomeDeclineWithMsgSendType declineWithMsgSendType = SipIncomeDeclineWithMsgSendType.DISABLE;
    @Nullable protected String chatSessionId;
    @Nullable protected String declineMessageCache;

    /**
     * Closes the screen when the call service reports this screen's call as terminated;
     * terminations of other calls are ignored, and the reason is not used here.
     */
    private final ICallServiceListenerUI.ICallServiceListener callServiceListener = new ICallServiceListenerUI.EmptyCallServiceListener() {
        @Override
        public void OnCallTerminate(String sipCallId, int reason) {
            super.OnCallTerminate(sipCallId, reason);
            if (sipCallId != null && sipCallId.equals(callId)) {
                dismissFragment();
            }
        }
    };

    protected abstract void onClickedEndCall(int declineCode);

    protected abstract void updateCallerInfo(@Nullable SipCallItem callItem);

    protected abstract void declineWithMessage(@NonNull String message);

    protected abstract void acceptCall();

    protected abstract void endAndAcceptCall();

    protected abstract void updateDeclineWithMessageButton();

    protected abstract void updateCallView();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.zm_sip_income, container, false);
        avatarView = root.findViewById(R.id.avatar);
        callerNameView = root.findViewById(R.id.tvBuddyName);
        callerNumberView = root.findViewById(R.id.tvStatus);
        presenceStateView = root.findViewById(R.id.presence_state_view);
        actionButtonsView = root.findViewById(R.id.panelCallBtns);
        holdButtonsContainer = root.findViewById(R.id.panelEndAcceptCall);
        acceptButtonIcon = root.findViewById(R.id.btnAcceptCall);
        acceptButtonLabel = root.findViewById(R.id.txtAccpetCall);
        declineButtonIcon = root.findViewById(R.id.btnEndCall);
        declineButtonLabel = root.findViewById(R.id.txtEndCall);
        endAcceptButtonIcon = root.findViewById(R.id.btnEndAcceptCall);
        endAcceptButtonLabel = root.findViewById(R.id.txtEndAcceptCall);
        declineWithMessageView = root.findViewById(R.id.panelDeclineWithMes);
        declineWithMessageButton = root.findViewById(R.id.btnDeclineWithMes);
        panelTitleView = root.findViewById(R.id.txt_for_zra);
        pickupGroupView = root.findViewById(R.id.to_line_name);
        calledNumberView = root.findViewById(R.id.to_line_number);
        // Only the three call buttons get click handling here; the decline-with-message button is
        // not wired in this class.
        for (View v : new View[] {acceptButtonIcon, declineButtonIcon, endAcceptButtonIcon}) {
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        callId = args != null ? args.getString("callID") : null;
        // Checked before registering, so a screen for an unknown call closes without adding a
        // listener.
        if (!isCallValid()) {
            dismissFragment();
            return;
        }
        registerListeners();
        updateCallView();
        // A "sip_action" of "ACCEPT" in the arguments, passed by the host or written by
        // onCallIdSet, answers the call once the view has been drawn for it.
        if (args != null && "ACCEPT".equals(args.getString("sip_action"))) {
            accept();
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with registerListeners in onViewCreated, so the call service stops calling into a
        // screen whose view is gone.
        ICallServiceListenerUI.getInstance().removeListener(callServiceListener);
        super.onDestroyView();
    }

    /** Adds the listeners this screen needs while shown; subclasses add theirs after calling this. */
    protected boolean registerListeners() {
        ICallServiceListenerUI.getInstance().addListener(callServiceListener);
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnAcceptCall) {
            acceptCall();
        } else if (id == R.id.btnEndCall) {
            // 28 is the fixed decline code this button hands to the subclass.
            onClickedEndCall(28);
        } else if (id == R.id.btnEndAcceptCall) {
            endAndAcceptCall();
        }
    }

    protected boolean isCallValid() {
        // True only while the call manager still has a call with the current id.
        return CmmSIPCallManager.getInstance().hasCall(callId);
    }

    /** Closes the whole incoming-call screen. */
    protected void dismissFragment() {
        // getActivity is null once the fragment is detached, and then nothing happens.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onCallIdSet(String callId) {
        this.callId = callId;
        Bundle args = getArguments();
        if (args != null) {
            // Writing the new id and "ACCEPT" into the arguments means a view created again from
            // them also accepts this call in onViewCreated.
            args.putString("sip_action", "ACCEPT");
            args.putString("callID", callId);
        }
        // accept goes straight to the subclass's acceptCall.
        accept();
    }

    @Override
    public void onCallStateChanged(int state) {
        // The state value is ignored; the whole call view is redrawn.
        updateCallView();
    }

    @Override
    public void accept() {
        acceptCall();
    }

    @Override
    public void onCallEnded(String callId) {
        // Uses the same id check as OnCallTerminate, so the host can end a different call without
        // closing this screen.
        if (callId != null && callId.equals(this.callId)) {
            dismissFragment();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning false lets the activity handle the back key normally; subclasses override this
        // to consume it.
        return false;
    }
}
