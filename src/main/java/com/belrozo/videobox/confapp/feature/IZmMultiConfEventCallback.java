/*
 * Callbacks for room events of one multi-conference instance type. Join, leave and switch each
 * have a begin method and a completion method that carries an errorCode. CmmGREventSink, for one,
 * marks a join as under way on the begin call and ends it on the completion call.
 */
package com.belrozo.videobox.confapp.feature;

/** Sub-conference (room) events of one multi-conference instance type: green room, new breakout rooms, PBO. */
public interface IZmMultiConfEventCallback {
    void onPrepareSubConfMaterial(int roomId);

    void onSubConfCreated(boolean isOK, int roomId, long subInstHandle);

    void onSubConfDestroying(int roomId, long subInstHandle);

    void onBeginJoinSub(int roomId, int reason, int sponsorJoinIndex);

    void onJoinSub(int roomId, int errorCode);

    void onBeginLeaveSub(int roomId, int reason, int sponsorJoinIndex);

    void onLeaveSub(int roomId, int errorCode);

    /**
     * Unlike the other begin events, a switch names two rooms: the one entered and the one left.
     */
    void onBeginSwitchSub(int newRoomId, int oldRoomId, int reason, int sponsorJoinIndex);

    void onSwitchSub(int roomId, int errorCode);

    void onSignDisclaimer(int roomId, int reason, int sponsorJoinIndex);

    void onLocalStateChanged(boolean hasOldState, int oldState, int newState);
}
