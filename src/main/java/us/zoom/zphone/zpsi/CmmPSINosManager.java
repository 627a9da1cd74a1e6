package us.zoom.zphone.zpsi;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.module.api.IMainService;
import us.zoom.zphone.server.NosCancelSIPCallItem;
import us.zoom.zphone.server.NosSIPCallItem;
import us.zoom.zphone.zpbx.CmmSIPModuleManager;
import us.zoom.zphone.zpsi.server.IPSICallService;
import us.zoom.zphone.zpsi.server.IPSICallServiceListenerUI;

/**
 * Incoming calls pushed for the PSI integrations (Avaya, Mitel): keeps the pushed call until the
 * PSI call service takes it over (its call is generated), is declined or cancelled, and hands the
 * raw push payload to the service.
 */
public class CmmPSINosManager {

    private static final String TAG = "CmmPSINosManager";
    private static final int MAX_ITEMS = 10;

    private static CmmPSINosManager instance;

    private final LinkedHashMap<String, NosSIPCallItem> nosCallItems = new LinkedHashMap<String, NosSIPCallItem>(MAX_ITEMS) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, NosSIPCallItem> eldest) {
            return size() > MAX_ITEMS;
        }
    };
    private final Set<String> processedSids = new HashSet<>();
    private final Set<String> cancelledSids = new HashSet<>();
    private NosSIPCallItem currentItem;
    private String pushPayload;
    private boolean processing;

    private final IPSICallServiceListenerUI.IPSICallServiceListener serviceListener = new IPSICallServiceListenerUI.IPSICallServiceListener() {
        @Override
        public void onAcceptPushCallResult(boolean success, String gsid, String peerName, String peerNumber) {
            Logger2.e(TAG, "onAcceptPushCallResult, success:%b, gsid:%s", success, gsid);
            processing = false;
        }
    };

    private CmmPSINosManager() {}

    public static synchronized CmmPSINosManager getInstance() {
        if (instance == null) {
            instance = new CmmPSINosManager();
        }
        return instance;
    }

    private IPSICallService getPsiCallService() {
        return CmmSIPModuleManager.getInstance().getPsiCallService();
    }

    public void init() {
        IPSICallServiceListenerUI.getInstance().addListener(serviceListener);
    }

    public void unregisterListeners() {
        IPSICallServiceListenerUI.getInstance().removeListener(serviceListener);
    }

    public synchronized void reset() {
        processing = false;
        pushPayload = null;
    }

    public synchronized void clear() {
        nosCallItems.clear();
        processedSids.clear();
        cancelledSids.clear();
        currentItem = null;
    }

    /** The raw Mitel push content, handed to the PSI service with the call. */
    public synchronized void savePushContent(String content) {
        pushPayload = content;
    }

    /** The raw Avaya push body, handed to the PSI service with the call. */
    public synchronized void savePushBody(String body) {
        pushPayload = body;
    }

    private synchronized boolean keepPushCall(NosSIPCallItem item) {
        if (item == null || item.getSid() == null || cancelledSids.contains(item.getSid())
                || processedSids.contains(item.getSid()) || nosCallItems.containsKey(item.getSid())) {
            return false;
        }
        nosCallItems.put(item.getSid(), item);
        currentItem = item;
        return true;
    }

    /** The app is running: the service gets the push and the incoming pop is shown. */
    public void handleIncomingPushCall(NosSIPCallItem item) {
        if (!keepPushCall(item)) {
            Logger2.e(TAG, "handleIncomingPushCall, ignored");
            return;
        }
        processing = true;
        IPSICallService service = getPsiCallService();
        if (service != null) {
            service.notifyReceivedPushCall(pushPayload, false);
        }
        showSipIncomePop();
    }

    /** The app is not initialized yet: the call is kept until the service starts. */
    public boolean handleIncomingPushCallInBG(NosSIPCallItem item) {
        return keepPushCall(item);
    }

    /** A call kept in the background is announced by the incoming call notification. */
    public void onBackgroundCallHandled() {
        NosSIPCallItem item = currentItem;
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (item != null && service != null) {
            item.setRinging(true);
            service.showSipIncomeNotification(ZmBaseApplication.getInstance(), item, true);
        }
    }

    /** The service is up: a call kept in the background is handed to it now. */
    public void onServiceStarted() {
        NosSIPCallItem item = currentItem;
        IPSICallService service = getPsiCallService();
        if (item != null && item.isStatusValid() && !processing && service != null) {
            processing = true;
            service.notifyReceivedPushCall(pushPayload, false);
        }
    }

    public void onSipCallServiceReset() {
        processing = false;
        onServiceStarted();
    }

    /** The service generated the pushed call: the push is done. */
    public synchronized void onNewCallGenerated(String callId, int callType) {
        processing = false;
        if (currentItem != null) {
            currentItem.setRinging(false);
            processedSids.add(currentItem.getSid());
            currentItem = null;
        }
    }

    public synchronized void markCallCanceled(String sid) {
        if (sid != null) {
            cancelledSids.add(sid);
        }
    }

    public synchronized void addProcessedSid(String sid) {
        if (sid != null) {
            processedSids.add(sid);
        }
    }

    public synchronized String findSidByTraceId(String traceId) {
        if (traceId == null) {
            return null;
        }
        for (NosSIPCallItem item : nosCallItems.values()) {
            if (traceId.equals(item.getTraceId())) {
                return item.getSid();
            }
        }
        return null;
    }

    /** The caller hung up before the call was taken. */
    public void cancelNosSIPCall(NosCancelSIPCallItem cancelItem) {
        if (cancelItem == null) {
            return;
        }
        // Mitel cancels carry the sid; Avaya ones the call id looked up by trace id.
        String sid = cancelItem.getSid() != null ? cancelItem.getSid() : cancelItem.getCallId();
        markCallCanceled(sid);
        NosSIPCallItem item = currentItem;
        if (item != null && item.getSid() != null && item.getSid().equals(sid)) {
            cancelCurrentNosCall();
        }
    }

    public void cancelCurrentNosCall() {
        NosSIPCallItem item = currentItem;
        if (item == null) {
            return;
        }
        item.setNosCallStatus(3);
        item.setRinging(false);
        processing = false;
        finishSipIncomePop();
    }

    /** Declines the pushed call at the PSI service. */
    public void releaseCurrentInboundCall() {
        NosSIPCallItem item = currentItem;
        IPSICallService service = getPsiCallService();
        if (item == null || !item.canRelease() || service == null) {
            return;
        }
        service.declinePushCall(item.getSid());
        item.setNosCallStatus(2);
    }

    public void showSipIncomePop() {
        NosSIPCallItem item = currentItem;
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (item == null || service == null) {
            return;
        }
        item.setRinging(true);
        service.showSipIncomeNotification(ZmBaseApplication.getInstance(), item, false);
    }

    public void finishSipIncomePop() {
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null) {
            service.removeSipIncomeNotification();
        }
    }

    public NosSIPCallItem getNosCallItem() {
        return currentItem;
    }

    public synchronized NosSIPCallItem getNosCallItem(String sid) {
        return sid == null ? null : nosCallItems.get(sid);
    }

    public boolean hasNosCall() {
        NosSIPCallItem item = currentItem;
        return item != null && item.isStatusValid();
    }

    public boolean isNosSIPCallRinging() {
        NosSIPCallItem item = currentItem;
        return item != null && item.isRinging();
    }

    public boolean isProcessing() {
        return processing;
    }
}
