/*
 * Keeps the client-side picture of call monitoring: a rank-ordered table of monitored agents, the
 * sub-agents under each level-two agent, the monitor call items per agent, agents archived by the
 * caller, and the one monitor id this user last started. The event listener applies created,
 * updated and terminated item events and sub-agent changes to those maps, fetching agent details
 * through the PBX module's monitor API. Starting a monitor runs off-hook, conflict and route
 * checks before the API request, and records the id only when the request succeeds. The listener
 * must be registered with addEventListener for the maps to follow server events.
 */
package us.zoom.zphone.zpbx.monitor;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.SipAudioRouteMgrFactory;
import us.zoom.zphone.log.RealTimeLogger;
import us.zoom.zphone.server.CallStateManager;
import us.zoom.zphone.server.CmmSIPCallItemWrapper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.CmmSipApi;
import us.zoom.zphone.server.SipCallItem;
import us.zoom.zphone.server.SipLineManager;
import us.zoom.zphone.zpbx.CmmSIPEntityBean;
import us.zoom.zphone.zpbx.CmmSIPModuleManager;
import us.zoom.zphone.zpbx.MonitorEndpoints;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.CmmPbxCBargeEntityBean;

/**
 * Singleton whose maps are plain, unsynchronized collections, so the listener callbacks and the
 * UI-facing readers are expected to reach it from the same thread.
 */
public class CmmSIPMonitorManager {

    private static final String TAG = "CmmSIPMonitorManager";
    /**
     * Created lazily by getInstance and never reset; clearState empties its maps but keeps the
     * instance.
     */
    private static CmmSIPMonitorManager instance;

    /**
     * Passed as fromNode: any value other than ACTION_FROM_LINE_CALL makes requestMonitor send the
     * id as a monitor id.
     */
    public static final String ACTION_FROM_ORIGINAL = "MONITOR_ACTION_FROM_ORIGINAL";
    /**
     * Passed as fromNode so requestMonitor sends the id as a line call id instead of a monitor id.
     */
    public static final String ACTION_FROM_LINE_CALL = "MONITOR_ACTION_FROM_LINE_CALL";

    private LinkedHashMap<String, MonitorAgent> agentsById = new LinkedHashMap<>(); // 存储所有的monitoragent，按rank去排序
    private LinkedHashMap<String, List<AgentMonitorItem>> monitorItemsByAgent = new LinkedHashMap<>(); // 存储每个Agent下的monitor item
    private LinkedHashMap<String, List<MonitorAgent>> subAgentsByAgent = new LinkedHashMap<>(); // 存储所有的Agent下的subAgent
    /**
     * Filled only by archiveAgents, handed out as the live list by getRemovedAgents, and emptied
     * by clearRemovedAgents or clearState.
     */
    private List<MonitorAgent> removedAgents = new ArrayList<>(); // 已删除的Agent
    /**
     * Set only after a successful startMonitor request; cleared when a terminated event carries
     * the same id, or by clearState.
     */
    private String currentMonitorId;

    private CmmSIPMonitorManager() {}

    public static CmmSIPMonitorManager getInstance() {
        // The lock is the SipLineManager class object, so this creation serializes with any other
        // code locking that class.
        synchronized (SipLineManager.class) {
            if (instance == null) {
                instance = new CmmSIPMonitorManager();
            }

            return instance;
        }
    }

    /**
     * Needed before any server event reaches the maps; without it agentsById and the item lists
     * only change through the direct calls below.
     */
    public void addEventListener() {
        addListener(eventListener);
    }

    public void removeEventListener() {
        removeListener(eventListener);
    }

    /**
     * Registered and unregistered as a single shared instance, so addEventListener and
     * removeEventListener refer to the same object.
     */
    private ISIPMonitorMgrEventSinkUI.MonitorListenerAdapter eventListener = new ISIPMonitorMgrEventSinkUI.MonitorListenerAdapter() {

        @Override
        public void onMonitorCallItemCreated(PhoneProtos.CmmSIPAgentStatusItemProto item) {
            super.onMonitorCallItemCreated(item);
            RealTimeLogger.INSTANCE.log("MONITOR_CALL", "CmmSIPLineManager OnMonitorCallItemCreated");
            AgentMonitorItem monitorItem = new AgentMonitorItem(item);

            // Items are keyed by the proto's agent id; the first event for an agent creates its
            // list holding just this item.
            List<AgentMonitorItem> itemList = monitorItemsByAgent.get(item.getAgentId());
            if (itemList == null) {
                itemList = new ArrayList<>();
                itemList.add(monitorItem);
                monitorItemsByAgent.put(item.getAgentId(), itemList);
                return;
            }
            // Walks a snapshot; a match is updated in place and returns, so an item already known
            // is never added twice by this event.
            List<AgentMonitorItem> copyList = new ArrayList<>(itemList);
            int sizeCopy = copyList.size();
            for (int i = 0; i < sizeCopy; i++) {
                AgentMonitorItem agentMonitorItem = copyList.get(i);
                if (agentMonitorItem.matchesMonitor(item)) {
                    agentMonitorItem.update(item);
                    return;
                }
            }
            // No stored item matched this event, so the new wrapper is appended at the end of the
            // agent's list.
            itemList.add(monitorItem);
        }

        @Override
        public void onMonitorCallItemTerminated(PhoneProtos.CmmSIPAgentStatusItemProto item) {
            super.onMonitorCallItemTerminated(item);
            RealTimeLogger.INSTANCE.log("MONITOR_CALL", "CmmSIPLineManager OnMonitorCallItemTerminated");
            // An agent with no list means nothing to remove, and the current monitor id is then
            // left untouched too.
            java.util.List<AgentMonitorItem> itemList = monitorItemsByAgent.get(item.getAgentId());
            if (itemList == null) {
                return;
            }
            List<AgentMonitorItem> copyList = new ArrayList<>(itemList);
            int listSize = copyList.size();
            for (int i = 0; i < listSize; i++) {
                AgentMonitorItem monitorItem = copyList.get(i);
                // Only the first matching item is removed; the break stops the loop.
                if (monitorItem.matchesMonitor(item)) {
                    itemList.remove(monitorItem);
                    break;
                }
            }
            // Runs after the removal, so a terminated monitor this user started makes
            // hasCurrentMonitor return false.
            clearCurrentMonitorId(item.getMonitorId());
        }

        @Override
        public void onMonitorCallItemUpdated(PhoneProtos.CmmSIPAgentStatusItemProto item) {
            super.onMonitorCallItemUpdated(item);
            RealTimeLogger.INSTANCE.log("MONITOR_CALL", "CmmSIPLineManager OnMonitorCallItemUpdated");
            List<AgentMonitorItem> itemList = monitorItemsByAgent.get(item.getAgentId());
            if (itemList == null) {
                itemList = new ArrayList<AgentMonitorItem>();
                itemList.add(new AgentMonitorItem(item));
                monitorItemsByAgent.put(item.getAgentId(), itemList);
                return;
            }
            // Unlike the created event, every matching item is updated, not just the first, and a
            // new item is appended only when none matched.
            boolean found = false;
            for (AgentMonitorItem monitorItem : itemList) {
                if (monitorItem.matchesMonitor(item)) {
                    monitorItem.update(item);
                    found = true;
                }
            }
            if (!found) {
                itemList.add(new AgentMonitorItem(item));
            }
        }

        @Override
        public void onSubAgentChange(
                String agentId,
                List<String> added,
                List<String> updated,
                List<String> removed
        ) {
            super.onSubAgentChange(agentId, added, updated, removed);
            if (StringUtils.isEmptyOrSpace(agentId)) {
                return;
            }
            RealTimeLogger.INSTANCE.log("MONITOR_CALL", "CmmSIPLineManager OnSubAgentChange");
            // findAgent checks top-level agents first and then every sub-agent list.
            MonitorAgent parentAgent = findAgent(agentId);
            if (parentAgent == null) {
                //添加不存在的父Node
                List<String> parentAgentIds = new ArrayList<>();
                parentAgentIds.add(agentId);
                // removeAgents with this single id drops any stale entries and then refetches it
                // from the API, adding it back through addAgentEntry when the API knows it.
                getInstance().removeAgents(parentAgentIds);
                parentAgent = findAgent(agentId);
            }
            // The API did not return the parent either, so the change is dropped rather than
            // creating sub-agents under an unknown parent.
            if (parentAgent == null) {
                return;
            }
            // Applied in the order added, updated, removed, so an id listed in both added and
            // removed ends up removed.
            if (!CollectionUtils.isEmpty(added)) {
                addSubAgents(agentId, added);
            }
            if (!CollectionUtils.isEmpty(updated)) {
                updateSubAgents(agentId, updated);
            }
            if (!CollectionUtils.isEmpty(removed)) {
                removeSubAgents(agentId, removed);
            }
        }
    };

    /**
     * Returns null whenever the cloud PBX module is absent; every caller treats null as "do
     * nothing" or false.
     */
    private ISIPMonitorMgrAPI getMonitorApi() {
        IPBXModule module = CmmSIPModuleManager.getInstance().getCloudPbxModule();
        if (module == null) {
            return null;
        }
        return module.getSipMonitorMgrAPI();
    }

    /**
     * 开始监听某通电话
     */
    public boolean requestMonitor(String id, int monitorType, @NonNull String fromNode) {
        // Logged at error level, as the other Logger2 calls in this class are.
        Logger2.e(TAG, "[monitorCallApi],%s,%d,%s", id, monitorType, fromNode);
        ISIPMonitorMgrAPI monitorMgrAPI = getMonitorApi();
        if (monitorMgrAPI == null) {
            return false;
        }
        PhoneProtos.CmmMonitorRequestDataProto.Builder requestBuilder =
                PhoneProtos.CmmMonitorRequestDataProto.newBuilder()
                        .setType(monitorType);
        // Only the exact ACTION_FROM_LINE_CALL string selects the line call id field; an empty
        // fromNode sets the monitor id.
        if (TextUtils.equals(fromNode, ACTION_FROM_LINE_CALL)) {
            requestBuilder.setLineCallId(id);
        } else {
            requestBuilder.setMonitorId(id);
        }

        return monitorMgrAPI.monitorCall(requestBuilder.build());
    }

    /**
     * 开始监听某通电话
     */
    public boolean startMonitor(String monitorId, int monitorType, @NonNull String fromNode) {
        // Rejects a null or empty id before any side effect, including the off-hook error and the
        // audio route reset.
        if (StringUtils.isEmptyOrNull(monitorId)) {
            return false;
        }

        // While a phone call is off hook the request is refused, and an error title and a message
        // chosen by monitor type are passed to startCallWithNumbers; type 5 reuses the barge
        // message and type 1 keeps the default listen message.
        if (CmmSIPCallManager.isPhoneCallOffHook()) {
            int messageId = R.string.zm_sip_can_not_listen_call_on_phone_call_256458;
            if (monitorType == 2) {
                messageId = R.string.zm_sip_can_not_whisper_call_on_phone_call_256458;
            } else if (monitorType == 3) {
                messageId = R.string.zm_sip_can_not_barge_call_on_phone_call_256458;
            } else if (monitorType == 4) {
                messageId = R.string.zm_sip_can_not_takeover_call_on_phone_call_256458;
            } else if (monitorType == 5) {
                messageId = R.string.zm_sip_can_not_barge_call_on_phone_call_256458;
            }
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                CmmSIPCallManager.getInstance().startCallWithNumbers(
                        context.getString(R.string.zm_title_error),
                        context.getString(messageId)
                );
            }
            return false;
        }

        // With needToast true a blocked request also shows the busy or already-monitoring toast
        // from checkMonitorConflict.
        if (!getInstance().checkMonitorConflict(monitorId, monitorType, true)) {
            return false;
        }

        // The route is reset only when no PBX call item exists yet for this id, so an existing
        // call keeps its audio route.
        SipCallItem callItem = CmmSipApi.getCallItemByCallIdPbx(monitorId);
        if (callItem == null) {
            SipAudioRouteMgrFactory.getInstance().getAudioRouteMgr().resetRoute();
        }
        boolean result = requestMonitor(monitorId, monitorType, fromNode);
        // The current monitor id is recorded only when the API accepts the request.
        if (result) {
            setCurrentMonitorId(monitorId);
        }
        return result;
    }

    /**
     * 开始监听当前的Call
     */
    public boolean startCurrentCallMonitor(int monitorType) {
        SipCallItem currentCall = CmmSIPCallManager.getInstance().getCurrentCallItem();
        if (currentCall == null) {
            return false;
        }
        String monitorId;
        String fromNode;
        // A present monitor info decides both the id and the fromNode; otherwise the agent monitor
        // item stored for the call is used.
        PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfo = currentCall.getMonitorInfo();
        if (monitorInfo == null) {
            AgentMonitorItem monitorItem = getMonitorItemForCall(currentCall.getCallId());
            if (monitorItem != null) {
                monitorId = monitorItem.getMonitorId();
                // Call categories 3 and 4 are requested by line call id, every other category by
                // monitor id.
                if (monitorItem.getCallCategory() == 3
                        || monitorItem.getCallCategory() == 4) {
                    fromNode = ACTION_FROM_LINE_CALL;
                } else {
                    fromNode = ACTION_FROM_ORIGINAL;
                }
            } else {
                // No monitor id is known, so startMonitor rejects the empty id and returns false.
                monitorId = null;
                fromNode = "";
            }
        } else {
            monitorId = monitorInfo.getMonitorId();
            // Init type 3 selects the line call id path; every other init type uses the monitor
            // id.
            if (monitorInfo.getInitType() == 3) {
                fromNode = ACTION_FROM_LINE_CALL;
            } else {
                fromNode = ACTION_FROM_ORIGINAL;
            }
            if (StringUtils.isEmptyOrNull(monitorId)) {
                // With monitor info but no monitor id, only the API's permission answer is
                // returned and no monitor is started.
                return isMonitorAllowed(currentCall.getCallId(), monitorType);
            }
        }

        return startMonitor(monitorId, monitorType, fromNode);
    }

    /**
     * 更新Agent的状态
     */
    public void updateAgentStatus(@NonNull List<String> agentIds) {
        // The list is re-queried as a whole from the API, and only agents already in agentsById
        // are refreshed; sub-agents are not reached here.
        if (CollectionUtils.isEmpty(agentIds)) {
            return;
        }
        PhoneProtos.CmmSIPMonitorAgentListProto agentData = fetchAgentList(agentIds);
        if (agentData == null) {
            return;
        }
        //更新界面信息
        int agentsCount = agentData.getAgentCount();
        for (int i = 0; i < agentsCount; i++) {
            PhoneProtos.CmmSIPMonitorAgentProto agent = agentData.getAgent(i);
            String agentId = agent.getId();
            MonitorAgent monitorAgent = agentsById.get(agentId);
            if (monitorAgent != null) {
                monitorAgent.update(agent);
            }
        }
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this manager's state.
     */
    public List<AgentMonitorItem> getMonitorItems(@NonNull String agentId) {
        if (StringUtils.isEmptyOrNull(agentId)) {
            return null;
        }
        return monitorItemsByAgent.get(agentId);
    }

    /**
     * With no owner id the live stored list comes back; with an owner id a new filtered list is
     * built, or null when the agent has no items.
     */
    public List<AgentMonitorItem> getMonitorItemsForAgent(@NonNull String agentId, String ownerId) {
        if (StringUtils.isEmptyOrNull(agentId)) {
            return null;
        }

        if (StringUtils.isEmptyOrNull(ownerId)) {
            return getMonitorItems(agentId);
        }

        List<AgentMonitorItem> itemList = monitorItemsByAgent.get(agentId);
        if (CollectionUtils.isEmpty(itemList)) {
            return null;
        }

        List<AgentMonitorItem> filteredList = new ArrayList<>();
        for (AgentMonitorItem item : itemList) {
            if (StringUtils.isSameString(ownerId, item.getOwnerAgentId())) {
                filteredList.add(item);
            }
        }
        return filteredList;
    }

    /**
     * With no item id this only tests that the agent has items; with one, the id is compared
     * against each item's owner agent id.
     */
    public boolean hasMonitorItem(@NonNull String agentId, @Nullable String monitorItemId) {
        if (StringUtils.isEmptyOrNull(agentId)) {
            return false;
        }

        if (StringUtils.isEmptyOrNull(monitorItemId)) {
            List<AgentMonitorItem> items = getMonitorItems(agentId);
            return !CollectionUtils.isEmpty(items);
        }
        List<AgentMonitorItem> items = monitorItemsByAgent.get(agentId);
        if (CollectionUtils.isEmpty(items)) {
            return false;
        }
        for (AgentMonitorItem item : items) {
            if (StringUtils.isSameString(monitorItemId, item.getOwnerAgentId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns -1 for an empty id or an id not held, and -2 when no agents are held; the index
     * follows the rank order kept by addAgent.
     */
    public int getAgentIndex(String agentId) {
        if (StringUtils.isEmptyOrNull(agentId)) {
            return -1;
        }
        if (agentsById.isEmpty()) {
            return -2;
        }

        List<String> agentIdList = new ArrayList<>(agentsById.keySet());
        return agentIdList.indexOf(agentId);
    }

    /**
     * Returns -1 for an empty id or a sub-agent not found, and -2 when the parent has no
     * sub-agents; the index is the position in the parent's list.
     */
    public int getSubAgentIndex(String agentId, String subAgentId) {
        if (StringUtils.isEmptyOrNull(agentId)) {
            return -1;
        }
        if (StringUtils.isEmptyOrNull(subAgentId)) {
            return -1;
        }

        if (subAgentsByAgent.isEmpty()) {
            return -2;
        }

        List<MonitorAgent> subAgentList = subAgentsByAgent.get(agentId);
        if (CollectionUtils.isEmpty(subAgentList)) {
            return -2;
        }

        for (int i = 0; i < subAgentList.size(); i++) {
            MonitorAgent monitorAgent = subAgentList.get(i);
            String subId = monitorAgent.getAgentId();
            if (StringUtils.isSameString(subAgentId, subId)) {
                return i;
            }
        }

        return -1;
    }

    public MonitorAgent getAgent(String agentId) {
        if (StringUtils.isEmptyOrNull(agentId)) {
            return null;
        }
        return agentsById.get(agentId);
    }

    /**
     * Rejects whitespace-only ids as well, unlike getAgent, and returns the live list.
     */
    public List<MonitorAgent> getSubAgents(String agentId) {
        if (StringUtils.isEmptyOrSpace(agentId)) {
            return null;
        }
        return subAgentsByAgent.get(agentId);
    }

    /**
     * A new list in rank order, so callers may change it without touching agentsById.
     */
    public List<MonitorAgent> getAllAgents() {
        return new ArrayList<>(agentsById.values());
    }

    public void clearRemovedAgents() {
        removedAgents.clear();
    }

    /**
     * The live list is returned; it grows with each archiveAgents call until clearRemovedAgents
     * runs.
     */
    public List<MonitorAgent> getRemovedAgents() {
        return removedAgents;
    }

    /**
     * Keeps agentsById ordered by ascending level rank; an agent whose rank equals an existing one
     * goes after it because the test is strict less-than.
     */
    private void addAgent(@NonNull MonitorAgent agent) {
        String agentId = agent.getAgentId();
        if (StringUtils.isEmptyOrSpace(agentId)) {
            return;
        }
        // A re-put into a LinkedHashMap keeps the key's old position, so an existing agent is
        // replaced in place without reordering.
        if (agentsById.isEmpty() || agentsById.containsKey(agentId)) {
            //Map为空或已包含该Agent时直接放入Map
            agentsById.put(agentId, agent);
            return;
        }
        // The map is rebuilt from a snapshot of its values; agents with a blank id are skipped and
        // so dropped from the rebuilt map.
        ArrayList<MonitorAgent> agentList = new ArrayList<>(agentsById.values());
        int rank = agent.getLevelRank();
        agentsById.clear();
        boolean hasAdd = false;
        for (int i = 0; i < agentList.size(); i++) {
            MonitorAgent currentAgent = agentList.get(i);
            String currentAgentId = currentAgent.getAgentId();
            if (StringUtils.isEmptyOrSpace(currentAgentId)) {
                continue;
            }
            int currentRank = currentAgent.getLevelRank();
            // Example: held ranks A=1, B=3, new C=2: at i=1 C is put before B, inserted into the
            // list at 1, and i is bumped to 2 so the loop still puts B next; the result order is
            // A, C, B.
            if (!hasAdd && rank < currentRank) {
                agentsById.put(agentId, agent);
                agentList.add(i , agent);
                i++;
                hasAdd = true;
            }
            agentsById.put(currentAgentId, currentAgent);
        }
        // The new rank is not lower than any held rank, so the agent goes last.
        if (!hasAdd) {
            agentsById.put(agentId, agent);
        }
    }

    /**
     * Puts the agent in the ordered table and makes sure the matching container exists: a
     * sub-agent list for level-two agents, a monitor item list for the rest, leaving any existing
     * list as is.
     */
    private void addAgentEntry(@NonNull MonitorAgent agent) {
        String agentId = agent.getAgentId();
        if (StringUtils.isEmptyOrSpace(agentId)) {
            return;
        }

        addAgent(agent);

        if (agent.isLevelTwo()) {
            if (!subAgentsByAgent.containsKey(agentId)) {
                subAgentsByAgent.put(agentId, new ArrayList<>());
            }
        } else {
            if (!monitorItemsByAgent.containsKey(agentId)) {
                monitorItemsByAgent.put(agentId, new ArrayList<>());
            }
        }
    }

    /**
     * Acts as a refresh: all three maps lose these ids, then the ids the API still returns are
     * re-added, so only ids the API no longer knows stay removed; removedAgents is not touched.
     */
    public void removeAgents(@NonNull List<String> agentIds) {
        if (CollectionUtils.isEmpty(agentIds)) {
            return;
        }
        for (String agentId : agentIds) {
            monitorItemsByAgent.remove(agentId);
            agentsById.remove(agentId);
            subAgentsByAgent.remove(agentId);
        }
        PhoneProtos.CmmSIPMonitorAgentListProto agentData = fetchAgentList(agentIds);
        if (agentData == null) {
            return;
        }

        //更新界面信息
        int agentsCount = agentData.getAgentCount();
        for (int i = 0; i < agentsCount; i++) {
            PhoneProtos.CmmSIPMonitorAgentProto agent = agentData.getAgent(i);
            addAgentEntry(new MonitorAgent(agent));
        }
    }

    @Nullable
    private PhoneProtos.CmmSIPMonitorAgentListProto fetchAgentList(@NonNull List<String> agentNodes) {
        // Guards null even though the parameter is marked non-null, so a null list from a caller
        // returns null instead of throwing.
        if (agentNodes == null || agentNodes.isEmpty()) {
            return null;
        }

        ISIPMonitorMgrAPI monitorMgrAPI = getMonitorApi();
        if (monitorMgrAPI == null) {
            return null;
        }
        return monitorMgrAPI.getAgentByIdList(agentNodes);
    }

    /**
     * Asks the monitor API to set its event sink; without the module this silently does nothing.
     */
    public void refreshMonitors() {
        ISIPMonitorMgrAPI monitorMgrAPI = getMonitorApi();
        if (monitorMgrAPI == null) {
            return;
        }
        monitorMgrAPI.setMonitorEventSink();
    }

    public void stopMonitorCalls() {
        ISIPMonitorMgrAPI monitorMgrAPI = getMonitorApi();
        if (monitorMgrAPI == null) {
            return;
        }
        monitorMgrAPI.releaseEventSink();
    }

    /**
     * Releases the event sink before releasing the monitor API itself; the local maps are left as
     * they are, so clearState is a separate step.
     */
    public void stopAllMonitoring() {
        stopMonitorCalls();
        ISIPMonitorMgrAPI monitorMgrAPI = getMonitorApi();
        if (monitorMgrAPI == null) {
            return;
        }
        monitorMgrAPI.release();
    }

    /**
     * Empties every map and the archived list and forgets the current monitor id; the event
     * listener stays registered.
     */
    public void clearState() {
        agentsById.clear();
        monitorItemsByAgent.clear();
        subAgentsByAgent.clear();
        removedAgents.clear();
        currentMonitorId = null;
    }

    /**
     * Ignores empty ids, so this cannot clear the current id; clearCurrentMonitorId or clearState
     * does that.
     */
    public void setCurrentMonitorId(String monitorId) {
        if (StringUtils.isEmptyOrNull(monitorId)) {
            return;
        }
        currentMonitorId = monitorId;
    }

    public boolean hasCurrentMonitor() {
        return currentMonitorId != null;
    }

    /**
     * Clears only when the given id equals the stored one, so termination of another monitor
     * leaves it in place.
     */
    public void clearCurrentMonitorId(String monitorId) {
        if (StringUtils.isEmptyOrNull(monitorId)) {
            return;
        }
        if (monitorId.equals(currentMonitorId)) {
            currentMonitorId = null;
        }
    }

    /**
     * All four checks must pass: a call state wrapper exists, it is not ended, a call item exists,
     * and its call status is not 0.
     */
    public boolean hasActiveMonitorState(String id) {
        if (id == null) {
            return false;
        }
        CmmSIPCallItemWrapper state = CallStateManager.getInstance().getCallItemWrapper(id);
        if (state == null) {
            return false;
        }
        if (state.isEnded()) {
            return false;
        }
        SipCallItem call = CmmSIPCallManager.getInstance().getCallItemById(id);
        if (call == null) {
            return false;
        }
        return call.getCallStatus() != 0;
    }

    /**
     * A current call in barge type 5 endpoints is excluded even when its monitor info names a
     * monitoring type.
     */
    public boolean canMonitorCurrentCall() {
        SipCallItem currentCall = CmmSIPCallManager.getInstance().getCurrentCallItem();
        boolean isPending = currentCall != null && getInstance().isInBargeType(currentCall.getCallCenterInfo());
        return isInMonitorType(currentCall) && !isPending;
    }

    public boolean hasMonitorInfo(@Nullable SipCallItem sipCallItem) {
        if (sipCallItem == null) {
            return false;
        }
        // Call type 8 counts as having monitor info even without a monitor info proto, which is
        // why callers read getMonitorInfo again and check it for null.
        if (sipCallItem.getCallType() == 8) {
            return true;
        }

        PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfo = sipCallItem.getMonitorInfo();
        return monitorInfo != null;
    }

    /**
     * Searches every agent's list in map order and returns the first item whose monitor id equals
     * this one.
     */
    public AgentMonitorItem getMonitorItemById(@NonNull String monitorId) {
        if (StringUtils.isEmptyOrNull(monitorId)) {
            return null;
        }
        Iterator<List<AgentMonitorItem>> iterator = monitorItemsByAgent.values().iterator();
        while (iterator.hasNext()) {
            for (AgentMonitorItem item : iterator.next()) {
                if (monitorId.equals(item.getMonitorId())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Groups, by each item's agent id, the items whose owner agent id equals the given id and
     * whose BLF status is 3; the result follows agent map order and is empty, not null, when
     * nothing matches.
     */
    public LinkedHashMap<String, List<AgentMonitorItem>> getItemsByMonitorId(@NonNull String monitorId) {
        if (StringUtils.isEmptyOrNull(monitorId)) {
            return null;
        }

        LinkedHashMap<String, List<AgentMonitorItem>> agentItems = new LinkedHashMap<>();
        for (List<AgentMonitorItem> itemList : monitorItemsByAgent.values()) {
            if (CollectionUtils.isEmpty(itemList)) {
                continue;
            }
            for (AgentMonitorItem item : itemList) {
                if (item == null) {
                    continue;
                }
                if (!StringUtils.isSameString(item.getOwnerAgentId(), monitorId)) {
                    continue;
                }
                if (item.getBlfStatus() == 3) {
                    String agentId = item.getAgentId();
                    List<AgentMonitorItem> entries = agentItems.get(agentId);
                    if (entries == null) {
                        entries = new ArrayList<>();
                        agentItems.put(agentId, entries);
                    }
                    entries.add(item);
                }
            }
        }
        return agentItems;
    }

    /**
     * Goes from the call id to its monitor info id and then through getMonitorItemById, so a call
     * without monitor info gives null.
     */
    public AgentMonitorItem getMonitorItemForCall(String callId) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return null;
        }
        SipCallItem sipCallItem = CmmSIPCallManager.getInstance().getCallItemById(callId);
        if (sipCallItem == null) {
            return null;
        }
        PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfo = sipCallItem.getMonitorInfo();
        if (monitorInfo == null) {
            return null;
        }
        String monitorId = monitorInfo.getMonitorId();
        return getMonitorItemById(monitorId);
    }

    /**
     * Walks the call id stack in order and returns the first call whose monitor info carries this
     * monitor id.
     */
    public String getCallSidForMonitor(@NonNull String monitorId) {
        if (StringUtils.isEmptyOrNull(monitorId)) {
            return null;
        }

        for (String callId : CmmSIPCallManager.getInstance().getCallIdStack()) {
            SipCallItem sipCallItem = CmmSIPCallManager.getInstance().getCallItemById(callId);
            if (sipCallItem == null) {
                continue;
            }
            PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfo = sipCallItem.getMonitorInfo();
            if (monitorInfo == null) {
                continue;
            }
            String targetMonitorId = monitorInfo.getMonitorId();
            if (StringUtils.isSameString(targetMonitorId, monitorId)){
                return sipCallItem.getCallId();
            }
        }
        return null;
    }

    /**
     * Uses findAgent, so the item's agent is found whether it is held as a top-level agent or as a
     * sub-agent.
     */
    public MonitorAgent getAgentForItem(String monitorItemId) {
        if (StringUtils.isEmptyOrNull(monitorItemId)) {
            return null;
        }

        AgentMonitorItem monitorItem = getMonitorItemById(monitorItemId);
        if (monitorItem == null) {
            return null;
        }

        return findAgent(monitorItem.getAgentId());
    }

    public boolean isInMonitorType(@Nullable SipCallItem sipCallItem) {
        if (sipCallItem == null) {
            return false;
        }

        // For call type 8 hasMonitorInfo passes without a proto, and the following null check then
        // returns false.
        if (!hasMonitorInfo(sipCallItem)) {
            return false;
        }

        PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfo = sipCallItem.getMonitorInfo();
        if (monitorInfo == null) {
            return false;
        }
        int monitorType = monitorInfo.getMonitorType();
        Logger2.e(TAG, "[isCallInMonitorType]sid:%s,monitorType:%d", sipCallItem.getCallId(), monitorType);
        // Type 4 is not counted here; isTakeoverCall handles it.
        return monitorType == 1
                || monitorType == 3
                || monitorType == 5
                || monitorType == 2;
    }

    /** Someone else monitors this call: it carries remote monitor info. */
    public boolean hasRemoteMonitor(@Nullable String callId) {
        // A null or unknown call id gives no call item, and the result is then false.
        SipCallItem sipCallItem = CmmSIPCallManager.getInstance().getCallItemById(callId);
        PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfo = sipCallItem != null ? sipCallItem.getMonitorInfo() : null;
        return monitorInfo != null && monitorInfo.hasRemoteMonitorInfo();
    }

    /** The monitor info names a monitoring session (types 1, 2, 3 and 5, as isInMonitorType). */
    public boolean isMonitoring(@Nullable PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfo) {
        if (monitorInfo == null) {
            return false;
        }
        int monitorType = monitorInfo.getMonitorType();
        return monitorType == 1 || monitorType == 2 || monitorType == 3 || monitorType == 5;
    }

    public boolean isTakeoverCall(@Nullable SipCallItem sipCallItem) {
        if (sipCallItem == null) {
            return false;
        }
        if (!hasMonitorInfo(sipCallItem)) {
            return false;
        }
        PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfo = sipCallItem.getMonitorInfo();
        if (monitorInfo == null) {
            return false;
        }
        return monitorInfo.getMonitorType() == 4;
    }

    public boolean isCallLineAvailable(@Nullable SipCallItem sipCallItem) {
        if (sipCallItem == null) {
            return false;
        }
        return isInBargeType(sipCallItem.getCallCenterInfo());
    }

    public boolean isMonitorAllowed(@Nullable String callId, int monitorType) {
        if (TextUtils.isEmpty(callId)) {
            return false;
        }
        ISIPMonitorMgrAPI monitorMgrAPI = getMonitorApi();
        if (monitorMgrAPI == null) {
            return false;
        }
        return monitorMgrAPI.isMonitorAllowed(callId, monitorType);
    }

    /**
     * Logs the endpoints at error level before the test; only monitor type 5 counts.
     */
    public boolean isInBargeType(@Nullable MonitorEndpoints endpoints) {
        Logger2.e(TAG, "[isInConfBargeType] endpoints=%s", endpoints);
        if (endpoints == null) {
            return false;
        }
        return endpoints.getMonitorType() == 5;
    }

    public boolean isBargeCall(@Nullable SipCallItem sipCallItem) {
        if (sipCallItem == null) {
            return false;
        }
        MonitorEndpoints monitorEndpoints = sipCallItem.getCallCenterInfo();
        if (monitorEndpoints == null) {
            return false;
        }
        // Requires both barge type 5 and a rolling call on the endpoints.
        return monitorEndpoints.getMonitorType() == 5
                && monitorEndpoints.hasRollingCall();
    }

    public boolean checkMonitorConflict(
            String targetMonitorId,
            int targetMonitorType,
            boolean needToast
    ) {
        // No current call means nothing can conflict, so the request may go ahead.
        SipCallItem sipCallItem = CmmSIPCallManager.getInstance().getCurrentCallItem();
        if (sipCallItem == null) {
            return true;
        }

        // Any active SIP call blocks the request before monitor types are compared.
        if (CmmSIPCallManager.getInstance().hasActiveSipCall()) {
            if (needToast) {
                if (ZmBaseApplication.getAppContext() != null) {
                    CmmSIPCallManager.getInstance().showToast(ZmBaseApplication.getAppContext().getString(R.string.zm_sip_monitor_call_error_busy_148065));
                }
            }
            return false;
        }
        PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfo = sipCallItem.getMonitorInfo();
        // A current call that is neither monitoring nor in barge type 5 does not conflict.
        if (!getInstance().isInMonitorType(sipCallItem) && !isInBargeType(sipCallItem.getCallCenterInfo())) {
            return true;
        }
        if (monitorInfo == null) {
            return true;
        }
        int monitorType = monitorInfo.getMonitorType();
        String monitorId = monitorInfo.getMonitorId();
        // A current monitor on a different monitor id does not conflict.
        if (!StringUtils.isSameString(targetMonitorId, monitorId)) {
            return true;
        }
        // The same monitor may only move to a higher type: current 2 with target 3 passes, while
        // target 1 or 2 is refused and the toast names the type already in effect.
        if (targetMonitorType <= monitorType) {
            if (needToast) {
                showMonitorTypeError(monitorType);
            }
            return false;
        }

        return true;
    }

    public String getBargeName(@Nullable SipCallItem sipCallItem) {
        if (sipCallItem == null) {
            return "";
        }
        MonitorEndpoints endpoints = sipCallItem.getCallCenterInfo();
        if (endpoints == null) {
            return "";
        }
        // Returns the display name of the first barge entity whose rolling call is dialing, or an
        // empty string when none is.
        for (CmmSIPEntityBean entity : endpoints.getMonitors()) {
            if (!(entity instanceof CmmPbxCBargeEntityBean)) {
                continue;
            }
            CmmPbxCBargeEntityBean bargeEntity = (CmmPbxCBargeEntityBean) entity;
            if (bargeEntity.getRollingCallDialing()) {
                return bargeEntity.getDisplayName();
            }
        }
        return "";
    }

    private void showMonitorTypeError(
            int newMonitorType
    ) {
        // Stays 0 for type 4 and any unlisted type, and then no toast is shown.
        int errorMessageResourceId = 0;
        if (newMonitorType == 1) {
            errorMessageResourceId = R.string.zm_sip_already_listen_148065;
        } else if (newMonitorType == 2) {
            errorMessageResourceId = R.string.zm_sip_already_whisper_148065;
        } else if (newMonitorType == 3
                || newMonitorType == 5) {
            errorMessageResourceId = R.string.zm_sip_already_barge_148065;
        }
        if (errorMessageResourceId == 0) {
            return;
        }
        // Without an application context there is no string to load, so no toast is shown.
        if (ZmBaseApplication.getAppContext() == null) {
            return;
        }
        CmmSIPCallManager.getInstance().showToast(ZmBaseApplication.getAppContext().getString(errorMessageResourceId));
    }

    /**
     * Looks the call up by call id; the ById variant goes through the PBX lookup instead.
     */
    public boolean isMonitorTypeEnabledForCall(@Nullable String callId, int newMonitorType) {
        SipCallItem sipCallItem = CmmSIPCallManager.getInstance().getCallItemById(callId);
        return isMonitorTypeEnabled(sipCallItem, newMonitorType);
    }

    public boolean isMonitorTypeEnabledById(@Nullable String callId, int newMonitorType) {
        SipCallItem sipCallItem = CmmSipApi.getCallItemByCallIdPbx(callId);
        return isMonitorTypeEnabled(sipCallItem, newMonitorType);
    }

    public boolean isMonitorTypeEnabled(@Nullable SipCallItem sipCallItem, int newMonitorType) {
        // With no call item every target type is allowed.
        if (sipCallItem == null) {
            Logger2.e(TAG, "[isMonitorTypeEnabled],sipCallItem == null,targetMonitorType:%d", newMonitorType);
            return true;
        }

        PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfo = sipCallItem.getMonitorInfo();
        // A call without monitor info is treated as type 1, so only targets above 1 are enabled:
        // target 2 passes, target 1 does not.
        int monitorType = 1;
        if (monitorInfo != null) {
            monitorType = monitorInfo.getMonitorType();
        }
        Logger2.e(TAG, "[isMonitorTypeEnabled],thisMonitorType:%d,targetMonitorType:%d", monitorType, newMonitorType);
        return isLowerMonitorType(monitorType, newMonitorType);
    }

    public boolean isLowerMonitorType(int monitorType, int newMonitorType) {
        // Strict comparison: equal types return false, so a monitor cannot be restarted at the
        // type it already has.
        return monitorType < newMonitorType;
    }

    public void addListener(@NonNull ISIPMonitorMgrEventSinkUI.MonitorListener listener) {
        // Guards null despite the non-null annotation, so a null listener is ignored instead of
        // being forwarded.
        if (listener == null) {
            return;
        }
        ISIPMonitorMgrEventSinkUI.getInstance().addListener(listener);
    }

    public void removeListener(@NonNull ISIPMonitorMgrEventSinkUI.MonitorListener listener) {
        if (listener == null) {
            return;
        }
        ISIPMonitorMgrEventSinkUI.getInstance().removeListener(listener);
    }

    /**
     * Unlike removeAgents, this keeps each dropped top-level agent in removedAgents and refetches
     * nothing; ids found only as sub-agents are not archived.
     */
    public void archiveAgents(@NonNull List<String> agentIds) {
        if (CollectionUtils.isEmpty(agentIds)) {
            return;
        }
        for (String agentId : agentIds) {
            MonitorAgent agent = agentsById.get(agentId);
            if (agent != null) {
                removedAgents.add(agent);
            }
            monitorItemsByAgent.remove(agentId);
            agentsById.remove(agentId);
            subAgentsByAgent.remove(agentId);
        }
    }

    /**
     * 添加子Agent
     */
    private void addSubAgents(@NonNull String parentId, @NonNull List<String> agentNodes) {

        if (CollectionUtils.isEmpty(agentNodes)) {
            return;
        }
        // Agent details are fetched first, so when the API is unavailable no empty sub-agent list
        // is created for the parent.
        PhoneProtos.CmmSIPMonitorAgentListProto agentData = fetchAgentList(agentNodes);
        if (agentData == null) {
            return;
        }

        List<MonitorAgent> subAgentList = subAgentsByAgent.get(parentId);
        if (subAgentList == null) {
            subAgentList = new ArrayList<>();
            subAgentsByAgent.put(parentId, subAgentList);
        }

        int size = agentData.getAgentCount();
        for (int i = 0; i < size; i++) {
            PhoneProtos.CmmSIPMonitorAgentProto agent = agentData.getAgent(i);
            // Each sub-agent gets its own monitor item list, so item events for it are kept under
            // its id.
            if (!monitorItemsByAgent.containsKey(agent.getId())) {
                monitorItemsByAgent.put(agent.getId(), new ArrayList<>());
            }
            // Appended at the end of the parent's list without rank ordering, unlike top-level
            // agents.
            subAgentList.add(new MonitorAgent(agent));
        }
    }

    /**
     * 更新子Agent
     */
    private void updateSubAgents(@NonNull String parentId, @NonNull List<String> agentNodes) {
        if (CollectionUtils.isEmpty(agentNodes)) {
            return;
        }
        List<MonitorAgent> subAgentList = subAgentsByAgent.get(parentId);
        // A parent without sub-agents has nothing to update, so the API is not queried.
        if (CollectionUtils.isEmpty(subAgentList)) {
            return;
        }

        PhoneProtos.CmmSIPMonitorAgentListProto agentData = fetchAgentList(agentNodes);
        if (agentData == null) {
            return;
        }

        int size = agentData.getAgentCount();
        int subSize = subAgentList.size();
        for (int i = 0; i < size; i++) {
            PhoneProtos.CmmSIPMonitorAgentProto agent = agentData.getAgent(i);
            // Every sub-agent with a matching id is updated, not only the first.
            for (int j = 0; j < subSize; j++) {
                MonitorAgent subAgent = subAgentList.get(j);
                if (subAgent.getAgentId() != null && subAgent.getAgentId().equals(agent.getId())) {
                    subAgent.update(agent);
                }
            }
        }
    }

    /**
     * 删除子Agent
     */
    private void removeSubAgents(@NonNull String parentId, @NonNull List<String> agentNodes) {
        if (CollectionUtils.isEmpty(agentNodes)) {
            return;
        }
        int size = agentNodes.size();
        for (int i = 0; i < size; i++) {
            String agentId = agentNodes.get(i);
            // The item list is dropped even when the id is not found among the parent's
            // sub-agents.
            monitorItemsByAgent.remove(agentId);
            List<MonitorAgent> subAgentList = subAgentsByAgent.get(parentId);
            if (subAgentList != null) {
                int subSize = subAgentList.size();
                for (int j = 0; j < subSize; j++) {
                    MonitorAgent monitorAgent = subAgentList.get(j);
                    if (StringUtils.isSameString(agentId, monitorAgent.getAgentId())) {
                        // The break right after removal keeps the loop from reading past the
                        // shortened list with the old size.
                        subAgentList.remove(j);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Top-level agents win: sub-agent lists are searched, in map order, only when the id is not in
     * agentsById.
     */
    public MonitorAgent findAgent(@NonNull String agentId) {
        if (StringUtils.isEmptyOrNull(agentId)) {
            return null;
        }

        MonitorAgent agent = agentsById.get(agentId);
        if (agent == null) {
            for (List<MonitorAgent> childAgentList : subAgentsByAgent.values()) {
                if (childAgentList == null) {
                    continue;
                }
                for (MonitorAgent childAgent : childAgentList) {
                    if (agentId.equals(childAgent.getAgentId())) {
                        return childAgent;
                    }
                }
            }
        }

        return agent;
    }

    // Members the class's own users call (its piece holding them is missing)

    /**
     * Whether the call with this id carries monitor info of the given monitor type.
     */
    /** A call on this line is monitored with this monitor type. */
    public boolean isMonitoringLine(@Nullable String lineId, int monitorType) {
        // Walks every call item, without reference to the call id stack, and returns true at the
        // first call on this line monitored with exactly this type.
        if (StringUtils.isEmptyOrNull(lineId)) {
            return false;
        }
        for (SipCallItem callItem : CmmSIPCallManager.getInstance().getAllCallItemListWithoutCallId()) {
            if (callItem != null && StringUtils.isSameString(lineId, callItem.getLineId())
                    && isMonitoringCall(callItem.getCallId(), monitorType)) {
                return true;
            }
        }
        return false;
    }

    /** The user supervises this agent: monitor items are held for it. */
    public boolean isSupervisor(@Nullable String agentId, @Nullable String keyword) {
        // True for any agent holding an item list, including the empty ones created by
        // addAgentEntry and addSubAgents.
        return agentId != null && monitorItemsByAgent.containsKey(agentId);
    }

    public boolean isMonitoringCall(@Nullable String callId, int monitorType) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return false;
        }
        SipCallItem sipCallItem = CmmSIPCallManager.getInstance().getCallItemById(callId);
        // A call of type 8 without a monitor info proto passes this check and then fails the null
        // test below.
        if (!hasMonitorInfo(sipCallItem)) {
            return false;
        }
        PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfo = sipCallItem.getMonitorInfo();
        // Needs an exact type match, unlike isMonitorTypeEnabled, which compares order.
        return monitorInfo != null && monitorInfo.getMonitorType() == monitorType;
    }

    /**
     * Whether the endpoints list at least one monitor (callers then read the list's size).
     */
    public boolean hasMonitors(@Nullable MonitorEndpoints endpoints) {
        return endpoints != null && !CollectionUtils.isEmpty(endpoints.getMonitors());
    }

    /**
     * Drops the stored agent monitor item with this monitor id (the lookup getMonitorItemById
     * walks), so later lookups of it find nothing.
     */
    public void removeAgentMonitorItem(@Nullable String monitorId) {
        // Every matching item in every agent's list is removed, not just the first; the current
        // monitor id is left as is.
        if (StringUtils.isEmptyOrNull(monitorId)) {
            return;
        }
        for (List<AgentMonitorItem> itemList : monitorItemsByAgent.values()) {
            if (itemList == null) {
                continue;
            }
            Iterator<AgentMonitorItem> iterator = itemList.iterator();
            while (iterator.hasNext()) {
                AgentMonitorItem item = iterator.next();
                if (item != null && monitorId.equals(item.getMonitorId())) {
                    // Removing through the iterator avoids the ConcurrentModificationException a
                    // direct list removal would raise during the loop.
                    iterator.remove();
                }
            }
        }
    }
}
