/*
 * Receives conference callbacks from native code and fans them out to the app. Native code calls
 * the protected On* methods, and each runs its private Impl inside a catch of Throwable, passing
 * any failure to the thread's default uncaught exception handler so no exception escapes back into
 * the native caller. The Impl methods parse protobuf byte payloads where needed and update
 * SipConferenceManager first (merge result, participant cache, list changes, action result). They
 * then call every registered ConferenceEventListener. One shared instance comes from getInstance;
 * its native handler is created through init and freed by nativeUninit, and
 * ISIPConferenceControllerAPI attaches and detaches it.
 */
package us.zoom.zphone.zpbx.conference;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ISIPBaseListenerUI;
import us.zoom.zphone.server.SipCallItem;

/**
 * SIP conference UI callback
 */
public class ISIPConferenceEventSinkUI extends ISIPBaseListenerUI {

    /**
     * Listeners are stored as ZmMarker and cast back on dispatch, so anything registered on this
     * sink must implement this interface or dispatch throws ClassCastException.
     */
    public interface ConferenceEventListener extends ZmMarker {
        void onPListChanges(PhoneProtos.PListChangesProto changesProto);
        void onParticipantAdded(MergeCallParamBean paramBean, int error);
        void onParticipantRemoved(String callId, String id, int error);
        void onFullPListReplaced(String callId, List<PhoneProtos.ConferenceParticipantProto> pList);
        void onActionResult(PhoneProtos.ConferenceActionResProto resProto);
        void onConferenceInited(String callId, int result);
    }

    /**
     * Empty implementations of every callback, so a subclass overrides only the events it needs.
     */
    public static class ConferenceEventAdapter implements ConferenceEventListener {
        @Override
        public void onPListChanges(PhoneProtos.PListChangesProto changesProto) {}

        @Override
        public void onParticipantAdded(MergeCallParamBean paramBean, int error) {}

        @Override
        public void onParticipantRemoved(String callId, String id, int error) {}

        @Override
        public void onFullPListReplaced(String callId, List<PhoneProtos.ConferenceParticipantProto> pList) {}

        @Override
        public void onActionResult(PhoneProtos.ConferenceActionResProto resProto) {}

        @Override
        public void onConferenceInited(String callId, int result) {}
    }

    private static final String TAG = "ISIPConferenceEventSinkUI";

    /**
     * Created lazily under the class lock in getInstance and never cleared.
     */
    private static ISIPConferenceEventSinkUI instance;

    private void OnConferenceInitedImpl(String callId, int result) {
        Logger2.info(TAG, "OnConferenceInitedImpl begin , %s, %d", callId, result);
        ZmMarker[] listenerList = getMListenerList().getAll();
        // The manager sees the merge result before any listener does, so listeners that query it
        // get the updated state.
        SipConferenceManager.getInstance().handleMergeResult(callId, result);
        if (listenerList != null) {
            for (ZmMarker listener : listenerList) {
                ((ConferenceEventListener) listener).onConferenceInited(callId, result);
            }
        }
        Logger2.info(TAG, "OnConferenceInitedImpl end");
    }

    private void OnNotifyFullPListReplacedImpl(String callId) {
        Logger2.info(TAG, "OnNotifyFullPListReplacedImpl begin , %s", callId);
        // The callback carries only the call id, and the list itself is read back from the call's
        // ConferenceNode. The event is dropped if the call, its node or a non-empty list is
        // missing, so listeners never get an empty replacement.
        SipCallItem sipCallItem = CmmSIPCallManager.getInstance().getCallItemById(callId);
        if (sipCallItem == null) {
            return;
        }
        ConferenceNode bean = sipCallItem.getConferenceNode();
        if (bean == null) {
            return;
        }
        List<PhoneProtos.ConferenceParticipantProto> pListInfo = bean.getPList();
        if (pListInfo == null || pListInfo.isEmpty()) {
            return;
        }
        Logger2.info(TAG, "OnNotifyFullPListReplacedImpl pListInfo , %s", pListInfo.toString());
        // Caching happens before notifying, so listeners that read the manager's cache see the new
        // list.
        SipConferenceManager.getInstance().cacheParticipants(callId, pListInfo);
        ZmMarker[] listenerList = getMListenerList().getAll();
        if (listenerList != null) {
            for (ZmMarker listener : listenerList) {
                ((ConferenceEventListener) listener).onFullPListReplaced(callId, pListInfo);
            }
        }

        Logger2.info(TAG, "OnNotifyFullPListReplacedImpl end");
    }

    private void OnNotifyPListUpdatesImpl(byte[] pListChange) {
        Logger2.info(TAG, "OnNotifyPListUpdates2Impl begin");
        // Empty payloads return at once, and unparsable ones are logged and dropped; only a parsed
        // change set reaches the manager and listeners.
        if (pListChange == null || pListChange.length == 0) {
            return;
        }
        PhoneProtos.PListChangesProto changesProto = null;
        try {
            changesProto = PhoneProtos.PListChangesProto.parseFrom(pListChange);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "OnNotifyPListUpdates2Impl error");
        }
        if (changesProto == null) {
            return;
        }
        Logger2.info(TAG, "OnNotifyPListUpdates2Impl , %s", changesProto.toString());
        SipConferenceManager.getInstance().onParticipantListChanged(changesProto);
        ZmMarker[] listenerList = getMListenerList().getAll();
        for (ZmMarker listener : listenerList) {
            ((ConferenceEventListener) listener).onPListChanges(changesProto);
        }
        Logger2.info(TAG, "OnNotifyPListUpdates2Impl end");
    }

    private void OnParticipantActionResultImpl(byte[] actionRes) {
        Logger2.info(TAG, "OnParticipantActionResultImpl begin");
        if (actionRes == null || actionRes.length == 0) {
            return;
        }
        PhoneProtos.ConferenceActionResProto actionResProto = null;
        try {
            actionResProto = PhoneProtos.ConferenceActionResProto.parseFrom(actionRes);
        } catch (Exception e) {
            Logger2.error(TAG, e, "OnParticipantActionResultImpl error");
        }
        if (actionResProto == null) {
            return;
        }
        Logger2.info(TAG, "OnParticipantActionResultImpl , %s", actionResProto.toString());
        ZmMarker[] listenerList = getMListenerList().getAll();
        // As in the other handlers, the manager is updated before the listeners are told.
        SipConferenceManager.getInstance().onActionResult(actionResProto);
        for (ZmMarker listener : listenerList) {
            ((ConferenceEventListener) listener).onActionResult(actionResProto);
        }
        Logger2.info(TAG, "OnParticipantActionResultImpl end");
    }

    private void OnParticipantAddedImpl(byte[] data, int result) {
        Logger2.info(TAG, "OnParticipantAddedImpl begin ,%d", result);
        if (data == null || data.length == 0) {
            return;
        }
        PhoneProtos.MergeCallParamProto mergeCallParamProto = null;
        try {
            // A parse failure is logged at info level and the event is dropped; the result code is
            // forwarded unchanged alongside the converted bean.
            mergeCallParamProto = PhoneProtos.MergeCallParamProto.parseFrom(data);
        } catch (Exception e) {
            Logger2.info(TAG, "OnParticipantAddedImpl parseFrom Exception");
        }
        if (mergeCallParamProto == null) {
            return;
        }
        Logger2.info(TAG, "OnParticipantAddedImpl begin ,%s", mergeCallParamProto.toString());
        MergeCallParamBean mergeCallParamBean = MergeCallParamMappingKt.toBean(mergeCallParamProto);
        ZmMarker[] listenerList = getMListenerList().getAll();
        if (listenerList != null) {
            for (ZmMarker listener : listenerList) {
                ((ConferenceEventListener) listener).onParticipantAdded(mergeCallParamBean, result);
            }
        }
        Logger2.info(TAG, "OnParticipantAddedImpl end");
    }

    /**
     * Unlike the other handlers, this one updates no manager state and only forwards the call id,
     * removed id and result code.
     */
    private void OnParticipantRemovedImpl(String callId, String id, int result) {
        Logger2.info(TAG, "OnParticipantRemovedImpl begin , %s, %s, %d", callId, id, result);
        ZmMarker[] listenerList = getMListenerList().getAll();
        if (listenerList != null) {
            for (ZmMarker listener : listenerList) {
                ((ConferenceEventListener) listener).onParticipantRemoved(callId, id, result);
            }
        }
        Logger2.info(TAG, "OnParticipantAddedImpl end");
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized ISIPConferenceEventSinkUI getInstance() {
        if (instance == null) {
            instance = new ISIPConferenceEventSinkUI();
        }
        return instance;
    }

    /**
     * Entry point for native code; the arguments are the call id and the init result, passed on to
     * OnConferenceInitedImpl.
     */
    protected void OnConferenceInited(String s, int i) {
        try {
            OnConferenceInitedImpl(s, i);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }

    /**
     * Entry point whose only argument is the call id; the participant list is fetched inside the
     * handler.
     */
    protected void OnNotifyFullPListReplaced(String s) {
        try {
            OnNotifyFullPListReplacedImpl(s);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }

    protected void OnNotifyPListUpdates(byte[] data) {
        try {
            OnNotifyPListUpdatesImpl(data);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }

    protected void OnParticipantActionResult(byte[] data) {
        try {
            OnParticipantActionResultImpl(data);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }

    /**
     * Receives serialized MergeCallParamProto bytes and the native result code.
     */
    protected void OnParticipantAdded(byte[] data, int i) {
        try {
            OnParticipantAddedImpl(data, i);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }

    protected void OnParticipantRemoved(String callId, String id, int i) {
        try {
            OnParticipantRemovedImpl(callId, id, i);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }

    /**
     * Returns the handler value created by native code; registerListener treats a zero from init
     * as failure.
     */
    @Override
    public long nativeInit() {
        return nativeInitImpl();
    }

    @Override
    public void nativeUninit() {
        // Frees the native handler only if one exists, then stores 0 so the freed value is not
        // handed to native code again.
        if (initialized()) {
            nativeUninitImpl(getMNativeHandler());
            setMNativeHandler(0l);
        }
    }

    private native long nativeInitImpl();

    private native void nativeUninitImpl(long nativeHandler);
}
