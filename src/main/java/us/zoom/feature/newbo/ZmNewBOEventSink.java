/*
 * Tracks two volatile flags from the sub-conference callbacks, readable from any thread: whether
 * this client is in a new breakout room, and whether a join, leave or switch is under way. Begin
 * callbacks raise the transition flag and the matching result callbacks lower it. Only an error
 * code of 0 on a join or leave changes the in-room flag. Destroying the sub-conference clears both
 * flags.
 */
package us.zoom.feature.newbo;

import com.belrozo.videobox.confapp.feature.IZmMultiConfEventCallback;

/** Sub-conference events of the new breakout rooms (conference type 5). */
public class ZmNewBOEventSink implements IZmMultiConfEventCallback {
    private static final ZmNewBOEventSink sInstance = new ZmNewBOEventSink();
    private volatile boolean mInNewBO;
    private volatile boolean mTransForm;

    public static ZmNewBOEventSink getsInstance() {
        return sInstance;
    }

    public boolean isInNewBO() {
        return mInNewBO;
    }

    /** True between the begin of a join, leave or switch of a room and its end. */
    public boolean isTransForm() {
        return mTransForm;
    }

    @Override
    public void onPrepareSubConfMaterial(int roomId) {
    }

    @Override
    public void onSubConfCreated(boolean isOK, int roomId, long subInstHandle) {
    }

    /**
     * Resets both flags regardless of the room, so a teardown during a pending join does not leave
     * the transition flag stuck.
     */
    @Override
    public void onSubConfDestroying(int roomId, long subInstHandle) {
        mInNewBO = false;
        mTransForm = false;
    }

    @Override
    public void onBeginJoinSub(int roomId, int reason, int sponsorJoinIndex) {
        mTransForm = true;
    }

    /**
     * A non-zero code ends the transition but leaves mInNewBO as it was.
     */
    @Override
    public void onJoinSub(int roomId, int errorCode) {
        mTransForm = false;
        if (errorCode == 0) {
            mInNewBO = true;
        }
    }

    @Override
    public void onBeginLeaveSub(int roomId, int reason, int sponsorJoinIndex) {
        mTransForm = true;
    }

    @Override
    public void onLeaveSub(int roomId, int errorCode) {
        mTransForm = false;
        if (errorCode == 0) {
            mInNewBO = false;
        }
    }

    @Override
    public void onBeginSwitchSub(int newRoomId, int oldRoomId, int reason, int sponsorJoinIndex) {
        mTransForm = true;
    }

    /**
     * A switch goes from one room to another, so mInNewBO is left as is. Only the transition ends,
     * whatever errorCode is.
     */
    @Override
    public void onSwitchSub(int roomId, int errorCode) {
        mTransForm = false;
    }

    @Override
    public void onSignDisclaimer(int roomId, int reason, int sponsorJoinIndex) {
    }

    @Override
    public void onLocalStateChanged(boolean hasOldState, int oldState, int newState) {
    }
}
