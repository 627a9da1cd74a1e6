/*
 * Turns breakout-room events into BOLiveData fields that screens observe. When the owning
 * lifecycle reaches onCreate, the model registers with ZmBOControlSink; it unregisters on
 * onDestroy or onCleared, with the enabled flag tracking which applies. The handle* methods are
 * entry points that other code calls for meeting-level events. Room data is written into the
 * cached BOList, or a full reload is requested, before the event is posted, so an observer reading
 * the cache inside its callback already sees the change. All posting uses setValue, so every entry
 * point must run on the main thread.
 */
package us.zoom.feature.newbo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.ArrayList;
import java.util.List;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.Logger2;
import us.zoom.feature.newbo.model.BOList;
import us.zoom.feature.newbo.model.BORoom;
import us.zoom.feature.newbo.model.BORoomUpdate;
import us.zoom.feature.newbo.model.BOTimeRecord;
import us.zoom.feature.newbo.model.BroadMessage;
import us.zoom.feature.newbo.model.JoinOrLeaveData;
import us.zoom.libtools.lifecycle.ForeverObserver;

/**
 * Breakout-room events of one activity as live data: the control events come from
 * {@link ZmBOControlSink} while the activity is created, the rest through the ZmNewBOMgr
 * forwarders. Room changes are applied to the list ZmNewBOMgr caches before they are passed on.
 */
public class ZmNewBOViewModel extends ViewModel implements DefaultLifecycleObserver,
        ZmBOControlSink.IBOControlListener {

    private static final String TAG = "ZmNewBOViewModel";

    /**
     * Live data observed either with a lifecycle owner or, through the returned handle, forever.
     */
    public static class BOLiveData<T> extends MutableLiveData<T> {
        /**
         * Standard LiveData observe rules apply: delivery only while owner is at least started,
         * and removal when owner is destroyed.
         */
        public void addObserver(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
            observe(owner, observer);
        }

        /**
         * Registers a ForeverObserver wrapper, not the given observer. The caller must keep the
         * returned object and pass it to removeForeverObserver, since the plain observer is not
         * what was registered.
         */
        @NonNull
        public ForeverObserver<T> addForeverObserver(@NonNull Observer<T> observer) {
            ForeverObserver<T> foreverObserver = new ForeverObserver<>(observer);
            observeForever(foreverObserver);
            return foreverObserver;
        }

        public void removeForeverObserver(@NonNull ForeverObserver<T> foreverObserver) {
            removeObserver(foreverObserver);
        }
    }

    /**
     * Every live data made by create() is added here so removeAllLiveDataObservers can reach all
     * of them. This field must stay declared before those below: field initializers run in textual
     * order, and create() would otherwise add to a null list.
     */
    private final List<BOLiveData<?>> liveDataList = new ArrayList<>();
    private final BOLiveData<Boolean> showBORoomSelectFragment = create();
    private final BOLiveData<Boolean> joinAssignedRoom = create();
    private final BOLiveData<BroadMessage> onBOMessage = create();
    private final BOLiveData<Boolean> onBOConfReady = create();
    private final BOLiveData<JoinOrLeaveData> onRecvJoinBONotify = create();
    private final BOLiveData<JoinOrLeaveData> onRecvLeaveBONotify = create();
    private final BOLiveData<Integer> onBOStatusChanged = create();
    private final BOLiveData<Boolean> leaveBOInBOMeeting = create();
    private final BOLiveData<Boolean> clearBOUIProxyState = create();
    private final BOLiveData<Boolean> closeAllBOUI = create();
    private final BOLiveData<Boolean> endAllBo = create();
    private final BOLiveData<Boolean> onStop = create();
    private final BOLiveData<JoinOrLeaveData> onSignDisclaimer = create();
    private final BOLiveData<BORoomUpdate> onBORoomUpdate = create();
    private final BOLiveData<Boolean> onBORoomTimerUpdate = create();
    private final BOLiveData<Boolean> requestForHelp = create();
    private final BOLiveData<BOTimeRecord> onRecvHelpRequest = create();
    private final BOLiveData<Integer> showAskForHelpTip = create();
    private final BOLiveData<BORoom> onBORoomAttrUpdate = create();
    private final BOLiveData<Boolean> onReachParticipantLimits = create();

    /**
     * Keeps onCreate from adding this model to the sink twice when it runs again.
     */
    private boolean enabled = false;

    @NonNull
    private <T> BOLiveData<T> create() {
        BOLiveData<T> liveData = new BOLiveData<>();
        liveDataList.add(liveData);
        return liveData;
    }

    @NonNull
    public BOLiveData<Boolean> getShowBORoomSelectFragment() {
        return showBORoomSelectFragment;
    }

    @NonNull
    public BOLiveData<Boolean> getJoinAssignedRoom() {
        return joinAssignedRoom;
    }

    @NonNull
    public BOLiveData<BroadMessage> getOnBOMessage() {
        return onBOMessage;
    }

    @NonNull
    public BOLiveData<Boolean> getOnBOConfReady() {
        return onBOConfReady;
    }

    @NonNull
    public BOLiveData<JoinOrLeaveData> getOnRecvJoinBONotify() {
        return onRecvJoinBONotify;
    }

    @NonNull
    public BOLiveData<JoinOrLeaveData> getOnRecvLeaveBONotify() {
        return onRecvLeaveBONotify;
    }

    @NonNull
    public BOLiveData<Integer> getOnBOStatusChanged() {
        return onBOStatusChanged;
    }

    @NonNull
    public BOLiveData<Boolean> getLeaveBOInBOMeeting() {
        return leaveBOInBOMeeting;
    }

    @NonNull
    public BOLiveData<Boolean> getClearBOUIProxyState() {
        return clearBOUIProxyState;
    }

    @NonNull
    public BOLiveData<Boolean> getCloseAllBOUI() {
        return closeAllBOUI;
    }

    @NonNull
    public BOLiveData<Boolean> getEndAllBo() {
        return endAllBo;
    }

    @NonNull
    public BOLiveData<Boolean> getOnStop() {
        return onStop;
    }

    @NonNull
    public BOLiveData<JoinOrLeaveData> getOnSignDisclaimer() {
        return onSignDisclaimer;
    }

    @NonNull
    public BOLiveData<BORoomUpdate> getOnBORoomUpdate() {
        return onBORoomUpdate;
    }

    @NonNull
    public BOLiveData<Boolean> getOnBORoomTimerUpdate() {
        return onBORoomTimerUpdate;
    }

    @NonNull
    public BOLiveData<Boolean> getRequestForHelp() {
        return requestForHelp;
    }

    @NonNull
    public BOLiveData<BOTimeRecord> getOnRecvHelpRequest() {
        return onRecvHelpRequest;
    }

    @NonNull
    public BOLiveData<Integer> getShowAskForHelpTip() {
        return showAskForHelpTip;
    }

    @NonNull
    public BOLiveData<BORoom> getOnBORoomAttrUpdate() {
        return onBORoomAttrUpdate;
    }

    @NonNull
    public BOLiveData<Boolean> getOnReachParticipantLimits() {
        return onReachParticipantLimits;
    }

    /**
     * True while this model receives the breakout-room control events.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Detaches only observers tied to owner, on every live data. Forever observers keep receiving.
     */
    public void removeAllLiveDataObservers(@NonNull LifecycleOwner owner) {
        for (BOLiveData<?> liveData : liveDataList) {
            liveData.removeObservers(owner);
        }
    }

    /**
     * Registration waits until this model observes a lifecycle that reaches created. Before that,
     * no control events arrive.
     */
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        if (!enabled) {
            ZmBOControlSink.getsInstance().addListener(this);
            enabled = true;
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        disable();
    }

    @Override
    protected void onCleared() {
        disable();
    }

    /**
     * Runs from both onDestroy and onCleared. The second call is harmless because removing an
     * absent listener does nothing.
     */
    private void disable() {
        ZmBOControlSink.getsInstance().removeListener(this);
        enabled = false;
    }

    /**
     * The host's BO session came back: the countdown shown in the room is checked again.
     */
    public void handleResume() {
        // handleResume and handleBOStateChanged post the same true to onBOConfReady, so observers
        // cannot tell which one fired.
        onBOConfReady.setValue(true);
    }

    /**
     * The room's remaining time ran out.
     */
    public void handlePause() {
        onBORoomTimerUpdate.setValue(true);
    }

    public void handleStop() {
        closeAllBOUI.setValue(true);
    }

    /**
     * handleDestroy and handleBOEnded both post true to clearBOUIProxyState.
     */
    public void handleDestroy() {
        clearBOUIProxyState.setValue(true);
    }

    public void handleBOStart() {
        showBORoomSelectFragment.setValue(true);
    }

    /**
     * The rooms are closing while this user is in one: the leave countdown dialog is shown.
     */
    public void handleBOStop() {
        leaveBOInBOMeeting.setValue(true);
    }

    public void handleBOStateChanged() {
        onBOConfReady.setValue(true);
    }

    /**
     * A help request from a room: the room id, the asker's join index and screen name.
     */
    public void handleRoomEvent(long roomId, long initiatorId, @Nullable String screenName) {
        BOTimeRecord record = new BOTimeRecord();
        record.setStartTime(roomId);
        record.setEndTime(initiatorId);
        record.setLabel(screenName);
        onRecvHelpRequest.setValue(record);
    }

    /**
     * Only status reaches observers. roomId and sponsorId are logged and then dropped.
     */
    public void handleStatusEvent(long roomId, int status, long sponsorId) {
        Logger2.d(TAG, "handleStatusEvent roomId=" + roomId + " status=" + status + " sponsorId=" + sponsorId);
        onBOStatusChanged.setValue(status);
    }

    public void handleBOEnded() {
        clearBOUIProxyState.setValue(true);
    }

    /**
     * The result of this user's own help request.
     */
    public void handleAction(int result) {
        showAskForHelpTip.setValue(result);
    }

    @Override
    public void onStop(boolean bOK) {
        // false is posted too, so observers must read the value rather than treat any change as a
        // stop.
        onStop.setValue(bOK);
    }

    @Override
    public void onStart(boolean bOK) {
    }

    @Override
    public void onBOConfigsChanged(byte[] oldConfigsBytes, byte[] newConfigsBytes) {
    }

    @Override
    public void onControlChanged(boolean bHasHostRight, boolean bHasCtrlRight, boolean bCanCtrl) {
    }

    @Override
    public void onReachParticipantLimits(boolean bReach) {
        // The flag is stored on the cached list when one is loaded, and posted either way, so
        // observers get it even before the list exists.
        BOList boList = ZmNewBOMgr.getInstance().getBOList();
        if (boList != null) {
            boList.setReachParticipantLimits(bReach);
        }
        onReachParticipantLimits.setValue(bReach);
    }

    @Override
    public void onBOListReady() {
        // The ready signal carries no data, so the whole list is loaded through ZmNewBOMgr.
        ZmNewBOMgr.getInstance().loadBOList();
    }

    @Override
    public void onBORoomAttrUpdate(byte[] roomBytes) {
        // Null bytes, and bytes that fail to parse (logged), are dropped before the cache is
        // touched. Neither the cached list nor observers see a partial room.
        if (roomBytes == null) {
            return;
        }
        BORoom room;
        try {
            room = BORoom.fromProto(ConfAppProtos.IBORoomProto.parseFrom(roomBytes));
        } catch (InvalidProtocolBufferException e) {
            Logger2.e(TAG, e, "onBORoomAttrUpdate");
            return;
        }
        BOList boList = ZmNewBOMgr.getInstance().getBOList();
        if (boList != null) {
            // With no cached list yet, the room is still posted but stored nowhere.
            boList.updateRoom(room);
        }
        onBORoomAttrUpdate.setValue(room);
    }

    @Override
    public void onBOUserUpdate(byte[] updateInfoBytes) {
        // updateInfoBytes is not read. Any user change reloads the full list through ZmNewBOMgr
        // instead of patching it.
        ZmNewBOMgr.getInstance().loadBOList();
    }

    @Override
    public void onBORoomUpdate(byte[] addBytes, byte[] modifyBytes, byte[] removeBytes) {
        // Each array is parsed separately by BOUtils. The resulting lists, in added, modified,
        // removed order, are applied to the cache in one step before the same update object is
        // posted.
        BORoomUpdate update = new BORoomUpdate(BOUtils.parseRoomList(addBytes),
                BOUtils.parseRoomList(modifyBytes), BOUtils.parseRoomList(removeBytes));
        BOList boList = ZmNewBOMgr.getInstance().getBOList();
        if (boList != null) {
            boList.applyRoomUpdate(update);
        }
        onBORoomUpdate.setValue(update);
    }

    @Override
    public void onBOStatusChanged(int oldStatus, int newStatus) {
        // oldStatus is dropped. Observers get only newStatus, in the same field handleStatusEvent
        // writes.
        onBOStatusChanged.setValue(newStatus);
    }

    @Override
    public void onBOMessage(String strMsg, long nUniqueIDWhoSend) {
        // Text and sender id are bundled into one BroadMessage so observers receive them together.
        onBOMessage.setValue(new BroadMessage(strMsg, nUniqueIDWhoSend));
    }

    /**
     * The request results from here through onInMainSessionStateChanged reach this model but post
     * nothing.
     */
    @Override
    public void onBroadcastMessageToBO(long nReqID, boolean bOK) {
    }

    @Override
    public void onApplyBuild(long nReqID, boolean bOK) {
    }

    @Override
    public void onApplyDraftConfig(long nReqID, boolean bOK) {
    }

    @Override
    public void onBroadcastMessage(long nReqID, boolean bOK) {
    }

    @Override
    public void onSetRoomUserLimits(long nReqID, boolean bOK) {
    }

    @Override
    public void onCreateBO(long nReqID, boolean bOK) {
    }

    @Override
    public void onMoveUserToMainSession(long nReqID, boolean bOK) {
    }

    @Override
    public void onRemoveBO(long nReqID, boolean bOK) {
    }

    @Override
    public void onRenameBO(long nReqID, boolean bOK) {
    }

    @Override
    public void onClearAll(long nReqID, boolean bOK) {
    }

    @Override
    public void onMoveUserToBO(long nReqID, boolean bOK) {
    }

    @Override
    public void onInMainSessionStateChanged(byte[] notifyBODataBytes) {
    }

    @Override
    public void onRecvJoinBONotify(long nRoomID, long nSponsorUniqueID) {
        // Room id and sponsor id arrive as one JoinOrLeaveData per event, with a fresh object each
        // time.
        onRecvJoinBONotify.setValue(new JoinOrLeaveData(nRoomID, nSponsorUniqueID));
    }

    @Override
    public void onRecvLeaveBONotify(long nRoomID, long nSponsorUniqueID) {
        onRecvLeaveBONotify.setValue(new JoinOrLeaveData(nRoomID, nSponsorUniqueID));
    }

    @Override
    public void onRecvHelpRequest(long nRoomID, long nInitiatorID, String strScreenName) {
        // Help requests from the sink take the same path as handleRoomEvent calls from other code,
        // so onRecvHelpRequest observers see one record shape for both.
        handleRoomEvent(nRoomID, nInitiatorID, strScreenName);
    }
}
