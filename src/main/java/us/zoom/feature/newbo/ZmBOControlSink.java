/*
 * Fans out breakout-room control callbacks to every registered IBOControlListener. Each public
 * method of the single instance mirrors one interface method and calls it on each listener in
 * registration order. The list is a CopyOnWriteArrayList, so each dispatch walks the list as it
 * stood when the loop began. Listeners added or removed during a callback take effect from the
 * next event. Only the main-session state change goes further, also being posted to
 * ModuleListenerRegistry. ZmNewBOViewModel is one listener: it joins in onCreate and leaves on
 * destroy or clear.
 */
package us.zoom.feature.newbo;

import com.belrozo.videobox.conference.service.ModuleListenerRegistry;

import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.module.ZmModules;

/** Breakout-room control events of the meeting, handed to the registered listeners in arrival order. */
public class ZmBOControlSink {

    /**
     * Several callbacks carry serialized data as byte arrays that the sink never reads. Receivers
     * decode them, as ZmNewBOViewModel does for room updates.
     */
    public interface IBOControlListener {
        void onStop(boolean bOK);

        void onStart(boolean bOK);

        void onBOConfigsChanged(byte[] oldConfigsBytes, byte[] newConfigsBytes);

        void onControlChanged(boolean bHasHostRight, boolean bHasCtrlRight, boolean bCanCtrl);

        void onReachParticipantLimits(boolean bReach);

        void onBOListReady();

        void onBORoomAttrUpdate(byte[] roomBytes);

        void onBOUserUpdate(byte[] updateInfoBytes);

        void onBORoomUpdate(byte[] addBytes, byte[] modifyBytes, byte[] removeBytes);

        void onBOStatusChanged(int oldStatus, int newStatus);

        void onBOMessage(String strMsg, long nUniqueIDWhoSend);

        /**
         * The callbacks from here through onMoveUserToBO carry a request id and a success flag.
         * The sink passes both through untouched, so matching a result to its request is up to the
         * listener.
         */
        void onBroadcastMessageToBO(long nReqID, boolean bOK);

        void onApplyBuild(long nReqID, boolean bOK);

        void onApplyDraftConfig(long nReqID, boolean bOK);

        void onBroadcastMessage(long nReqID, boolean bOK);

        void onSetRoomUserLimits(long nReqID, boolean bOK);

        void onCreateBO(long nReqID, boolean bOK);

        void onMoveUserToMainSession(long nReqID, boolean bOK);

        void onRemoveBO(long nReqID, boolean bOK);

        void onRenameBO(long nReqID, boolean bOK);

        void onClearAll(long nReqID, boolean bOK);

        void onMoveUserToBO(long nReqID, boolean bOK);

        void onInMainSessionStateChanged(byte[] notifyBODataBytes);

        void onRecvJoinBONotify(long nRoomID, long nSponsorUniqueID);

        void onRecvLeaveBONotify(long nRoomID, long nSponsorUniqueID);

        void onRecvHelpRequest(long nRoomID, long nInitiatorID, String strScreenName);
    }

    private static final ZmBOControlSink INSTANCE = new ZmBOControlSink();
    /**
     * Copy-on-write lets add and remove run from any thread while a dispatch loop iterates,
     * without locking and without ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<IBOControlListener> mListeners = new CopyOnWriteArrayList<>();

    private ZmBOControlSink() {
    }

    public static ZmBOControlSink getsInstance() {
        return INSTANCE;
    }

    /**
     * A listener already in the list, by equals, is not added again, so a repeated registration
     * does not double its deliveries.
     */
    public void addListener(IBOControlListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * Removing a listener that is not registered does nothing. This lets ZmNewBOViewModel call it
     * from both onDestroy and onCleared.
     */
    public void removeListener(IBOControlListener listener) {
        mListeners.remove(listener);
    }

    /**
     * All dispatch methods share this shape. Arguments are not checked for null. An exception
     * thrown by a listener escapes the loop, so the listeners after it miss that event.
     */
    public void onStop(boolean bOK) {
        for (IBOControlListener l : mListeners) {
            l.onStop(bOK);
        }
    }

    public void onStart(boolean bOK) {
        for (IBOControlListener l : mListeners) {
            l.onStart(bOK);
        }
    }

    public void onBOConfigsChanged(byte[] oldConfigsBytes, byte[] newConfigsBytes) {
        for (IBOControlListener l : mListeners) {
            l.onBOConfigsChanged(oldConfigsBytes, newConfigsBytes);
        }
    }

    public void onControlChanged(boolean bHasHostRight, boolean bHasCtrlRight, boolean bCanCtrl) {
        for (IBOControlListener l : mListeners) {
            l.onControlChanged(bHasHostRight, bHasCtrlRight, bCanCtrl);
        }
    }

    public void onReachParticipantLimits(boolean bReach) {
        for (IBOControlListener l : mListeners) {
            l.onReachParticipantLimits(bReach);
        }
    }

    public void onBOListReady() {
        for (IBOControlListener l : mListeners) {
            l.onBOListReady();
        }
    }

    /**
     * roomBytes may be null here. ZmNewBOViewModel returns early on null and otherwise parses it
     * as one room proto.
     */
    public void onBORoomAttrUpdate(byte[] roomBytes) {
        for (IBOControlListener l : mListeners) {
            l.onBORoomAttrUpdate(roomBytes);
        }
    }

    public void onBOUserUpdate(byte[] updateInfoBytes) {
        for (IBOControlListener l : mListeners) {
            l.onBOUserUpdate(updateInfoBytes);
        }
    }

    /**
     * The three arrays keep a fixed order (added, modified, removed), and ZmNewBOViewModel builds
     * one BORoomUpdate from them.
     */
    public void onBORoomUpdate(byte[] addBytes, byte[] modifyBytes, byte[] removeBytes) {
        for (IBOControlListener l : mListeners) {
            l.onBORoomUpdate(addBytes, modifyBytes, removeBytes);
        }
    }

    /**
     * Both statuses reach the listeners, but ZmNewBOViewModel keeps only newStatus.
     */
    public void onBOStatusChanged(int oldStatus, int newStatus) {
        for (IBOControlListener l : mListeners) {
            l.onBOStatusChanged(oldStatus, newStatus);
        }
    }

    public void onBOMessage(String strMsg, long nUniqueIDWhoSend) {
        for (IBOControlListener l : mListeners) {
            l.onBOMessage(strMsg, nUniqueIDWhoSend);
        }
    }

    public void onBroadcastMessageToBO(long nReqID, boolean bOK) {
        for (IBOControlListener l : mListeners) {
            l.onBroadcastMessageToBO(nReqID, bOK);
        }
    }

    public void onApplyBuild(long nReqID, boolean bOK) {
        for (IBOControlListener l : mListeners) {
            l.onApplyBuild(nReqID, bOK);
        }
    }

    public void onApplyDraftConfig(long nReqID, boolean bOK) {
        for (IBOControlListener l : mListeners) {
            l.onApplyDraftConfig(nReqID, bOK);
        }
    }

    public void onBroadcastMessage(long nReqID, boolean bOK) {
        for (IBOControlListener l : mListeners) {
            l.onBroadcastMessage(nReqID, bOK);
        }
    }

    public void onSetRoomUserLimits(long nReqID, boolean bOK) {
        for (IBOControlListener l : mListeners) {
            l.onSetRoomUserLimits(nReqID, bOK);
        }
    }

    public void onCreateBO(long nReqID, boolean bOK) {
        for (IBOControlListener l : mListeners) {
            l.onCreateBO(nReqID, bOK);
        }
    }

    public void onMoveUserToMainSession(long nReqID, boolean bOK) {
        for (IBOControlListener l : mListeners) {
            l.onMoveUserToMainSession(nReqID, bOK);
        }
    }

    public void onRemoveBO(long nReqID, boolean bOK) {
        for (IBOControlListener l : mListeners) {
            l.onRemoveBO(nReqID, bOK);
        }
    }

    public void onRenameBO(long nReqID, boolean bOK) {
        for (IBOControlListener l : mListeners) {
            l.onRenameBO(nReqID, bOK);
        }
    }

    public void onClearAll(long nReqID, boolean bOK) {
        for (IBOControlListener l : mListeners) {
            l.onClearAll(nReqID, bOK);
        }
    }

    public void onMoveUserToBO(long nReqID, boolean bOK) {
        for (IBOControlListener l : mListeners) {
            l.onMoveUserToBO(nReqID, bOK);
        }
    }

    /**
     * Listeners are called first. The same bytes then go to ModuleListenerRegistry under the BO
     * module's name, so that path gets the event even with no listener registered.
     */
    public void onInMainSessionStateChanged(byte[] notifyBODataBytes) {
        for (IBOControlListener l : mListeners) {
            l.onInMainSessionStateChanged(notifyBODataBytes);
        }
        ModuleListenerRegistry.notifyMessage(ZmModules.MODULE_BO.toString(), notifyBODataBytes);
    }

    public void onRecvJoinBONotify(long nRoomID, long nSponsorUniqueID) {
        for (IBOControlListener l : mListeners) {
            l.onRecvJoinBONotify(nRoomID, nSponsorUniqueID);
        }
    }

    public void onRecvLeaveBONotify(long nRoomID, long nSponsorUniqueID) {
        for (IBOControlListener l : mListeners) {
            l.onRecvLeaveBONotify(nRoomID, nSponsorUniqueID);
        }
    }

    /**
     * ZmNewBOViewModel turns these three values into a help-request record for its live data.
     */
    public void onRecvHelpRequest(long nRoomID, long nInitiatorID, String strScreenName) {
        for (IBOControlListener l : mListeners) {
            l.onRecvHelpRequest(nRoomID, nInitiatorID, strScreenName);
        }
    }
}
