/*
 * Wraps the native line manager reached through the cloud PBX module. Nearly every method fetches
 * ISIPLineMgrAPI afresh and returns null, false or an empty result, or does nothing, when the
 * module or its input is missing, so callers must handle those results. Proto results are wrapped
 * into SipLineInfo, SipUserInfo, SipRegResult or SipLineCallItem on every call rather than cached.
 * Intercom users and parked calls live in two local collections, each locked on itself, and their
 * getters hand out copies. init registers the event sink with the native side. release tears that
 * down and clears the caches, while reset keeps the native sink but clears its listeners and the
 * caches.
 */
package us.zoom.zphone.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zphone.SipRegResult;
import us.zoom.zphone.zpbx.CmmSIPModuleManager;
import us.zoom.zphone.zpbx.SipLineCallItem;
import us.zoom.zphone.zpbx.SipLineInfo;
import us.zoom.zphone.zpbx.SipUserInfo;
import us.zoom.zphone.zpbx.conference.MergeCallParamBean;
import us.zoom.zphone.zpbx.server.CmmSIPLine;
import us.zoom.zphone.zpbx.server.CmmSIPLineCallItem;
import us.zoom.zphone.zpbx.server.DeskPhoneKey;
import us.zoom.zphone.zpbx.server.IPBXKeysPositionsService;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.server.ISIPLineMgrAPI;
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI;
import us.zoom.zphone.zpbx.ui.CmmCallParkParamBean;
import us.zoom.zphone.zpbx.ui.IntercomUserWrapper;

/**
 * Java side of the native line manager: lines, shared-line users, registration and line calls are
 * read from ISIPLineMgrAPI; intercom users and parked calls are kept here as the sinks report them.
 */
public class SipLineManager {

    /**
     * Created lazily inside a block locked on the class.
     */
    private static SipLineManager instance;

    /**
     * Replaced wholesale by updateIntercomCallUsers; every read and write locks on the list
     * itself.
     */
    private final List<IntercomUserWrapper> intercomUsers = new ArrayList<>();
    // parked calls by park code (loc num)
    private final LinkedHashMap<String, CmmCallParkParamBean> callParkParams = new LinkedHashMap<>();

    private SipLineManager() {}

    public static SipLineManager getInstance() {
        synchronized (SipLineManager.class) {
            if (instance == null) {
                instance = new SipLineManager();
            }
            return instance;
        }
    }

    public ISIPLineMgrAPI getLineMgrApi() {
        // Looked up on every call, so it turns null whenever the cloud PBX module is gone. Each
        // wrapper below checks for that.
        IPBXModule module = CmmSIPModuleManager.getInstance().getCloudPbxModule();
        return module != null ? module.getSipLineMgrAPI() : null;
    }

    public void init() {
        ISIPLineMgrAPI api = getLineMgrApi();
        if (api != null) {
            // The sink's init result is what the native side registers. Nothing is registered when
            // the module is absent.
            api.initLineMgrSink(ISIPLineMgrEventSinkUI.getInstance().init());
        }
    }

    /**
     * The native registration is released before the sink's native part is uninitialised. The
     * local caches are cleared even when no API is available.
     */
    public void release() {
        ISIPLineMgrAPI api = getLineMgrApi();
        if (api != null) {
            api.releaseLineMgrSink();
        }
        ISIPLineMgrEventSinkUI.getInstance().nativeUninit();
        resetState();
    }

    /**
     * Unlike release, this leaves the native sink registered and only drops Java listeners and
     * cached state.
     */
    public void reset() {
        ISIPLineMgrEventSinkUI.getInstance().clearListener();
        resetState();
    }

    public void resetState() {
        // Each collection is locked on its own. No method here holds both locks at once.
        synchronized (intercomUsers) {
            intercomUsers.clear();
        }
        synchronized (callParkParams) {
            callParkParams.clear();
        }
    }

    public void addListener(ISIPLineMgrEventSinkUI.ISIPLineMgrEventSink listener) {
        ISIPLineMgrEventSinkUI.getInstance().addListener(listener);
    }

    public void removeListener(ISIPLineMgrEventSinkUI.ISIPLineMgrEventSink listener) {
        ISIPLineMgrEventSinkUI.getInstance().removeListener(listener);
    }

    public void resetLines() {
        ISIPLineMgrAPI api = getLineMgrApi();
        if (api != null) {
            api.resetLines();
        }
    }

    public void reloadLines() {
        ISIPLineMgrAPI api = getLineMgrApi();
        if (api != null) {
            api.reloadLines();
        }
    }

    public void prepareNewCall() {
        ISIPLineMgrAPI api = getLineMgrApi();
        if (api != null) {
            api.prepareNewCall();
        }
    }

    public void unRegistrar() {
        ISIPLineMgrAPI api = getLineMgrApi();
        if (api != null) {
            api.unRegistrar();
        }
    }

    /**
     * Unregisters only the current user's line. Nothing happens if there is no such line or no
     * API.
     */
    public void unRegistrarMyLine() {
        CmmSIPLine line = getMyLine();
        ISIPLineMgrAPI api = getLineMgrApi();
        if (api != null && line != null) {
            api.unRegistrar(line.getId());
        }
    }

    public void queryLineConfig(boolean success, int invokeReason) {
        ISIPLineMgrAPI api = getLineMgrApi();
        if (api != null) {
            api.queryLineConfig(success, invokeReason);
        }
    }

    public void queryConferenceMemberList(List<String> lineCallIds) {
        ISIPLineMgrAPI api = getLineMgrApi();
        // A null or empty id list is not sent to the native side.
        if (api != null && lineCallIds != null && !lineCallIds.isEmpty()) {
            api.queryConferenceMemberList(lineCallIds);
        }
    }

    public void onAgentListChanged() {
        // Reports a users change through the sink with three empty lists, so its listeners are
        // notified without any user data.
        ISIPLineMgrEventSinkUI.getInstance().OnUsersChanged(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
    }

    public void onQueryPbxUserInfoSuccess() {
        // A successful user-info query triggers a line reload on the native side.
        reloadLines();
    }

    public void onCallStatusUpdate(String callId, int status) {
        ISIPLineMgrAPI api = getLineMgrApi();
        if (api != null) {
            api.onCallStatusUpdate(callId, status);
        }
    }

    public void onRegisterResult(String lineId, SipRegResult regResult) {
        ISIPLineMgrEventSinkUI.getInstance().OnSipLineRegResult(lineId, regResult);
    }

    public void notifyMonitorCallResult(String callId, int type, int errorCode) {
        // type and errorCode are not passed on. Listeners get the line call's current item, which
        // is null if the call is already gone.
        ISIPLineMgrEventSinkUI.getInstance().OnLineCallUpdated(callId, getCmmLineCallItem(callId));
    }

    /** Event 1 parks the call under its park code, event 2 picks it up again. */
    public void onCallParkEvent(int parkEvent, String lineCallId, CmmCallParkParamBean info) {
        // Entries without info or a park code are ignored, and so is any event other than 1 or 2.
        // For example, event 1 with code "801" stores the bean and event 2 with "801" removes it.
        // A second park under "801" replaces the bean but keeps its original place in the map.
        if (info == null || info.getLocNum() == null) {
            return;
        }
        synchronized (callParkParams) {
            if (parkEvent == 1) {
                callParkParams.put(info.getLocNum(), info);
            } else if (parkEvent == 2) {
                callParkParams.remove(info.getLocNum());
            }
        }
    }

    /**
     * A null code finds nothing instead of reaching the map.
     */
    public CmmCallParkParamBean getCallParkParam(String parkCode) {
        if (parkCode == null) {
            return null;
        }
        synchronized (callParkParams) {
            return callParkParams.get(parkCode);
        }
    }

    /** A copy: callers remove the entries they have shown. */
    public List<CmmCallParkParamBean> getCallParkParams() {
        // The copy keeps the order in which the codes were first parked.
        synchronized (callParkParams) {
            return new ArrayList<>(callParkParams.values());
        }
    }

    /**
     * A null list leaves no intercom users.
     */
    public void updateIntercomCallUsers(List<PhoneProtos.PBXIntercomCallUserProto> users) {
        synchronized (intercomUsers) {
            intercomUsers.clear();
            if (users != null) {
                for (PhoneProtos.PBXIntercomCallUserProto user : users) {
                    intercomUsers.add(new IntercomUserWrapper(user));
                }
            }
        }
    }

    public List<IntercomUserWrapper> getIntercomUsers() {
        synchronized (intercomUsers) {
            return new ArrayList<>(intercomUsers);
        }
    }

    /**
     * Linear scan that returns the first user whose id matches.
     */
    public IntercomUserWrapper getIntercomUser(String id) {
        if (id == null) {
            return null;
        }
        synchronized (intercomUsers) {
            for (IntercomUserWrapper user : intercomUsers) {
                if (id.equals(user.getId())) {
                    return user;
                }
            }
        }
        return null;
    }

    public boolean isSpeedDialEnabled() {
        ISIPLineMgrAPI api = getLineMgrApi();
        return api != null && api.isSpeedDialEnabled();
    }

    /**
     * Reads speed-dial keys from the keys-positions service, not from the line manager API. It
     * returns null if the module or the service is missing.
     */
    public List<DeskPhoneKey> getSpeedDialKeys() {
        IPBXModule module = CmmSIPModuleManager.getInstance().getCloudPbxModule();
        IPBXKeysPositionsService service = module != null ? module.getIPBXKeysPositionsService() : null;
        return service != null ? service.getSpeedDialKeyList() : null;
    }

    // lines

    public CmmSIPLine getLineById(String lineId) {
        ISIPLineMgrAPI api = getLineMgrApi();
        // A null id is answered with null without asking the native side.
        return api != null && lineId != null ? api.getLineById(lineId) : null;
    }

    public boolean hasLine(String lineId) {
        return getLineById(lineId) != null;
    }

    public SipLineInfo getLineInfo(String lineId) {
        ISIPLineMgrAPI api = getLineMgrApi();
        PhoneProtos.CmmSIPLine proto = api != null && lineId != null ? api.getLineInfo(lineId) : null;
        return proto != null ? new SipLineInfo(proto) : null;
    }

    public CmmSIPLine getPrimaryLine() {
        ISIPLineMgrAPI api = getLineMgrApi();
        return api != null ? api.getPrimaryLine() : null;
    }

    public CmmSIPLine getDefaultLine() {
        ISIPLineMgrAPI api = getLineMgrApi();
        return api != null ? api.getDefaultLine() : null;
    }

    public CmmSIPLine getMyLine() {
        ISIPLineMgrAPI api = getLineMgrApi();
        return api != null ? api.getMyLine() : null;
    }

    public String getMyLineId() {
        CmmSIPLine line = getMyLine();
        return line != null ? line.getId() : null;
    }

    public boolean isMyLine(String lineId) {
        // Null-safe on both sides: with no current line, or a null id, the answer is false.
        return lineId != null && lineId.equals(getMyLineId());
    }

    public String getSelectedLineId() {
        ISIPLineMgrAPI api = getLineMgrApi();
        return api != null ? api.getSelectedLineId() : null;
    }

    public List<CmmSIPLine> getMatchedLines(String number) {
        ISIPLineMgrAPI api = getLineMgrApi();
        return api != null && number != null ? api.getMatchedLines(number) : null;
    }

    /** The line the merge is made on: the line of the merged line call, if it is one. */
    public CmmSIPLine getLineForMerge(MergeCallParamBean bean) {
        if (bean == null) {
            return null;
        }
        // Only a merge whose merge call id names a line call yields a line. Local-only calls give
        // null.
        SipLineCallItem lineCall = getLineCallItem(bean.getMergeCallId());
        return lineCall != null ? getLineById(lineCall.getLineId()) : null;
    }

    public boolean isLineReady() {
        ISIPLineMgrAPI api = getLineMgrApi();
        return api != null && api.isLineReady();
    }

    public boolean isSipLineEnabled() {
        ISIPLineMgrAPI api = getLineMgrApi();
        return api != null && api.isSipLineEnabled();
    }

    public boolean isSupported() {
        // Means only that the cloud PBX module currently provides a line manager API.
        return getLineMgrApi() != null;
    }

    public boolean isPbxFeatureEnabled() {
        ISIPLineMgrAPI api = getLineMgrApi();
        return api != null && api.isPbxFeatureEnabled();
    }

    // registration

    public SipRegResult getRegResult() {
        // The no-argument forms act on the current user's line and give null or false when there
        // is none.
        return getRegResult(getMyLineId());
    }

    public SipRegResult getRegResult(String lineId) {
        ISIPLineMgrAPI api = getLineMgrApi();
        PhoneProtos.CmmSIPCallRegResultProto proto = api != null && lineId != null ? api.getRegResult(lineId) : null;
        return proto != null ? new SipRegResult(proto) : null;
    }

    public boolean isLineRegistered() {
        return isLineRegistered(getMyLineId());
    }

    public boolean isLineRegistered(String lineId) {
        SipRegResult result = getRegResult(lineId);
        return result != null && result.isRegistered();
    }

    public boolean hasRegisteredLine() {
        ISIPLineMgrAPI api = getLineMgrApi();
        return api != null && api.hasRegisteredLine();
    }

    public boolean isRegisterFailed(SipRegResult regResult) {
        return regResult != null && regResult.isFailed();
    }

    public int getSipRegError() {
        SipRegResult result = getRegResult();
        // Gives 0 when there is no result or the registration has not failed.
        return result != null && result.isFailed() ? result.getRespCode() : 0;
    }

    public boolean needShowConnectAlert() {
        SipRegResult result = getRegResult();
        // A missing result shows no alert. Only a known, unregistered result does.
        return result != null && !result.isRegistered();
    }

    public String getRegisteredNumber() {
        ISIPLineMgrAPI api = getLineMgrApi();
        return api != null ? api.getRegisteredNumber() : null;
    }

    public String getCurrentAccount() {
        ISIPLineMgrAPI api = getLineMgrApi();
        return api != null ? api.getCurrentAccount() : null;
    }

    // users

    public SipUserInfo getUserInfo(String userId) {
        ISIPLineMgrAPI api = getLineMgrApi();
        PhoneProtos.CmmSIPUser proto = api != null && userId != null ? api.getUserInfo(userId) : null;
        return proto != null ? new SipUserInfo(proto) : null;
    }

    public List<SipUserInfo> getSharedLineUsers() {
        // Never null; the list is empty when the API or its data is missing.
        List<SipUserInfo> users = new ArrayList<>();
        ISIPLineMgrAPI api = getLineMgrApi();
        List<PhoneProtos.CmmSIPUser> protos = api != null ? api.getSharedLineUsers() : null;
        if (protos != null) {
            for (PhoneProtos.CmmSIPUser proto : protos) {
                users.add(new SipUserInfo(proto));
            }
        }
        return users;
    }

    /**
     * Position in the order the API returns the shared-line users, or -1 when none matches.
     */
    public int getSharedLineUserIndex(String userId) {
        List<SipUserInfo> users = getSharedLineUsers();
        for (int i = 0; i < users.size(); i++) {
            if (StringUtils.isSameString(users.get(i).getUserId(), userId)) {
                return i;
            }
        }
        return -1;
    }

    public String getMyUserId() {
        ISIPLineMgrAPI api = getLineMgrApi();
        return api != null ? api.getMyUserId() : null;
    }

    public String getMyExtension() {
        // Needs both the current user id and that user's info. If either is missing, the result is
        // null.
        SipUserInfo me = getUserInfo(getMyUserId());
        return me != null ? me.getExtension() : null;
    }

    public String getLocalNumber() {
        ISIPLineMgrAPI api = getLineMgrApi();
        return api != null ? api.getLocalNumber() : null;
    }

    public String getCompanyNumber() {
        ISIPLineMgrAPI api = getLineMgrApi();
        return api != null ? api.getCompanyNumber() : null;
    }

    // caller ids

    public List<PhoneProtos.SipCallerIDProto> getCallerIds() {
        ISIPLineMgrAPI api = getLineMgrApi();
        return api != null ? api.getCallerIds() : null;
    }

    public List<PhoneProtos.SipCallerIDProto> getCallerIds(String extensionId) {
        ISIPLineMgrAPI api = getLineMgrApi();
        return api != null && extensionId != null ? api.getCallerIds(extensionId) : null;
    }

    public List<PhoneProtos.IEntityCallerIDProto> getCallerIdList() {
        ISIPLineMgrAPI api = getLineMgrApi();
        return api != null ? api.getCallerIdList() : null;
    }

    public PhoneProtos.SipCallerIDProto getSipCallerId() {
        ISIPLineMgrAPI api = getLineMgrApi();
        return api != null ? api.getSipCallerId() : null;
    }

    public boolean isMyCallerId(String number) {
        List<PhoneProtos.SipCallerIDProto> callerIds = getCallerIds();
        if (callerIds == null || number == null) {
            return false;
        }
        for (PhoneProtos.SipCallerIDProto callerId : callerIds) {
            // A number matches either the raw or the display form of a caller id.
            if (number.equals(callerId.getNumber()) || number.equals(callerId.getDisplayNumber())) {
                return true;
            }
        }
        return false;
    }

    public boolean isManualMode() {
        ISIPLineMgrAPI api = getLineMgrApi();
        return api != null && api.isManualMode();
    }

    public boolean isDefaultCallerIdAvailable() {
        ISIPLineMgrAPI api = getLineMgrApi();
        return api != null && api.isDefaultCallerIdAvailable();
    }

    public boolean isHideCallerIdSupported() {
        ISIPLineMgrAPI api = getLineMgrApi();
        return api != null && api.isHideCallerIdSupported();
    }

    public boolean isHideCallerIdEnabled() {
        ISIPLineMgrAPI api = getLineMgrApi();
        return api != null && api.isHideCallerIdEnabled();
    }

    public boolean isCallerIdBlocked() {
        ISIPLineMgrAPI api = getLineMgrApi();
        return api != null && api.isCallerIdBlocked();
    }

    public boolean isBlockedCallerIdHidden() {
        ISIPLineMgrAPI api = getLineMgrApi();
        return api != null && api.isBlockedCallerIdHidden();
    }

    public boolean isCallerUiHideBlockedNumbers() {
        ISIPLineMgrAPI api = getLineMgrApi();
        return api != null && api.isCallerUiHideBlockedNumbers();
    }

    public PhoneProtos.SipPhoneIntegration getPhoneIntegration() {
        ISIPLineMgrAPI api = getLineMgrApi();
        return api != null ? api.getPhoneIntegration() : null;
    }

    // line calls

    public SipLineCallItem getLineCallItem(String lineCallId) {
        ISIPLineMgrAPI api = getLineMgrApi();
        PhoneProtos.CmmSIPLineCallItem proto = api != null && lineCallId != null ? api.getLineCallItem(lineCallId) : null;
        return proto != null ? new SipLineCallItem(proto) : null;
    }

    public CmmSIPLineCallItem getCmmLineCallItem(String lineCallId) {
        ISIPLineMgrAPI api = getLineMgrApi();
        return api != null && lineCallId != null ? api.getCmmLineCallItem(lineCallId) : null;
    }

    /**
     * Wraps each line call in turn and returns the first whose related local call id matches. No
     * match gives null.
     */
    public SipLineCallItem getLineCallItemByLocalCallId(String localCallId) {
        if (localCallId == null) {
            return null;
        }
        List<PhoneProtos.CmmSIPLineCallItem> items = getLineCallItems();
        if (items != null) {
            for (PhoneProtos.CmmSIPLineCallItem item : items) {
                SipLineCallItem lineCall = new SipLineCallItem(item);
                if (localCallId.equals(lineCall.getRelatedLocalCallId())) {
                    return lineCall;
                }
            }
        }
        return null;
    }

    public List<PhoneProtos.CmmSIPLineCallItem> getLineCallItems() {
        ISIPLineMgrAPI api = getLineMgrApi();
        return api != null ? api.getLineCallItems() : null;
    }

    public List<String> getLineCallIds() {
        ISIPLineMgrAPI api = getLineMgrApi();
        return api != null ? api.getLineCallIdList() : null;
    }

    /**
     * Collects every line call belonging to the user, in API order; the list is empty, not null,
     * when nothing matches.
     */
    public List<SipLineCallItem> getLineCalls(String userId) {
        List<SipLineCallItem> calls = new ArrayList<>();
        List<PhoneProtos.CmmSIPLineCallItem> items = getLineCallItems();
        if (items != null) {
            for (PhoneProtos.CmmSIPLineCallItem item : items) {
                SipLineCallItem lineCall = new SipLineCallItem(item);
                if (StringUtils.isSameString(lineCall.getUserId(), userId)) {
                    calls.add(lineCall);
                }
            }
        }
        return calls;
    }

    public SipLineCallItem getActiveCallOnLine(String lineId) {
        List<PhoneProtos.CmmSIPLineCallItem> items = getLineCallItems();
        if (items != null && lineId != null) {
            for (PhoneProtos.CmmSIPLineCallItem item : items) {
                SipLineCallItem lineCall = new SipLineCallItem(item);
                // The first line call on that line that reports itself available is returned;
                // later ones are not considered.
                if (lineId.equals(lineCall.getLineId()) && lineCall.isLineCallAvailable()) {
                    return lineCall;
                }
            }
        }
        return null;
    }

    public boolean hasLineCall(String lineCallId) {
        return getLineCallItem(lineCallId) != null;
    }

    public void removeLineCall(String lineCallId) {
        ISIPLineMgrAPI api = getLineMgrApi();
        if (api != null && lineCallId != null) {
            api.removeLineCall(lineCallId);
        }
    }

    public boolean isLocalLineCall(String lineCallId) {
        SipLineCallItem lineCall = getLineCallItem(lineCallId);
        return lineCall != null && lineCall.isLineCallLocal();
    }

    public String getLocalCallIdForLineCall(String lineCallId) {
        SipLineCallItem lineCall = getLineCallItem(lineCallId);
        return lineCall != null ? lineCall.getRelatedLocalCallId() : null;
    }

    public boolean hasLocalCallForLineCall(String lineCallId) {
        // A null or empty related id both count as having no local call.
        return !StringUtils.isEmptyOrNull(getLocalCallIdForLineCall(lineCallId));
    }

    /** The line call id for a local call, else the local call's own id. */
    public String getCallId(SipCallItem callItem) {
        // If the local call "c1" is linked to line call "L9", the result is "L9". An unlinked call
        // returns its own id "c1".
        if (callItem == null) {
            return null;
        }
        SipLineCallItem lineCall = getLineCallItemByLocalCallId(callItem.getCallId());
        return lineCall != null ? lineCall.getLineCallId() : callItem.getCallId();
    }

    public boolean isSingleCall(String lineCallId) {
        SipLineCallItem lineCall = getLineCallItem(lineCallId);
        // An unknown id counts as a single call, as does any line call that is neither merge host
        // nor merge member.
        return lineCall == null || (!lineCall.isMergedHost() && !lineCall.isMergedMember());
    }

    public void switchCall(String lineCallId) {
        ISIPLineMgrAPI api = getLineMgrApi();
        if (api != null && lineCallId != null) {
            api.switchCall(lineCallId);
        }
    }

    // calls pushed by NOS

    public boolean isLineMatchesNosSIPCall(String lineId, NosSIPCallItem item) {
        ISIPLineMgrAPI api = getLineMgrApi();
        // Matching is done by the native side, using the pushed call's called number against the
        // line.
        return api != null && lineId != null && item != null && api.isLineMatchesNosSIPCall(lineId, item.getCalledNumber());
    }

    public boolean isNosSIPCallForMyLine(NosSIPCallItem item) {
        return isLineMatchesNosSIPCall(getMyLineId(), item);
    }

    /**
     * Checks every line of the current user, not just the current line. With no user info, the
     * answer is false.
     */
    public boolean isNosSIPCallForMyAllLine(NosSIPCallItem item) {
        SipUserInfo me = getUserInfo(getMyUserId());
        if (me == null) {
            return false;
        }
        for (String lineId : me.getLines().keySet()) {
            if (isLineMatchesNosSIPCall(lineId, item)) {
                return true;
            }
        }
        return false;
    }

    public boolean isLineAvailableForNosSIPCall(NosSIPCallItem item) {
        SipUserInfo me = getUserInfo(getMyUserId());
        if (me == null) {
            return false;
        }
        // Like isNosSIPCallForMyAllLine, but a line counts only if it is also registered. Each
        // line costs one registration lookup before the number match.
        for (String lineId : me.getLines().keySet()) {
            if (isLineRegistered(lineId) && isLineMatchesNosSIPCall(lineId, item)) {
                return true;
            }
        }
        return false;
    }
}
