/*
 * Receives monitoring events (agent list changes, sub-agent changes, monitored call items, monitor
 * results, endpoints and remote monitor info), turns them into Java objects and fans them out to
 * registered listeners through one lazily created instance. Each event entry method without the
 * Impl suffix wraps its Impl counterpart in a catch-all that hands any Throwable to the default
 * uncaught exception handler. The Impl methods read the listener array, update
 * CmmSIPMonitorManager, SipLineManager or CmmSIPCallManager where relevant, and cast every
 * listener to MonitorListener to call it. Byte-array events are parsed as protobuf messages; for
 * single-item events, empty input or a parse failure means no listener is called. nativeInit and
 * nativeUninit create and release the native peer handle.
 */
package us.zoom.zphone.zpbx.monitor;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ISIPBaseListenerUI;
import us.zoom.zphone.server.SipLineManager;
import us.zoom.zphone.zpbx.CmmSIPEntityBean;
import us.zoom.zphone.zpbx.MonitorEndpoints;
import us.zoom.zphone.zpbx.CmmPbxCBargeEntityBean;

public class ISIPMonitorMgrEventSinkUI extends ISIPBaseListenerUI {
    private static final String TAG = "ISIPMonitorMgrEventSinkUI";

    /**
     * Shared instance created on the first getInstance call; the synchronized accessor keeps two
     * threads from creating two.
     */
    private static ISIPMonitorMgrEventSinkUI instance = null;

    public static synchronized ISIPMonitorMgrEventSinkUI getInstance() {
        if (instance == null) {
            instance = new ISIPMonitorMgrEventSinkUI();
        }
        return instance;
    }

    /**
     * Agent created
     */
    public void OnAgentCreated(List<String> agentId_list) {
        // Any Throwable from the Impl, including a ClassCastException from a listener that does
        // not implement MonitorListener, goes to the default uncaught exception handler instead of
        // propagating to the caller.
        try {
            OnAgentCreatedImpl(agentId_list);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    /**
     * Order matters: the monitor manager and, for a non-empty list, the line manager are updated
     * before listeners run, so listeners observe the new state. A null list is logged as size -1
     * and is still passed to removeAgents and to every listener.
     */
    public void OnAgentCreatedImpl(List<String> agentId_list) {
        Logger2
                .info(TAG,
                        "OnAgentCreatedImpl begin, size:%d",
                        agentId_list == null ? -1 : agentId_list.size());
        ZmMarker[] listeners = getMListenerList().getAll();
        CmmSIPMonitorManager.getInstance().removeAgents(agentId_list);
        if (!CollectionUtils.isEmpty(agentId_list)) {
            // Skipped for a null or empty list, so no line refresh happens when nothing changed.
            SipLineManager.getInstance().onAgentListChanged();
        }
        if (listeners != null) {
            // Each registered listener must be a MonitorListener; any other ZmMarker throws on the
            // cast and ends delivery to the rest.
            for (ZmMarker l : listeners) {
                ((MonitorListener) l).onAgentCreated(agentId_list);
            }
        }
        Logger2.info(TAG, "OnAgentCreatedImpl end");
    }


    public void OnAgentDeleted(List<String> agentId_list) {
        try {
            OnAgentDeletedImpl(agentId_list);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    /**
     * Same order as the created path, but the ids go to archiveAgents; a null list is logged as -1
     * and still reaches listeners.
     */
    public void OnAgentDeletedImpl(List<String> agentId_list) {
        Logger2
                .info(TAG,
                        "OnAgentDeletedImpl begin, size:%d",
                        agentId_list == null ? -1 : agentId_list.size());
        ZmMarker[] listeners = getMListenerList().getAll();
        CmmSIPMonitorManager.getInstance().archiveAgents(agentId_list);
        if (!CollectionUtils.isEmpty(agentId_list)) {
            SipLineManager.getInstance().onAgentListChanged();
        }
        if (listeners != null) {
            for (ZmMarker l : listeners) {
                ((MonitorListener) l).onAgentDeleted(agentId_list);
            }
        }
        Logger2.info(TAG, "OnAgentDeletedImpl end");
    }


    public void OnAgentUpdated(List<String> agent_id_list) {
        try {
            OnAgentUpdatedImpl(agent_id_list);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    /**
     * Refreshes agent status in the monitor manager before notifying listeners; unlike created and
     * deleted events, the line manager is not told.
     */
    public void OnAgentUpdatedImpl(List<String> agent_id_list) {
        Logger2.info(TAG,
                "OnAgentUpdatedImpl begin, size:%d",
                agent_id_list == null ? -1 : agent_id_list.size());
        ZmMarker[] listeners = getMListenerList().getAll();
        CmmSIPMonitorManager.getInstance().updateAgentStatus(agent_id_list);
        if (listeners != null) {
            for (ZmMarker l : listeners) {
                ((MonitorListener) l).onAgentUpdated(agent_id_list);
            }
        }
        Logger2.info(TAG, "OnAgentUpdatedImpl end");
    }

    public void OnSubAgentChange(String ownerAgentId, List<String> create_agents, List<String> update_agents,
            List<String> delete_agents) {
        try {
            OnSubAgentChangeImpl(ownerAgentId, create_agents, update_agents,
                    delete_agents);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    /**
     * Only forwards to listeners; no manager state changes here. Null lists are logged as count 0
     * and a null owner id as an empty string, but listeners receive the original nulls.
     */
    public void OnSubAgentChangeImpl(String ownerAgentId, List<String> create_agents, List<String> update_agents,
            List<String> delete_agents) {
        Logger2.info(TAG,
                "OnSubAgentChangeImpl begin, owner_agent_id:%s, created:%d, updated:%d, deleted:%d",
                ownerAgentId == null ? "" : ownerAgentId, create_agents == null ? 0
                        : create_agents.size(),
                update_agents == null ? 0 : update_agents.size(),
                delete_agents == null ? 0 : delete_agents.size());
        ZmMarker[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (ZmMarker l : listeners) {
                ((MonitorListener) l).onSubAgentChange(ownerAgentId, create_agents, update_agents,
                        delete_agents);
            }
        }
        Logger2.info(TAG, "OnSubAgentChangeImpl end");
    }

    protected void OnMonitorCallItemResult(String monitorId, int result_type, int error) {
        try {
            OnMonitorCallItemResultImpl(monitorId, result_type, error);
        } catch (Throwable e) {
            // Forwards a failure only when a default handler is set; otherwise it is dropped.
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler()
                        .uncaughtException(Thread.currentThread(), e);
            }
        }
    }

    /**
     * The call manager receives monitorId passed through StringUtils.safeString, while listeners
     * receive the raw value, which may be null. The call manager is updated first.
     */
    private void OnMonitorCallItemResultImpl(String monitorId, int result_type, int error) {
        Logger2.info(TAG,
                "OnMonitorCallItemResultImpl begin , %s, %d, %d",
                monitorId, result_type, error);
        CmmSIPCallManager.getInstance()
                .onMonitorCallItemResult(StringUtils.safeString(monitorId), result_type, error);
        ZmMarker[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (ZmMarker l : listeners) {
                ((MonitorListener) l).onMonitorCallItemResult(monitorId, result_type, error);
            }
        }
        Logger2.info(TAG, "OnMonitorCallItemResultImpl end");
    }

    protected void OnCallMonitorEndpointsEvent(String monitor_Id, int monitor_type, byte[] cBargeEntitybytes,
            byte[] monitorEndpointsbytes) {
        try {
            OnCallMonitorEndpointsEventImpl(monitor_Id, monitor_type, cBargeEntitybytes,
                    monitorEndpointsbytes);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    /**
     * Both payloads are parsed in one try block, so a failure on the first leaves the second
     * unparsed and both null; a failure on the second keeps the parsed entity list. The call
     * manager and listeners are still notified in either case, with an empty entity list or a null
     * endpoints bean.
     */
    private void OnCallMonitorEndpointsEventImpl(String monitor_id, int monitor_type, final byte[] cBargeEntitybytes,
            final byte[] monitorEndpointsbytes) {
        Logger2.info(TAG,
                "OnCallMonitorEndpointsEventImpl begin, %s",
                monitor_id);
        PhoneProtos.CmmPbxCBargeEntityProtoList cBargeEntityList = null;
        PhoneProtos.CmmSIPCallMonitorEndpointsProto monitorEndpoints = null;
        try {
            cBargeEntityList = PhoneProtos.CmmPbxCBargeEntityProtoList.parseFrom(cBargeEntitybytes);
            monitorEndpoints = PhoneProtos.CmmSIPCallMonitorEndpointsProto
                    .parseFrom(monitorEndpointsbytes);
        } catch (IOException e) {
            Logger2.info(TAG, "OnCallMonitorEndpointsEventImpl parse data failed!");
        }
        ZmMarker[] listeners = getMListenerList().getAll();
        // Never null: stays empty when the list is missing or holds no usable entries, so
        // receivers can iterate without a null check.
        List<CmmSIPEntityBean> cBargeEntities = new ArrayList<>();
        if (cBargeEntityList != null && cBargeEntityList.getListCount() > 0) {
            for (PhoneProtos.CmmPbxCBargeEntityProto cBargeEntity : cBargeEntityList.getListList()) {
                // Entries without a number are dropped.
                if (cBargeEntity != null && cBargeEntity.hasNumber()) {
                    cBargeEntities.add(new CmmPbxCBargeEntityBean(cBargeEntity));
                }
            }
        }
        MonitorEndpoints monitorEndpointsBean = null;
        if (monitorEndpoints != null) {
            monitorEndpointsBean = new MonitorEndpoints(monitorEndpoints);
        }
        // Called before listeners so the call manager's view is current when they run.
        CmmSIPCallManager.getInstance()
                .onCallMonitorEndpoints(monitor_id, monitor_type, cBargeEntities, monitorEndpointsBean);
        if (listeners != null) {
            for (ZmMarker l : listeners) {
                ((MonitorListener) l).onCallMonitorEndpoints(monitor_id, monitor_type, cBargeEntities,
                        monitorEndpointsBean);
            }
        }
        Logger2.info(TAG, "OnCallMonitorEndpointsEventImpl end");
    }

    public void OnMonitorCallItemTerminated(final byte[] bytes) {
        try {
            OnMonitorCallItemTerminatedImpl(bytes);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    /**
     * Parses only when the listener array is non-null; null or empty bytes return early and skip
     * the end log. A parse error is logged and no listener is called. The parsed proto goes to
     * listeners unchanged, with no manager update in this path.
     */
    public void OnMonitorCallItemTerminatedImpl(final byte[] bytes) {
        Logger2.info(TAG, "OnMonitorCallItemTerminatedImpl begin");
        ZmMarker[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            PhoneProtos.CmmSIPAgentStatusItemProto agentStatusItem = null;
            // Checked after reading listeners but before parsing, so empty input is ignored
            // without a log of its own.
            if (bytes == null || bytes.length <= 0) {
                return;
            }
            try {
                agentStatusItem = PhoneProtos.CmmSIPAgentStatusItemProto
                        .parseFrom(bytes);
                Logger2.info(TAG,
                        "OnMonitorCallItemTerminatedImpl, %s,%s, %d",
                        agentStatusItem.getMonitorId(), agentStatusItem.getAgentId(),
                        agentStatusItem.getBlfStatus());
                for (ZmMarker l : listeners) {
                    ((MonitorListener) l).onMonitorCallItemTerminated(agentStatusItem);
                }
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(TAG, e, "[OnMonitorCallItemTerminated] exception");
            }
        }
        Logger2.info(TAG, "OnMonitorCallItemTerminatedImpl end");
    }

    public void OnMonitorCallItemCreated(final byte[] bytes) {
        try {
            OnMonitorCallItemCreatedImpl(bytes);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    /**
     * Follows the terminated path: early return for null or empty bytes, logging of the parsed
     * fields, then delivery of the proto; a parse error means no listener is called.
     */
    public void OnMonitorCallItemCreatedImpl(final byte[] bytes) {
        Logger2.info(TAG, "OnMonitorCallItemCreatedImpl begin");
        ZmMarker[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            PhoneProtos.CmmSIPAgentStatusItemProto agentStatusItem = null;
            if (bytes == null || bytes.length <= 0) {
                return;
            }
            try {
                agentStatusItem = PhoneProtos.CmmSIPAgentStatusItemProto
                        .parseFrom(bytes);
                Logger2.info(TAG,
                        "OnMonitorCallItemCreatedImpl, %s,%s,%s,%s, %d, %d, %s, %d",
                        agentStatusItem.getMonitorId(), agentStatusItem.getAgentId(),
                        agentStatusItem.getCustomerName(), agentStatusItem.getCustomerNumber(),
                        agentStatusItem.getBlfStatus(), agentStatusItem.getCallBeginTime(),
                        agentStatusItem.getOwnerAgentId(), agentStatusItem.getCallCategory());
                for (ZmMarker l : listeners) {
                    ((MonitorListener) l).onMonitorCallItemCreated(agentStatusItem);
                }
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(TAG, e, "[OnMonitorCallItemCreatedImpl] exception");
            }
        }
        Logger2.info(TAG, "OnMonitorCallItemCreatedImpl end");
    }

    public void OnMonitorCallItemUpdated(final byte[] bytes) {
        try {
            OnMonitorCallItemUpdatedImpl(bytes);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    /**
     * Mirrors the created path for updates, with the same early return on null or empty bytes and
     * the same skip of listeners when parsing fails.
     */
    public void OnMonitorCallItemUpdatedImpl(final byte[] bytes) {
        Logger2.info(TAG, "OnMonitorCallItemUpdatedImpl begin");
        ZmMarker[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            PhoneProtos.CmmSIPAgentStatusItemProto agentStatusItem = null;
            if (bytes == null || bytes.length <= 0) {
                return;
            }
            try {
                agentStatusItem = PhoneProtos.CmmSIPAgentStatusItemProto
                        .parseFrom(bytes);
                Logger2.info(TAG,
                        "[OnMonitorCallItemUpdatedImpl], %s,%s,%s,%s, %d, %d, %s, %d",
                        agentStatusItem.getMonitorId(), agentStatusItem.getAgentId(),
                        agentStatusItem.getCustomerName(), agentStatusItem.getCustomerNumber(),
                        agentStatusItem.getBlfStatus(), agentStatusItem.getCallBeginTime(),
                        agentStatusItem.getOwnerAgentId(), agentStatusItem.getCallCategory());
                for (ZmMarker l : listeners) {
                    ((MonitorListener) l).onMonitorCallItemUpdated(agentStatusItem);
                }
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(TAG, e, "[OnMonitorCallItemUpdatedImpl] exception");
            }
        }
        Logger2.info(TAG, "OnMonitorCallItemUpdatedImpl end");
    }

    protected void OnCallRemoteMonitorEvent(final byte[] bytes) {
        try {
            OnCallRemoteMonitorEventImpl(bytes);
        } catch (Throwable e) {
            // Also reached by parse errors, since the Impl lets InvalidProtocolBufferException
            // propagate; they are forwarded only when a default handler is set.
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler()
                        .uncaughtException(Thread.currentThread(), e);
            }
        }
    }

    /**
     * The call manager's onRemoteMonitorInfo runs only inside the non-null listener branch, so
     * with no listener array it is not told either. Null or empty bytes are logged and return
     * before the end log.
     */
    private void OnCallRemoteMonitorEventImpl(final byte[] bytes) throws InvalidProtocolBufferException {
        Logger2.info(TAG, "OnCallRemoteMonitorEventImpl start");
        PhoneProtos.CmmSIPCallRemoteMonitorInfoProto cmmSipCallRemoteMonitorInfoProto = null;
        ZmMarker[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            if (bytes != null && bytes.length > 0) {
                cmmSipCallRemoteMonitorInfoProto = PhoneProtos.CmmSIPCallRemoteMonitorInfoProto.parseFrom(bytes);
                Logger2.info(TAG, "OnCallRemoteMonitorEventImpl, %s, %d",
                        cmmSipCallRemoteMonitorInfoProto.getCallId(), cmmSipCallRemoteMonitorInfoProto.getMonitorType());
                CmmSIPCallManager.getInstance().onRemoteMonitorInfo(cmmSipCallRemoteMonitorInfoProto);
                for (ZmMarker l : listeners) {
                    ((MonitorListener) l).onCallRemoteMonitor(cmmSipCallRemoteMonitorInfoProto);
                }
            } else {
                Logger2.info(TAG, "OnCallRemoteMonitorEventImpl, byte[] info empty ");
                return;
            }
        }
        Logger2.info(TAG, "OnCallRemoteMonitorEventImpl end");
    }

    @Override
    public long nativeInit() {
        return nativeInitImpl();
    }

    /**
     * Releases the native peer only when initialized, then resets the stored handle to 0.
     */
    @Override
    public void nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(getMNativeHandler());
            setMNativeHandler(0L);
        }
    }

    private native long nativeInitImpl();

    private native void nativeUninitImpl(long nativeHandle);


    /**
     * Callback contract for every object registered in the listener list; each event method above
     * casts registered entries to this type.
     */
    public interface MonitorListener extends ZmMarker {
        /**
         * Each list argument is passed through exactly as the sink received it, so implementations
         * must accept null.
         */
        void onAgentCreated(List<String> agent_id_list);

        void onAgentDeleted(List<String> agent_id_list);

        void onAgentUpdated(List<String> agent_id_list);

        void onSubAgentChange(String owner_agent_id, List<String> create_agents,
                List<String> update_agents, List<String> delete_agents);

        /**
         * Receives the parsed proto itself, the same type AgentMonitorItem's constructor, update
         * and matchesMonitor take.
         */
        void onMonitorCallItemCreated(PhoneProtos.CmmSIPAgentStatusItemProto item);

        void onMonitorCallItemUpdated(PhoneProtos.CmmSIPAgentStatusItemProto item);

        void onMonitorCallItemTerminated(PhoneProtos.CmmSIPAgentStatusItemProto item);

        /**
         * monitorId may be null here, unlike the value the call manager receives.
         */
        void onMonitorCallItemResult(String monitorId, int result_type, int error);

        void onCallRemoteMonitor(PhoneProtos.CmmSIPCallRemoteMonitorInfoProto remoteMonitorInfoProto);

        /**
         * cBargeEntities holds only entries that carried a number; monitorEndpoints is null when
         * its payload did not parse.
         */
        void onCallMonitorEndpoints(String monitor_id, int monitor_type,
                List<CmmSIPEntityBean> cBargeEntities, MonitorEndpoints monitorEndpoints);
    }

    /**
     * No-op implementation of every callback, so a listener can extend it and override only the
     * events it needs.
     */
    public static class MonitorListenerAdapter implements MonitorListener {
        @Override
        public void onAgentCreated(List<String> agent_id_list) {
        }

        @Override
        public void onAgentDeleted(List<String> agent_id_list) {
        }

        @Override
        public void onAgentUpdated(List<String> agent_id_list) {
        }

        @Override
        public void onSubAgentChange(String owner_agent_id, List<String> create_agents,
                List<String> update_agents, List<String> delete_agents) {
        }

        @Override
        public void onMonitorCallItemCreated(PhoneProtos.CmmSIPAgentStatusItemProto item) {
        }

        @Override
        public void onMonitorCallItemUpdated(PhoneProtos.CmmSIPAgentStatusItemProto item) {
        }

        @Override
        public void onMonitorCallItemTerminated(PhoneProtos.CmmSIPAgentStatusItemProto item) {
        }

        @Override
        public void onMonitorCallItemResult(String monitorId, int result_type, int error) {
        }

        @Override
        public void onCallRemoteMonitor(PhoneProtos.CmmSIPCallRemoteMonitorInfoProto remoteMonitorInfoProto) {
        }

        @Override
        public void onCallMonitorEndpoints(String monitor_id, int monitor_type,
                List<CmmSIPEntityBean> cBargeEntities, MonitorEndpoints monitorEndpoints) {
        }
    }
}
