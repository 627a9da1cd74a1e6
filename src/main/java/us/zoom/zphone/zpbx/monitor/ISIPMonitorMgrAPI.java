/*
 * Provides the Java side of a native monitor manager addressed by a long handle. Query methods ask
 * native code for serialized bytes and parse them into PhoneProtos messages; empty arrays and
 * parse failures both become null. Command methods such as monitorCall and switchMonitorViaDtmf
 * pass their arguments through and return the native boolean. Event delivery is tied to the
 * singleton ISIPMonitorMgrEventSinkUI, which setMonitorEventSink initialises and registers and
 * releaseEventSink clears and uninitialises. Each wrapper checks for a zero handle before it calls
 * native code.
 */
package us.zoom.zphone.zpbx.monitor;

import android.text.TextUtils;

import com.belrozo.videobox.ptapp.PhoneProtos.CmmMonitorRequestDataProto;
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPAgentStatusItemListProto;
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPAgentStatusItemProto;
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPMonitorAgentListProto;
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPMonitorAgentProto;

import java.util.ArrayList;
import java.util.List;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class ISIPMonitorMgrAPI {

    /**
     * This is the log tag for the parse-failure messages written by the query methods.
     */
    private final static String TAG = "ISIPMonitorMgrAPI";

    /**
     * Set once in the constructor and passed to every native call. When it is 0, each wrapper
     * returns its default instead.
     */
    private long nativeHandle;
    public ISIPMonitorMgrAPI(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public int getAgentCount() {

        if (nativeHandle == 0) {
            return 0;
        }

        return getAgentCountImpl(nativeHandle);
    }

    /**
     * Rejects a null or empty jid before checking the handle, so an empty jid gives 0 even when
     * the handle is valid.
     */
    private int getSubAgentCount(String jid) {

        if (StringUtils.isEmptyOrNull(jid)) {
            return 0;
        }

        if (nativeHandle == 0) {
            return 0;
        }

        return getSubAgentCountImpl(nativeHandle, jid);
    }

    /**
     * The index goes to native code as given. A null or zero-length reply gives null, so an empty
     * message is never returned.
     */
    public CmmSIPMonitorAgentProto getAgentByIndex(int index) {

        if (nativeHandle == 0) {
            return null;
        }

        byte[] array = getAgentByIndexImpl(nativeHandle, index);
        if (array == null || array.length <= 0) {
            return null;
        }

        // The proto stays null if parsing throws, so a malformed reply is logged and then returned
        // as null, the same result as no reply.
        CmmSIPMonitorAgentProto proto = null;
        try {
            proto = CmmSIPMonitorAgentProto.parseFrom(array);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "[getAgentByIndex]exception");
        }

        return proto;
    }

    /**
     * The id is checked with TextUtils.isEmpty, so both null and "" return null before the native
     * lookup.
     */
    public CmmSIPMonitorAgentProto getAgentById(String id) {

        if (TextUtils.isEmpty(id)) {
            return null;
        }

        if (nativeHandle == 0) {
            return null;
        }

        byte[] array = getAgentByIDImpl(nativeHandle, id);
        if (array == null || array.length <= 0) {
            return null;
        }

        CmmSIPMonitorAgentProto proto = null;
        try {
            proto = CmmSIPMonitorAgentProto.parseFrom(array);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "[getAgentByID]exception");
        }

        return proto;
    }

    /**
     * Sends the whole id list in one native call and parses the reply as a single list message. A
     * null or empty list returns null without calling native code.
     */
    public CmmSIPMonitorAgentListProto getAgentByIdList(List<String> idList) {
        if (idList == null || idList.isEmpty()) {
            return null;
        }
        if (nativeHandle == 0) {
            return null;
        }

        byte[] array = getAgentByIDListImpl(nativeHandle, idList);
        if (array == null || array.length <= 0) {
            return null;
        }

        CmmSIPMonitorAgentListProto proto = null;
        try {
            proto = CmmSIPMonitorAgentListProto.parseFrom(array);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "[getAgentByID]exception");
        }

        return proto;
    }

    /**
     * Unlike getAgentByIndex, this method checks the index here. A negative index returns null
     * before native code is called, and so does a null or empty jid.
     */
    private CmmSIPMonitorAgentProto getSubAgentByIndex(String jid, int index) {

        if (StringUtils.isEmptyOrNull(jid)) {
            return null;
        }

        if (index < 0) {
            return null;
        }

        if (nativeHandle == 0) {
            return null;
        }

        byte[] array = getSubAgentByIndexImpl(nativeHandle, jid, index);
        if (array == null || array.length <= 0) {
            return null;
        }

        CmmSIPMonitorAgentProto proto = null;
        try {
            proto = CmmSIPMonitorAgentProto.parseFrom(array);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "[getSubAgentByIndex]exception");
        }

        return proto;
    }

    /**
     * Returns every sub-agent of the given jid as one list message. It uses the same empty-reply
     * and parse-failure handling as the single-agent lookups.
     */
    private CmmSIPMonitorAgentListProto getAllSubAgent(String jid) {

        if (StringUtils.isEmptyOrNull(jid)) {
            return null;
        }

        if (nativeHandle == 0) {
            return null;
        }

        byte[] array = getAllSubAgentImpl(nativeHandle, jid);
        if (array == null || array.length <= 0) {
            return null;
        }

        CmmSIPMonitorAgentListProto proto = null;
        try {
            proto = CmmSIPMonitorAgentListProto.parseFrom(array);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "[getAllSubAgent]exception");
        }

        return proto;
    }

    /**
     * Looks up a single status item by its monitor id. An empty id, a zero handle, an empty reply
     * or a failed parse each give null.
     */
    public CmmSIPAgentStatusItemProto getAgentStatusByMonitorId(String monitorId) {
        if (TextUtils.isEmpty(monitorId)) {
            return null;
        }

        if (nativeHandle == 0) {
            return null;
        }

        byte[] array = getAgentStatusByMonitorIDImpl(nativeHandle, monitorId);
        if (array == null || array.length <= 0) {
            return null;
        }

        CmmSIPAgentStatusItemProto proto = null;
        try {
            proto = CmmSIPAgentStatusItemProto.parseFrom(array);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "[getAgentStatusByMonitorID]exception");
        }

        return proto;
    }

    /**
     * Starts a paged query in native code. The offset and pageSize values are forwarded without
     * checks, and the result is only the native boolean.
     */
    public boolean queryMonitorUserList(boolean  isAllAgent, int offset, int pageSize) {

        if (nativeHandle == 0) {
            return false;
        }

        return queryMonitorUserListImpl(nativeHandle, isAllAgent, offset, pageSize);
    }

    /**
     * Whether the call may be monitored with the given monitor type. A 0 handle gives false.
     */
    public boolean isMonitorAllowed(String callId, int monitorType) {
        if (nativeHandle == 0) {
            return false;
        }
        return isMonitorAllowedImpl(nativeHandle, callId, monitorType);
    }

    /**
     * The agentId is not checked for null or empty here and goes straight to native code. When the
     * handle is 0, the method returns 0.
     */
    public int getIndexByAgentId(String agentId) {
        if (nativeHandle == 0) {
            return 0;
        }

        return getIndexByAgentIDImpl(nativeHandle, agentId);
    }

    public List<AgentMonitorItem> getAgentStatusItems(long subRequestId, String agentId) {

        if (nativeHandle == 0) {
            return null;
        }

        // Status items are fetched by agentId alone; only agentId and the handle are passed to
        // native code.
        byte[] array = getAgentStatusItemByAgentIDImpl(nativeHandle, agentId);
        if (array == null || array.length <= 0) {
            return null;
        }

        CmmSIPAgentStatusItemListProto listProto = null;
        try {
            listProto = CmmSIPAgentStatusItemListProto.parseFrom(array);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "[getAgentStatusItemByAgentID]exception");
            return null;
        }

        List<CmmSIPAgentStatusItemProto> list = listProto.getItemList();

        if (list == null) {
            return null;
        }

        // Wraps each proto in an AgentMonitorItem in the same order it arrives, using a list sized
        // to the exact count. For example, a reply with 3 items gives a 3-element list, and a
        // reply with no items gives an empty list rather than null.
        int count = list.size();
        List<AgentMonitorItem> itemList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            AgentMonitorItem item = new AgentMonitorItem(list.get(i));
            itemList.add(item);
        }

        return itemList;
    }

    public boolean switchMonitorViaDtmf(String monitorId, int switchModel) {
        if (TextUtils.isEmpty(monitorId)) {
            return false;
        }

        if (nativeHandle == 0) {
            return false;
        }

        return swtichMonitorViaDTMFImpl(nativeHandle, monitorId, switchModel);
    }

    /**
     * A null request returns false. Otherwise the proto is serialized with toByteArray and native
     * code receives those bytes, not the Java object.
     */
    public boolean monitorCall(CmmMonitorRequestDataProto requestDataProto) {
        if (requestDataProto == null) {
            return false;
        }

        if (nativeHandle == 0) {
            return false;
        }

        return monitorCallImpl(nativeHandle, requestDataProto.toByteArray());
    }

    /**
     * 监控事件注册的sink
     */
    public void setMonitorEventSink() {
        if (nativeHandle == 0) {
            return;
        }

        // The sink is created lazily. If it is not initialised yet, init is called, and a return
        // value of 0L stops registration, so the native manager is never given a zero sink handle.
        ISIPBaseListenerUI sinkUI = ISIPMonitorMgrEventSinkUI.getInstance();
        if (!sinkUI.initialized()) {
            if (sinkUI.init() == 0L) {
                return;
            }
        }

        // Registration has to come after initialisation because it passes the sink's own native
        // handler to the manager.
        setMonitorEventSinkImpl(nativeHandle, sinkUI.getMNativeHandler());
    }

    /**
     * 取消监控事件注册的sink
     */
    public void releaseEventSink() {
        if (nativeHandle == 0) {
            return;
        }

        // If the sink was never initialised, the method returns without clearing anything in the
        // native manager.
        ISIPMonitorMgrEventSinkUI sinkUI = ISIPMonitorMgrEventSinkUI.getInstance();
        if (!sinkUI.initialized()) {
            return;
        }

        // The manager's sink is cleared first and the sink is uninitialised second, so the manager
        // drops its reference to the sink before the sink's native side is torn down.
        clearMonitorEventSinkImpl(nativeHandle);
        sinkUI.nativeUninit();
    }

    /**
     * Frees the native manager through releaseImpl. A zero handle makes this a no-op.
     */
    public void release() {
        if (nativeHandle == 0) {
            return;
        }

        releaseImpl(nativeHandle);
    }

    private native int getAgentCountImpl(long nativeHandler);
    private native int getSubAgentCountImpl(long nativeHandler, String jid);
    private native byte[] getAgentByIndexImpl(long nativeHandler, int index);
    private native byte[] getAgentByIDImpl(long nativeHandler, String jid);
    private native byte[] getAgentByIDListImpl(long nativeHandler, List<String> idList);
    private native byte[] getSubAgentByIndexImpl(long nativeHandler, String jid, int index);
    private native byte[] getAgentStatusByMonitorIDImpl(long nativeHandler, String monitorId);
    private native boolean queryMonitorUserListImpl(long nativeHandler, boolean isAllAgent, int offset, int pageSize);
    private native int getIndexByAgentIDImpl(long nativeHandler, String jid);
    private native byte[] getAgentStatusItemByAgentIDImpl(long nativeHandler, String jid);
    private native boolean swtichMonitorViaDTMFImpl(long nativeHandler, String monitorId, int switchModel);
    private native boolean monitorCallImpl(long nativeHandler, byte[] requestDataData);
    private native boolean isMonitorAllowedImpl(long nativeHandler, String callId, int monitorType);

    private native void setMonitorEventSinkImpl(long nativeHandler, long nativeSinkHandler);
    private native void clearMonitorEventSinkImpl(long nativeHandler);
    private native void releaseImpl(long nativeHandler);

    private native byte[] getAllSubAgentImpl(long nativeHandler, String jid);

    // Member CmmSipApi calls: a native like its siblings; the arguments are forwarded unchecked
    public boolean queryMonitorInfo(boolean flag, int delay, int invokeReason) {
        if (nativeHandle == 0) {
            return false;
        }
        return queryMonitorInfoImpl(nativeHandle, flag, delay, invokeReason);
    }

    private native boolean queryMonitorInfoImpl(long nativeHandler, boolean flag, int delay, int invokeReason);
}
