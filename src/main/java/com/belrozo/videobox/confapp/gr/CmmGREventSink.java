package com.belrozo.videobox.confapp.gr;

import android.app.Activity;

import com.belrozo.videobox.confapp.feature.IZmMultiConfEventCallback;
import com.belrozo.videobox.conference.helper.ConfLayoutHelper;

/** Sub-conference events of the green room (conference type 4). */
public class CmmGREventSink implements IZmMultiConfEventCallback {
    private static final CmmGREventSink sInstance = new CmmGREventSink();

    /** Whether a join into (or switch to) the green room is under way, and whether the meeting screen has come up for it. */
    public static class JoinOrLeaveStateInfo {
        private boolean joining;
        private boolean confUIStarted;

        /** The meeting screen started: a green-room join no longer waits for it. */
        public void onConfUIStarted(Activity activity) {
            confUIStarted = true;
        }

        void onBeginJoin() {
            joining = true;
            confUIStarted = false;
        }

        void onJoinEnded() {
            joining = false;
        }

        boolean isWaitingForConfUI() {
            return joining && !confUIStarted;
        }
    }

    private final JoinOrLeaveStateInfo joinOrLeaveStateInfo = new JoinOrLeaveStateInfo();

    public static CmmGREventSink getInstance() {
        return sInstance;
    }

    @Override
    public void onPrepareSubConfMaterial(int roomId) {
    }

    @Override
    public void onSubConfCreated(boolean isOK, int roomId, long subInstHandle) {
    }

    @Override
    public void onSubConfDestroying(int roomId, long subInstHandle) {
    }

    @Override
    public void onBeginJoinSub(int roomId, int reason, int sponsorJoinIndex) {
        joinOrLeaveStateInfo.onBeginJoin();
    }

    @Override
    public void onJoinSub(int roomId, int errorCode) {
        joinOrLeaveStateInfo.onJoinEnded();
    }

    @Override
    public void onBeginLeaveSub(int roomId, int reason, int sponsorJoinIndex) {
    }

    @Override
    public void onLeaveSub(int roomId, int errorCode) {
    }

    @Override
    public void onBeginSwitchSub(int newRoomId, int oldRoomId, int reason, int sponsorJoinIndex) {
        joinOrLeaveStateInfo.onBeginJoin();
    }

    @Override
    public void onSwitchSub(int roomId, int errorCode) {
        joinOrLeaveStateInfo.onJoinEnded();
    }

    @Override
    public void onSignDisclaimer(int roomId, int reason, int sponsorJoinIndex) {
    }

    @Override
    public void onLocalStateChanged(boolean hasOldState, int oldState, int newState) {
    }

    public JoinOrLeaveStateInfo getJoinOrLeaveStateInfo() {
        return joinOrLeaveStateInfo;
    }

    /** A green-room join is under way while the meeting screen is not up (the app was in the background). */
    public boolean isGRJoinInBack() {
        return joinOrLeaveStateInfo.isWaitingForConfUI() && !ConfLayoutHelper.isConfActivityNormal();
    }

    /** Brings the meeting screen up for the green-room join. */
    public void goConfForGRjoin(Activity activity) {
        ConfLayoutHelper.returnToConf(activity);
    }
}
