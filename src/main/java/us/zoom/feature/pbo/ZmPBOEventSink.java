/*
 * Receives sub-conference lifecycle callbacks (preparation, creation, destruction, join, leave,
 * switch, disclaimer and local state) through one shared instance. Every callback body is empty,
 * so events reaching this sink change no state here.
 */
package us.zoom.feature.pbo;

import com.belrozo.videobox.confapp.feature.IZmMultiConfEventCallback;

/** Sub-conference events of personal breakout rooms (conference type 8); no PBO reader of them yet. */
public class ZmPBOEventSink implements IZmMultiConfEventCallback {
    /**
     * Created when the class loads, so getsInstance always returns this same object without
     * locking.
     */
    private static final ZmPBOEventSink sInstance = new ZmPBOEventSink();

    public static ZmPBOEventSink getsInstance() {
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
