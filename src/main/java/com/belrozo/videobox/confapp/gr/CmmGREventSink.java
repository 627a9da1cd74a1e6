package com.belrozo.videobox.confapp.gr;

import com.belrozo.videobox.confapp.feature.IZmMultiConfEventCallback;

/** Sub-conference events of the green room (conference type 4). */
public class CmmGREventSink implements IZmMultiConfEventCallback {
    private static final CmmGREventSink sInstance = new CmmGREventSink();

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
    }

    @Override
    public void onJoinSub(int roomId, int errorCode) {
    }

    @Override
    public void onBeginLeaveSub(int roomId, int reason, int sponsorJoinIndex) {
    }

    @Override
    public void onLeaveSub(int roomId, int errorCode) {
    }

    @Override
    public void onBeginSwitchSub(int newRoomId, int oldRoomId, int reason, int sponsorJoinIndex) {
    }

    @Override
    public void onSwitchSub(int roomId, int errorCode) {
    }

    @Override
    public void onSignDisclaimer(int roomId, int reason, int sponsorJoinIndex) {
    }

    @Override
    public void onLocalStateChanged(boolean hasOldState, int oldState, int newState) {
    }
}
