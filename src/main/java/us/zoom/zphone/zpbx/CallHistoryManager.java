/*
 * Singleton facade over the cloud PBX repository controller for call history, voicemail,
 * recordings, trash, call notes, transcripts, filters and number blocking. Nearly every public
 * method gets the controller through getRepositoryController. When cloud PBX is off or the module
 * is missing, it returns a fixed default (false, null, 0 or nothing). Otherwise it forwards its
 * arguments and turns returned protobuf lists into CmmSIPCallHistoryItemBean or
 * PbxVoiceMailHistory objects. Filter state lives in the controller and is read back through
 * getCheckedFilter. Results of block, unblock and not-spam requests arrive later through the
 * listener the constructor registers, which shows toasts; besides it, the only state here is the
 * singleton and a set of transcript-requested ids.
 */
package us.zoom.zphone.zpbx;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.videomeetings.R;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.CmmSipApi;
import us.zoom.zphone.server.SipLineManager;
import us.zoom.zphone.ui.ContactInfo;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.server.CloudPBX;
import us.zoom.zphone.zpbx.server.CmmSIPCallHistoryItem;
import us.zoom.zphone.zpbx.server.CmmSIPRecordingItem;
import us.zoom.zphone.zpbx.server.CmmSIPVoiceMailItem;
import us.zoom.zphone.zpbx.server.CmmVoicemailService;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.server.ISIPCallRepositoryController;
import us.zoom.zphone.zpbx.server.ISIPCallRepositoryEventSinkListenerUI;
import us.zoom.zphone.zpbx.ui.CallNumberInfo;
import us.zoom.zphone.zpbx.voicemail.CmmPBXVoicemailManager;

/**
 * The private constructor means getInstance is the only way to get a manager, so all callers share
 * one registered result listener and one transcript-request set.
 */
public class CallHistoryManager {

    /**
     * Log lines from this class appear under this tag rather than the class name, so search logs
     * by this string.
     */
    private static final String LOG_TAG = "CmmPBXCallHistoryManager";

    /**
     * Assigned once by getInstance and never reset in this class, so the listener registered by
     * the constructor stays registered for as long as the class is loaded.
     */
    private static CallHistoryManager instance;

    private CallHistoryManager() {
        // Java runs field initializers before the constructor body, so callBlockListener, declared
        // near the end of the class, already exists here; addCallHistoryListener ignores null, so
        // registration would be skipped without notice if that field were ever left unset.
        addCallHistoryListener(callBlockListener);
    }

    public static CallHistoryManager getInstance() {
        // The first check avoids taking the lock once the manager exists; the second check, under
        // the class lock, keeps two threads that both saw null from each building a manager and
        // registering the listener twice.
        if (instance == null) {
            synchronized (CallHistoryManager.class) {
                if (instance == null) {
                    instance = new CallHistoryManager();
                }
            }
        }
        return instance;
    }

    private ISIPCallRepositoryController getRepositoryController() {
        // Gate shared by almost every public method: with cloud PBX disabled, the controller is
        // treated as absent and callers fall back to their defaults without touching the module.
        if (!CmmSIPCallManager.getInstance().isCloudPBXEnabled2()) {
            return null;
        }
        IPBXModule cloudPBXApi = CmmSIPModuleManager.getInstance()
                .getCloudPbxModule();
        if (cloudPBXApi == null) {
            // A missing module is logged as an error but is otherwise handled the same as cloud
            // PBX being switched off.
            Logger2.e(LOG_TAG, "getRepositoryController, api null");
            return null;
        }
        return cloudPBXApi.getRepositoryController();
    }

    private CmmVoicemailService getVoicemailService() {
        if (!CmmSIPCallManager.getInstance().isCloudPBXEnabled2()) {
            return null;
        }
        IPBXModule cloudPBXApi = CmmSIPModuleManager.getInstance()
                .getCloudPbxModule();
        if (cloudPBXApi == null) {
            Logger2.e(LOG_TAG, "getRepositoryController, api null");
            return null;
        }
        return cloudPBXApi.getVoicemailService();
    }

    /**
     * Check if filter type 8 is checked
     */
    public boolean isCheckedFilterType8() {
        // getCheckedFilter never returns null and falls back to type 1, so without a controller
        // this check simply answers false.
        int filterType = getCheckedFilter().first;
        return filterType == 8;
    }

    /**
     * Check if call history is fetching
     * @return true if fetching
     */
    public boolean isCallHistoryFetching() {
        // The fetching checks report false when there is no controller, so a caller cannot tell an
        // idle repository from cloud PBX being off.
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        return repositoryController.isCallHistoryFetching();
    }

    /**
     * check if voicemail is fetching
     * @return true if fetching
     */
    public boolean isVoicemailFetching() {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        return repositoryController.isVoicemailFetching();
    }

    /**
     * Check if recording list is fetching
     * @return true if fetching
     */
    public boolean isRecordingFetching() {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        return repositoryController.isRecordingFetching();
    }

    /**
     * Check if summary is fetching
     * @return true if fetching
     */
    public boolean isSummaryFetching() {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        return repositoryController.isSummaryFetching();
    }

    /**
     * Refresh call history
     */
    public void refreshCallHistory() {
        // Does nothing when there is no controller; there is no return value, so callers get no
        // sign that the refresh was skipped.
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController != null) {
            repositoryController.refreshCallHistory();
        }
    }

    /**
     * Clear call history cache
     */
    public void clearCallHistoryCache() {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController != null) {
            repositoryController.clearCallHistoryCache();
        }
    }

    /**
     * Get call history list by page
     * @param offset
     * @param count
     * @return List of CallHistoryItem or null
     */
    public List<CmmSIPCallHistoryItemBean> getCallHistoryList(String offset , int count) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        // The offset is passed through as a string key, not a numeric index. A null from the
        // controller stays null, while an empty list gives an empty result.
        List<PhoneProtos.PBXCallHistoryProto> callHistoryList = repositoryController.getCallHistoryList(offset, count);
        if (callHistoryList == null) {
            return null;
        }
        int size = callHistoryList.size();
        List<CmmSIPCallHistoryItemBean> ret = new ArrayList<>(size);
        // Conversion keeps the controller's order, one bean per proto; this loop shape is repeated
        // by the other call history list methods below.
        for (int i = 0; i < size; i++) {
            CmmSIPCallHistoryItemBean item = CmmSIPCallHistoryItemBean.protoToCallHistoryItemBean(callHistoryList.get(i));
            ret.add(item);
        }
        return ret;
    }

    /**
     * Clear voicemail cache
     */
    public void clearVoicemailCache() {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController != null) {
            repositoryController.clearVoicemailCache();
        }
    }

    /**
     * Delete a call history item by ID
     * @param id Call history item ID
     * @return true if delete successfully
     */
    public boolean deleteCallHistory(String id) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController != null) {
            // Wraps the single id in a one-element list so it shares the controller's bulk delete
            // path with deleteCallHistoryList; a null id is passed on as a null element.
            List<String> idList = new ArrayList<>(1);
            idList.add(id);
            return repositoryController.deleteCallHistoryList(idList);
        }
        return false;
    }

    /**
     * Get call history list by ID list
     * @param idList Call history item ID list
     * @return List of CallHistoryItem or null
     */
    public boolean requestSyncTrash(boolean lazyMode, boolean delay, int invokeReason) {
        // Forwards the three trash-sync flags unchanged; false means either no controller or a
        // false answer from the controller, which callers cannot tell apart.
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        return repositoryController.requestSyncTrash(lazyMode, delay, invokeReason);
    }

    public boolean requestSyncTrashVoicemails(boolean lazyMode, boolean delay, int invokeReason) {
        // Same contract as requestSyncTrash, but the controller syncs trashed voicemails instead
        // of trashed call history.
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        return repositoryController.requestSyncTrashVoicemails(lazyMode, delay, invokeReason);
    }

    public boolean requestSyncVoicemails(boolean lazyMode, boolean delay, int invokeReason, int filterId) {
        // filterId is forwarded unchanged next to the same lazy, delay and reason flags that the
        // trash syncs take.
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        return repositoryController.requestSyncVoicemails(lazyMode, delay, invokeReason, filterId);
    }

    public boolean isTrashSyncing() {
        // False without a controller, so a screen waiting for the trash sync to finish will not
        // wait when cloud PBX is off.
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        return repositoryController.isTrashSyncing();
    }

    public boolean hasMoreTrash() {
        // Each hasMore check answers false without a controller, which a pager reads as having
        // reached the end of the data.
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        return repositoryController.hasMoreTrash();
    }

    public boolean hasMoreTrashVoicemails() {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        return repositoryController.hasMoreTrashVoicemails();
    }

    public boolean hasMoreVoicemails() {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        return repositoryController.hasMoreVoicemails();
    }

    public boolean hasMoreCallHistory(String lineNumber) {
        // Takes a line number, so the controller answers per line rather than for the whole
        // history.
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        return repositoryController.hasMoreCallHistory(lineNumber);
    }

    public boolean isSyncingCallHistory(String lineNumber) {
        // Per-line sync state; see isSyncInProgress for the variant that picks between line and
        // general sync from the argument.
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        return repositoryController.isSyncingCallHistory(lineNumber);
    }

    public List<CmmSIPCallHistoryItemBean> loadCallHistory(String lastId, int count) {
        // Like getCallHistoryList, but pages by the id of the last item already loaded instead of
        // an offset; a null proto list stays null.
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        List<PhoneProtos.PBXCallHistoryProto> protos = repositoryController.loadCallHistory(lastId, count);
        if (protos == null) {
            return null;
        }
        List<CmmSIPCallHistoryItemBean> ret = new ArrayList<>(protos.size());
        for (PhoneProtos.PBXCallHistoryProto proto : protos) {
            ret.add(CmmSIPCallHistoryItemBean.protoToCallHistoryItemBean(proto));
        }
        return ret;
    }

    public List<CmmSIPCallHistoryItemBean> loadTrashHistory(String lastId, int count) {
        // Same paging and conversion as loadCallHistory, read from the trash instead of the live
        // history.
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        List<PhoneProtos.PBXCallHistoryProto> protos = repositoryController.loadTrashHistory(lastId, count);
        if (protos == null) {
            return null;
        }
        List<CmmSIPCallHistoryItemBean> ret = new ArrayList<>(protos.size());
        for (PhoneProtos.PBXCallHistoryProto proto : protos) {
            ret.add(CmmSIPCallHistoryItemBean.protoToCallHistoryItemBean(proto));
        }
        return ret;
    }

    public boolean hasMoreLocalHistory(String lastId) {
        // Takes the same lastId key as loadCallHistory, so the pair can step through local pages
        // until this returns false.
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        return repositoryController.hasMoreLocalHistory(lastId);
    }

    public boolean hasMoreLocalTrash(String lastId) {
        // Trash counterpart of hasMoreLocalHistory, keyed by the last trashed id already loaded.
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        return repositoryController.hasMoreLocalTrash(lastId);
    }

    public List<PbxVoiceMailHistory> loadVoicemails(String pivotId, int count) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        // Voicemail pages are keyed by a pivot id; each proto becomes a PbxVoiceMailHistory in the
        // controller's order.
        List<PhoneProtos.PBXVoiceMailHistoryProto> protos = repositoryController.loadVoicemails(pivotId, count);
        if (protos == null) {
            return null;
        }
        List<PbxVoiceMailHistory> ret = new ArrayList<>(protos.size());
        for (PhoneProtos.PBXVoiceMailHistoryProto proto : protos) {
            ret.add(PbxVoiceMailHistory.fromProto(proto));
        }
        return ret;
    }

    public List<PbxVoiceMailHistory> loadTrashVoicemails(String lastId, int count) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        // Trash voicemails are paged by lastId, like trashed call history.
        List<PhoneProtos.PBXVoiceMailHistoryProto> protos = repositoryController.loadTrashVoicemails(lastId, count);
        if (protos == null) {
            return null;
        }
        List<PbxVoiceMailHistory> ret = new ArrayList<>(protos.size());
        for (PhoneProtos.PBXVoiceMailHistoryProto proto : protos) {
            ret.add(PbxVoiceMailHistory.fromProto(proto));
        }
        return ret;
    }

    public boolean hasMoreLocalVoicemails(String pivotId) {
        // Takes the same pivotId as loadVoicemails so both calls refer to the same page boundary.
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        return repositoryController.hasMoreLocalVoicemails(pivotId);
    }

    public boolean hasMoreLocalTrashVoicemails(String lastId) {
        // Trash voicemail counterpart of hasMoreLocalVoicemails.
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        return repositoryController.hasMoreLocalTrashVoicemails(lastId);
    }

    /** Trash operation on call-history (type 1) or voicemail (type 2) items; all=1 applies it to the whole trash. */
    public void operateTrash(List<String> ids, int operation, int type, int all) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return;
        }
        // ids, operation, type and all are forwarded without any checks here; an empty or null id
        // list is passed on as it is.
        repositoryController.operateTrash(ids, operation, type, all);
    }

    public void resetSyncState() {
        // No return value; without a controller the reset is skipped with no signal to the caller.
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return;
        }
        repositoryController.resetSyncState();
    }

    public void clearLocalHistoryCache() {
        // Clears only what the controller keeps as local history; the caches cleared by
        // clearCallHistoryCache and clearVoicemailCache are separate controller calls.
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return;
        }
        repositoryController.clearLocalHistoryCache();
    }

    public List<CmmSIPCallHistoryItemBean> getCallHistoryListByIds(List<String> idList) {
        // The request size is logged at error level before the guard, printing NULL for a null
        // list, so even rejected calls leave a log line.
        Logger2.e(LOG_TAG, "getCallHistoryListByID idList.size():%s", idList == null? "NULL" : idList.size());
        // Null or empty input returns null rather than an empty list, so callers must treat null
        // as the answer for both bad input and no controller.
        if (idList == null || idList.isEmpty()) {
            return null;
        }
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        // A null proto list from the controller is logged and returned as null; otherwise the size
        // is logged before conversion.
        List<PhoneProtos.PBXCallHistoryProto> protoList = repositoryController.getCallHistoryListByIds(idList);
        if (protoList == null) {
            Logger2.e(LOG_TAG, "getCallHistoryListByID, List<PhoneProtos.PBXCallHistoryProto> is null");
            return null;
        }
        int size = protoList.size();
        Logger2.e(LOG_TAG, "getCallHistoryListByID, List<PhoneProtos.PBXCallHistoryProto>,size:%d", size);

        List<CmmSIPCallHistoryItemBean> ret = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            CmmSIPCallHistoryItemBean item = CmmSIPCallHistoryItemBean.protoToCallHistoryItemBean(protoList.get(i));
            ret.add(item);
        }
        return ret;
    }

    /**
     * Get call history count
     * @return Call history count
     */
    public int getCallHistoryCount() {
        // Zero without a controller, the same value as a real empty history, so this count cannot
        // reveal whether cloud PBX is on.
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return 0;
        }
        return repositoryController.getCallHistoryCount();
    }

    /**
     * Get the path of the "preview" jpg file for an item
     */
    public String getPreviewImagePath(String id, int index) {
        // Null or empty ids return null before the controller is even looked up.
        if (StringUtils.isEmptyOrNull(id)) {
            return null;
        }
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        // The controller builds the path from the id and index plus the fixed name "preview" and
        // extension "jpg" supplied here.
        return repositoryController.getPreviewImagePath(id, index, "preview", "jpg");
    }

    public CmmSIPRecordingItem getRecordingItem(String callIndexId) {
        // Empty ids short-circuit to null, as in the other id-keyed getters that use
        // StringUtils.isEmptyOrNull.
        if (StringUtils.isEmptyOrNull(callIndexId)) {
            return null;
        }
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        return repositoryController.getRecordingItem(callIndexId);
    }

    /**
     * Get filter data list
     * @return List of CallHistoryFilter or null
     */
    public List<CallHistoryFilter> getFilterDataList() {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        // Reads the same controller filter list that getCheckedFilter scans, but this copy drops
        // filters behind disabled features.
        List<PhoneProtos.CmmCallHistoryFilterDataProto> filterDataList = repositoryController.getFilterDataList();
        if (filterDataList  == null) {
            return null;
        }
        List<CallHistoryFilter> ret = new ArrayList<>();
        for (int i = 0; i < filterDataList.size(); i++) {
            CallHistoryFilter filter = CallHistoryFilter.fromProto(filterDataList.get(i));
            // Type 7 is kept only when feature 40 is on, and type 6 only when feature 85 is on;
            // for example, filters of types 1, 6 and 7 with feature 40 on and 85 off give types 1
            // and 7.
            if ((filter.getFilterType() == 7 && !PbxFeatureOptions.isPbxFeature40()) ||
                    (filter.getFilterType() == 6 && !PbxFeatureOptions.isPbxFeature85())) {
                continue;
            }
            ret.add(filter);
        }
        return ret;
    }

    /**
     * Get all call history list
     * @return List of CallHistoryItem or null
     */
    public List<CmmSIPCallHistoryItemBean> getAllCallHistoryList() {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        // Unpaged read of the whole history, converted in order like the paged variants; null from
        // the controller stays null.
        List<PhoneProtos.PBXCallHistoryProto> callHistoryProtoList = repositoryController.getAllCallHistoryList();
        if (callHistoryProtoList == null) {
            return null;
        }
        int size = callHistoryProtoList.size();
        List<CmmSIPCallHistoryItemBean> ret = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            CmmSIPCallHistoryItemBean item = CmmSIPCallHistoryItemBean.protoToCallHistoryItemBean(callHistoryProtoList.get(i));
            ret.add(item);
        }
        return ret;
    }

    /**
     * Get checked voicemail share ids
     * @return ret List of voicemail share id
     */
    /** The share entries for an SMS session carry a bubble while that session has unread messages. */
    public boolean shouldShowBubble(String sessionId) {
        // Short-circuits on an empty or null session id, so no unread lookup happens; it uses the
        // message manager, not the repository controller, so it still works with cloud PBX off.
        return !android.text.TextUtils.isEmpty(sessionId)
                && CmmSIPMessageManager.getInstance().getSessionUnreadCount(sessionId) > 0;
    }

    public List<String> getCheckedVoicemailShareIds() {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        // The controller's list is returned unconverted and uncopied here; the log prints -1 when
        // it is null.
        List<String> ret = repositoryController.getCheckedVoicemailShareIds();
        Logger2.e(LOG_TAG, "[getCheckedVoicemailSharedRelationships],list size:%d",
                ret != null ? ret.size() : -1);
        return ret;
    }

    public int getNewVoicemailCount() {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController != null) {
            // Zero without a controller, so badge counts built on it disappear when cloud PBX is
            // off.
            return repositoryController.getNewVoicemailCount();
        }
        return 0;
    }

    public int getUnreadCallHistoryCount() {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController != null) {
            // Same zero default as getNewVoicemailCount, applied to unread call history.
            return repositoryController.getUnreadCallHistoryCount();
        }
        return 0;
    }

    /**
     * Whether the phone number is a spam number
     * @param phoneNumber Phone number
     * @return true if the phone number is a spam number
     **/
    public boolean isSpamNumber(String phoneNumber) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        // The number is forwarded unchanged, even when null; isSpamNumberOrEmpty is the variant
        // that turns null into an empty string first.
        return repositoryController.isSpamNumber(phoneNumber);
    }

    /**
     * Whether the voicemail is read
     * @param callIndexId Call index ID
     * @return true if the voicemail is read
     **/
    public boolean isVoicemailRead(String callIndexId) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        // False without a controller, so callers see every voicemail as unread when cloud PBX is
        // off.
        return repositoryController.isVoicemailRead(callIndexId);
    }

    public boolean isVoicemailDeleted(String callIndexId) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        // False without a controller, so no voicemail is reported as deleted then.
        return repositoryController.isVoicemailDeleted(callIndexId);
    }

    public List<PbxVoiceMailHistory> getVoicemailHistoryList() {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        // Unfiltered voicemail list in controller order; getVoicemailHistoryByFilter and
        // getVoicemailHistoryByLine are the narrowed forms.
        List<PhoneProtos.PBXVoiceMailHistoryProto> voiceMailHistoryProtoList = repositoryController.getVoicemailHistoryList();
        if (voiceMailHistoryProtoList == null) {
            return null;
        }
        int size = voiceMailHistoryProtoList.size();
        List<PbxVoiceMailHistory> ret = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            ret.add(PbxVoiceMailHistory.fromProto(voiceMailHistoryProtoList.get(i)));
        }
        return ret;
    }

    public int getPendingSyncCount() {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return 0;
        }
        // Zero without a controller, so callers cannot tell no pending work from no repository.
        return repositoryController.getPendingSyncCount();
    }

    public Pair<Long, Long> getSyncTimeRange() {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        // Null when there is no controller; otherwise whatever pair the controller returns is
        // passed back unchanged.
        return repositoryController.getSyncTimeRange();
    }

    public List<PbxSharedRelationship> getVoicemailSharedRelationships() {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        // Null from the controller is logged and returned; otherwise each shared-relationship
        // proto is converted in order and the final size is logged.
        List<PhoneProtos.CmmSIPVoiceMailSharedRelationshipProto> list = repositoryController.getVoicemailSharedRelationships();
        if (list == null) {
            Logger2.e(LOG_TAG, "[getVoicemailSharedRelationships],list null");
            return null;
        }
        int size = list.size();
        List<PbxSharedRelationship> ret = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            ret.add(PbxSharedRelationship.fromProto(list.get(i)));
        }
        Logger2.e(LOG_TAG, "[getVoicemailSharedRelationships],list size:%d", ret.size());
        return ret;
    }

    /**
     * Return if the voicemail can be downloaded
     *
     * @param callIndexId Call index ID
     * @return true if the voicemail can be downloaded
     */
    public boolean canDownloadVoicemail(String callIndexId) {
        // Empty ids return false before the controller lookup, the same default as when there is
        // no controller.
        if (StringUtils.isEmptyOrNull(callIndexId)) {
            return false;
        }
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        return repositoryController.canDownloadVoicemail(callIndexId);
    }

    public boolean requestDownloadMediaFile(String fileId, int type, String reqId) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        // reqId is passed through so the caller can match the later download result to this
        // request.
        return repositoryController.requestDownloadMediaFile(fileId, type, reqId);
    }

    public boolean requestMediaFileDownload(String fileId, int type) {
        // Generates a fresh random UUID as the request id for callers that do not need to track
        // which download answered.
        return requestDownloadMediaFile(fileId, type, UUID.randomUUID().toString());
    }

    public boolean requestAttachmentDownload(String fileId, int ownerType) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        // ownerType is forwarded unchanged; false means no controller or a false answer from the
        // controller.
        return repositoryController.requestAttachmentDownload(fileId, ownerType);
    }

    public boolean updateCallHistoryStatus(String fileId, int ownerType) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        // Despite the fileId name, the pair is forwarded to the controller's status update exactly
        // as given.
        return repositoryController.updateCallHistoryStatus(fileId, ownerType);
    }

    public String getCallRecordingPath(String id) {
        // Empty ids return null so no path lookup is made; a non-null result is whatever path the
        // controller resolves.
        if (StringUtils.isEmptyOrNull(id)) {
            return null;
        }
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        return repositoryController.getCallRecordingPath(id);
    }

    public String getVoicemailAudioPath(String id) {
        // Same guard and forwarding as getCallRecordingPath, applied to voicemail audio.
        if (StringUtils.isEmptyOrNull(id)) {
            return null;
        }
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        return repositoryController.getVoicemailAudioPath(id);
    }

    /**
     * Check whether filter type 7 is checked
     */
    public boolean isCheckedFilterType7() {
        // Unboxes the checked filter type, which is 1 when no controller or filter list exists, so
        // the answer is false then.
        int filterType = getCheckedFilter().first;
        return filterType == 7;
    }

    /**
     * Delete a call history item list by ID
     * @param idList Call history item ID list
     * @return true if delete successfully
     */
    public boolean deleteCallHistoryList(List<String> idList) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController != null) {
            // Unlike getCallHistoryListByIds, there is no null or empty check here; the list goes
            // to the controller as it is.
            return repositoryController.deleteCallHistoryList(idList);
        }
        return false;
    }

    public List<CmmSIPCallHistoryItemBean> filterCallHistoryListById(List<String> idList) {
        // Same guards and logging as getCallHistoryListByIds, but it calls the controller's filter
        // method instead of the plain lookup.
        Logger2.e(LOG_TAG, "filterCallHistoryListByID idList.size():%s", idList == null? "NULL" : idList.size());
        if (idList == null || idList.isEmpty()) {
            return null;
        }
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        List<PhoneProtos.PBXCallHistoryProto> protoList = repositoryController.filterCallHistoryListById(idList);
        if (protoList == null) {
            Logger2.e(LOG_TAG, "filterCallHistoryListByID, List<PhoneProtos.PBXCallHistoryProto> is null");
            return null;
        }
        int size = protoList.size();
        Logger2.e(LOG_TAG, "filterCallHistoryListByID, List<PhoneProtos.PBXCallHistoryProto>,size:%d", size);

        List<CmmSIPCallHistoryItemBean> ret = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            CmmSIPCallHistoryItemBean item = CmmSIPCallHistoryItemBean.protoToCallHistoryItemBean(protoList.get(i));
            ret.add(item);
        }
        return ret;
    }

    public CmmSIPVoiceMailItem getVoicemailItem(String callIndexId) {
        // Empty ids return null before the controller is looked up.
        if (StringUtils.isEmptyOrNull(callIndexId)) {
            return null;
        }
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        return repositoryController.getVoicemailItem(callIndexId);
    }

    public List<CmmSIPCallHistoryItemBean> getCallHistoryByLine(String offset , int count) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        // Although the parameter is named offset, it is forwarded as the first argument of
        // getCallHistoryByLine; results are converted like the other pages.
        List<PhoneProtos.PBXCallHistoryProto> callHistoryList = repositoryController.getCallHistoryByLine(offset, count);
        if (callHistoryList == null) {
            return null;
        }
        int size = callHistoryList.size();
        List<CmmSIPCallHistoryItemBean> ret = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            CmmSIPCallHistoryItemBean item = CmmSIPCallHistoryItemBean.protoToCallHistoryItemBean(callHistoryList.get(i));
            ret.add(item);
        }
        return ret;
    }

    public List<PbxVoiceMailHistory> getVoicemailHistoryByFilter(String extensionId, int filterType) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        // Both the extension id and the filter type go to the controller; the list is converted in
        // order.
        List<PhoneProtos.PBXVoiceMailHistoryProto> voiceMailHistoryProtoList = repositoryController.getVoicemailHistoryByFilter(extensionId, filterType);
        if (voiceMailHistoryProtoList == null) {
            return null;
        }
        int size = voiceMailHistoryProtoList.size();
        List<PbxVoiceMailHistory> ret = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            ret.add(PbxVoiceMailHistory.fromProto(voiceMailHistoryProtoList.get(i)));
        }
        return ret;
    }

    public int getSyncedCallCount() {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if(repositoryController != null) {
            // Zero without a controller.
            return repositoryController.getSyncedCallCount();
        }
        return 0;
    }

    public int getCallRecordingCount() {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return 0;
        }
        // Zero without a controller, matching an empty recording list.
        return repositoryController.getCallRecordingCount();
    }

    public int getVoicemailCount() {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return 0;
        }
        // Zero without a controller.
        return repositoryController.getVoicemailCount();
    }

    public boolean isSyncInProgress(String lineNumber) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        // Only whether lineNumber is empty matters; a non-empty value asks about the per-line
        // sync, an empty or null one about the general more-history sync, and the number itself is
        // never sent.
        return !StringUtils.isEmptyOrNull(lineNumber)
                ? repositoryController.isLineCallHistorySyncing() : repositoryController.isMoreCallHistorySyncing();
    }

    public boolean hasCallHistoryForLine(String lineNumber) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        // The line number is forwarded unchanged; false without a controller.
        return repositoryController.hasCallHistoryForLine(lineNumber);
    }

    public CmmSIPCallHistoryItem getCallHistoryItem(int index) {
        // Negative indexes return null without asking the controller; indexes past the end are
        // left to the controller.
        if (index < 0) {
            return null;
        }
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        return repositoryController.getCallHistoryItem(index);
    }

    /**
     * Create caller id options of user
     *
     * @return ArrayList<ContactInfo>
     **/
    public ArrayList<ContactInfo> getCallerIdOptions() {
        // Caller ID options exist only with feature 85 on; otherwise the result is null, not an
        // empty list.
        if (!PbxFeatureOptions.isPbxFeature85()) {
            return null;
        }
        CloudPBX cloudPBX = CmmSipApi.getCloudPbx();
        if (cloudPBX == null) {
            return null;
        }
        // Caller IDs come from the line manager, not the repository controller, so this list is
        // built even if the repository lookup would fail.
        List<PhoneProtos.SipCallerIDProto> list = SipLineManager.getInstance().getCallerIds();
        if (list == null || list.isEmpty()) {
            return null;
        }
        ArrayList<ContactInfo> callerIdOptions = new ArrayList<>();
        // Uses an empty label when no application context exists, so the user's own entry still
        // gets built.
        String defaultText = ZmBaseApplication.getContext() != null ?
                ZmBaseApplication.getContext().getString(R.string.zm_title_extension_35373) : "";
        String userPhoneNumber = cloudPBX.getExtension();
        // The user's own extension goes first; its name and display name are the extension, its
        // number field holds the localized label, and its peer number is the extension id.
        if (!StringUtils.isEmptyOrNull(userPhoneNumber)) {
            ContactInfo callerIdOption = new ContactInfo();
            callerIdOption.setName(userPhoneNumber);
            callerIdOption.setNumber(defaultText);
            callerIdOption.setDisplayName(userPhoneNumber);
            callerIdOption.setPeerNumber(cloudPBX.getExtensionId());
            callerIdOptions.add(callerIdOption);
        }
        // Read once before the loop, so every caller ID in this call is judged against the same
        // hidden-blocked setting.
        boolean blocked = SipLineManager.getInstance().isBlockedCallerIdHidden();
        for (PhoneProtos.SipCallerIDProto callerId : list) {
            if (callerId != null && callerId.getNumber() != null) {
                // Block-type IDs are dropped only while the hidden-blocked setting is on;
                // mode-locked IDs are always dropped.
                if (blocked && callerId.getIsTypeBlock()) {
                    continue;
                }
                if (callerId.getIsModeLocked()) {
                    continue;
                }
                ContactInfo callerIdOption = new ContactInfo();
                String displayNumber = callerId.getDisplayNumber();
                // An ID whose display number equals the user's extension is skipped, so the
                // own-extension entry added above is not listed twice.
                if (StringUtils.isSameString(displayNumber, userPhoneNumber)) {
                    continue;
                }
                // Here the caller ID name goes into the number field and the raw display number
                // into name; updateFilterDataList matches on that name.
                callerIdOption.setNumber(callerId.getName());
                callerIdOption.setName(displayNumber);
                callerIdOption.setDisplayName(PbxUtils.formatPhoneNumber(displayNumber));
                callerIdOption.setPeerNumber(callerId.getSourceExtensionId());
                callerIdOptions.add(callerIdOption);
            }
        }
        // Can be an empty, non-null list when the extension is empty and every caller ID was
        // skipped.
        return callerIdOptions;
    }

    /**
     * Save a call record with a newly generated call index ID
     * @param phoneNumber Phone number
     * @param branchType Branch type
     * @return true if saved
     */
    public boolean saveCallHistoryRecord(String phoneNumber, int branchType) {
        // Generates a random UUID as the call index id, so every call through this overload saves
        // a distinct record.
        return saveCallHistoryRecord(phoneNumber, branchType, UUID.randomUUID().toString());
    }

    /**
     * @param extensionId Extension ID
     */
    public int getVoicemailCountByLine(String extensionId) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return 0;
        }
        // Zero without a controller; the extension id is forwarded unchanged.
        return repositoryController.getVoicemailCountByLine(extensionId);
    }

    /**
     * Check if voicemail is syncing
     * @return true if syncing, false otherwise
     */
    public boolean isVoicemailSyncing() {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        // False without a controller.
        return repositoryController.isVoicemailSyncing();
    }

    /**
     * Get checked filter type and line number
     * @return Filter type and line number; type 6 only provides the line number
     */
    public Pair<Integer,String> getCheckedFilter() {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            // Without a controller or filter list the answer is type 1 with an empty line number,
            // the same pair updateFilterDataList checks back in on reset.
            return new Pair<>(1, "");
        }
        List<PhoneProtos.CmmCallHistoryFilterDataProto> filterDataList = repositoryController.getFilterDataList();
        if (filterDataList  == null) {
            return new Pair<>(1, "");
        }
        int filterType = 1;
        String peerExtensionId = "";
        for (int i = 0; i < filterDataList.size(); i++) {
            PhoneProtos.CmmCallHistoryFilterDataProto filterData = filterDataList.get(i);
            if (filterData.getIsChecked()) {
                if (filterData.getFilterType() != 6) {
                    filterType = filterData.getFilterType();
                }else {
                    peerExtensionId = filterData.getLineNumber();
                }
            }
        }
        return new Pair<>(filterType, peerExtensionId);
    }

    /**
     * Query voicemail item by phone number
     */
    public CmmSIPVoiceMailItem getVoicemailByNumber(String phoneNumber) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        // The number is forwarded unchanged, even when null or empty.
        return repositoryController.getVoicemailByNumber(phoneNumber);
    }

    public boolean canDownloadVoicemailHistory() {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        // False without a controller.
        return repositoryController.canDownloadVoicemailHistory();
    }

    /**
     * Check if call history is empty
     *
     * @return true if call history is empty
     */
    public boolean isCallHistoryEmpty() {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        // Returns false without a controller, so callers will not show an empty-history state when
        // cloud PBX is off.
        return repositoryController.isCallHistoryEmpty();
    }

    /**
     * Save a call record
     * @param phoneNumber Phone number
     * @param branchType Branch type
     * @param callIndexId Call index ID
     * @return true if saved
     */
    public boolean saveCallHistoryRecord(String phoneNumber, int branchType, String callIndexId) {
        // Both the phone number and the call index id must be non-empty; either missing returns
        // false before the controller is looked up.
        if (StringUtils.isEmptyOrNull(phoneNumber)) {
            return false;
        }
        if (StringUtils.isEmptyOrNull(callIndexId)) {
            return false;
        }
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        return repositoryController.saveCallHistoryRecord(phoneNumber, branchType, callIndexId);
    }

    public boolean removeCallHistoryByIds(List<String> idList) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController != null) {
            // No null or empty check on the list; it is forwarded to the controller unchanged.
            return repositoryController.removeCallHistoryByIds(idList);
        }
        return false;
    }

    /**
     * @param extensionId Extension ID
     */
    public int getVoicemailCountByLineInternal(String extensionId) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return 0;
        }
        // Zero without a controller; the extension id is forwarded unchanged.
        return repositoryController.getVoicemailCountByLineInternal(extensionId);
    }

    /**
     * Returns whether the recording has been downloaded or not.
     * @param callIndexId Call index ID
     * @return true if recording is downloaded
     */
    public boolean isRecordingDownloaded(String callIndexId) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        // False without a controller, so callers will treat the recording as not downloaded.
        return repositoryController.isRecordingDownloaded(callIndexId);
    }

    /**
     * @param phoneNumber Phone number, null is passed on as empty
     **/
    public boolean isSpamNumberOrEmpty(String phoneNumber) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        // Null is replaced by an empty string so the controller always receives a non-null number.
        return repositoryController.isSpamNumberOrEmpty(phoneNumber == null ? "" : phoneNumber);
    }

    /**
     * Whether the phone number is a blocked number
     * @param phoneNumber Phone number
     * @return true if the phone number is a blocked number
     **/
    public boolean isBlockedNumber(String phoneNumber) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        // The number is forwarded unchanged; false without a controller.
        return repositoryController.isBlockedNumber(phoneNumber);
    }

    public boolean removeVoicemailItem(String callIndexId, boolean deleted) {
        // Wraps one id in a list and reuses removeVoicemailRecords, so single and bulk removal
        // share the same path and deleted flag.
        List<String> idList = new ArrayList<>(1);
        idList.add(callIndexId);
        return removeVoicemailRecords(idList, deleted);
    }

    public List<PbxVoiceMailHistory> filterVoicemailHistoryListById(List<String> idList) {
        // Same logging and empty-input guard as the call history id lookups.
        Logger2.e(LOG_TAG, "filterVoiceMailHistoryListByID idList.size():%s", idList == null? "NULL" : idList.size());
        if (idList == null || idList.isEmpty()) {
            return null;
        }
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        List<PhoneProtos.PBXVoiceMailHistoryProto> protoList;
        // The voicemail manager's filter-16 switch picks between the controller's New and plain id
        // filter methods; both return the same proto type, which is converted the same way.
        if (CmmPBXVoicemailManager.getInstance().getFilter16Enabled()) {
            protoList = repositoryController.filterVoicemailHistoryListByIdNew(idList);
        } else {
            protoList = repositoryController.filterVoicemailHistoryListById(idList);
        }
        if (protoList == null) {
            Logger2.e(LOG_TAG, "filterVoiceMailHistoryListByID, List<PhoneProtos.PBXVoiceMailHistoryProto> is null");
            return null;
        }
        int size = protoList.size();
        Logger2.e(LOG_TAG, "filterVoiceMailHistoryListByID, List<PhoneProtos.PBXVoiceMailHistoryProto>,size:%d", size);

        List<PbxVoiceMailHistory> ret = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            PbxVoiceMailHistory item = PbxVoiceMailHistory.fromProto(protoList.get(i));
            ret.add(item);
        }
        return ret;
    }

    public boolean removeVoicemailRecords(List<String> callIndexIdList, boolean deleted) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController != null) {
            // The deleted flag is forwarded unchanged; deleteVoicemails below fixes it to true.
            return repositoryController.removeVoicemailRecords(callIndexIdList, deleted);
        }
        return false;
    }

    public List<PbxVoiceMailHistory> getVoicemailHistoryListById(List<String> idList) {
        // Same guards and logging as filterVoicemailHistoryListById, but it always uses the plain
        // id lookup.
        Logger2.e(LOG_TAG, "getVoiceMailHistoryListByID idList.size():%s", idList == null? "NULL" : idList.size());
        if (idList == null || idList.isEmpty()) {
            return null;
        }
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        List<PhoneProtos.PBXVoiceMailHistoryProto> protoList = repositoryController.getVoicemailHistoryListById(idList);
        if (protoList == null) {
            Logger2.e(LOG_TAG, "getVoiceMailHistoryListByID, List<PhoneProtos.PBXVoiceMailHistoryProto> is null");
            return null;
        }
        int size = protoList.size();
        Logger2.e(LOG_TAG, "getVoiceMailHistoryListByID, List<PhoneProtos.PBXVoiceMailHistoryProto>,size:%d", size);

        List<PbxVoiceMailHistory> ret = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            PbxVoiceMailHistory item = PbxVoiceMailHistory.fromProto(protoList.get(i));
            ret.add(item);
        }
        return ret;
    }

    /**
     * Clear missed calls and remove all missed call notifications.
     */
    public void clearMissedCalls() {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        // The controller step is optional; missed-call notifications are removed through the main
        // service even when there is no controller.
        if (repositoryController != null) {
            repositoryController.clearMissedCalls();
        }
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if(iMainService != null) {
            iMainService.removeAllMissCallNotifications();
        }
    }

    /**
     * @param peerExtensionId Peer extension ID
     * @param branchType Branch type
     */
    public boolean addCallRecord(String peerExtensionId, int branchType) {
        // An empty peer extension id returns false before the controller is looked up.
        if(StringUtils.isEmptyOrNull(peerExtensionId)) {
            return false;
        }
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        return repositoryController.addCallRecord(peerExtensionId, branchType);
    }

    /**
     * Get item found in the call history list
     *
     * @param key Call history item key
     * @return CmmSIPCallHistoryItem item
     **/
    public CmmSIPCallHistoryItem getCallHistoryItemByKey(String key) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        // No empty-key check here, unlike getCallHistoryItemByKeyInternal, which returns null for
        // an empty key before asking the controller.
        return repositoryController.getCallHistoryItemByKey(key);
    }

    /**
     * Request a page sync unless recordings are already fetching
     * @return true if already fetching, else the result of the request
     */
    public boolean requestSyncCallHistoryPageInternal(boolean lazyMode, boolean delay, int limit, int invokeReason) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        // The guard checks recording fetching, not call history fetching; while it is true no
        // request is sent and true is returned.
        if (!repositoryController.isRecordingFetching()) {
            return repositoryController.requestSyncCallHistoryPageInternal(lazyMode, delay, limit, invokeReason);
        }
        return true;
    }


    /**
     * Notify Sync call history finished
     *
     * @param numberList the number list to sync
     * @param isCallHistory true for call history, false for voicemail
     */
    public void notifyCallHistorySyncFinished(List<String> numberList, boolean isCallHistory) {
        if (isCallHistory) {
            // Sends the finished event straight to the UI event sink with null for the first two
            // arguments and true for the last; the repository controller is not involved, so this
            // runs even with cloud PBX off.
            ISIPCallRepositoryEventSinkListenerUI.getInstance().OnMoreCallHistorySyncFinished(null, null,
                    numberList, true);
        } else {
            ISIPCallRepositoryEventSinkListenerUI.getInstance().OnMoreVoiceMailSyncFinished(null, null,
                    numberList, true);
        }
    }

    public boolean setVoicemailCheckedInternal(String callIndexId) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        // False without a controller.
        return repositoryController.setVoicemailCheckedInternal(callIndexId);
    }

    /**
     * Sync more call history from server
     * @param syncPast Sync past call history
     * @param lazyMode Lazy sync mode
     * @param delayMillis Delay time millis
     * @param reason Reason for sync
     * @return true if a sync is already running, else the result of the request
     */
    public boolean requestSyncMoreCallHistory(boolean syncPast, boolean lazyMode, int delayMillis, int reason) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        // While a more-history sync is running, the request is dropped and true is returned, so
        // callers cannot tell queued from skipped.
        if (!repositoryController.isMoreCallHistorySyncing()) {
            Logger2.e(LOG_TAG, "requestSyncMoreCallHistory, syncPast= %b, lazyMode= %b, delayMillis= %d, invokeReason= %d",
                    syncPast, lazyMode, delayMillis, reason);
            return repositoryController.requestSyncMoreCallHistory(syncPast, lazyMode, delayMillis, reason);
        }
        return true;
    }


    public void removeCallHistoryListener(ISIPCallRepositoryEventSinkListenerUI.CallHistoryListener listener) {
        // Null listeners are ignored, matching addCallHistoryListener.
        if (listener == null) {
            return;
        }
        ISIPCallRepositoryEventSinkListenerUI.getInstance().removeListener(listener);
    }

    public List<PbxVoiceMailHistory> getVoicemailHistoryByLine(String phoneNumber, int filterType) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        // Forwards the number and filter type; the result is converted in controller order.
        List<PhoneProtos.PBXVoiceMailHistoryProto> voiceMailHistoryProtoList = repositoryController.getVoicemailHistoryByLine(phoneNumber, filterType);
        if (voiceMailHistoryProtoList == null) {
            return null;
        }
        int size = voiceMailHistoryProtoList.size();
        List<PbxVoiceMailHistory> ret = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            ret.add(PbxVoiceMailHistory.fromProto(voiceMailHistoryProtoList.get(i)));
        }
        return ret;
    }
    /**
     * Un block phone number item.
     *
     * @param item CallNumberInfo
     * @return true if unblock is successful.
     */
    public boolean unblockPhoneNumber(CallNumberInfo item) {
        if (item == null) {
            return false;
        }
        // Null items and empty numbers both return false before the network check.
        String formatNumber = item.getNumber();
        if (TextUtils.isEmpty(formatNumber)) {
            return false;
        }

        Logger2.e(LOG_TAG, "unblockPhoneNumber, number:%s", formatNumber);

        Context context = ZmBaseApplication.getContext();
        // Unblocking requires the network to be available at call time; if it is not, no request
        // is built.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return false;
        }

        // The contact name goes into the id field, kind into T and prefix into owner name, each
        // with safeString for nulls; the number is sent as given, unlike blocking, which
        // normalizes it.
        PhoneProtos.CmmSIPCallUnblockNumberParam params = PhoneProtos.CmmSIPCallUnblockNumberParam.newBuilder()
                .setId(StringUtils.safeString(item.getContactName()))
                .setT(item.getKind())
                .setPhoneNumber(formatNumber)
                .setOwnerName(StringUtils.safeString(item.getPrefix()))
                .build();
        List<PhoneProtos.CmmSIPCallUnblockNumberParam> list = new ArrayList<>();
        list.add(params);
        PhoneProtos.CmmSIPCallUnblockNumberParamList paramList = PhoneProtos.CmmSIPCallUnblockNumberParamList.newBuilder()
                .addAllParams(list)
                .build();

        // The single entry goes through unblockPhoneNumberList, and its result toast later comes
        // from onUnblockPhoneNumbersDone.
        return unblockPhoneNumberList(paramList);
    }


    public boolean markVoicemailRead(String callIndexId, boolean isRead) {
        // One id is wrapped in a list so it goes through the same controller call as bulk marking.
        List<String> idList = new ArrayList<>(1);
        idList.add(callIndexId);
        return markVoicemailsRead(idList, isRead);
    }

    public boolean markVoicemailsRead(List<String> callIndexIdList, boolean isRead) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController != null) {
            // No null or empty check on the list; false only without a controller or on a false
            // controller answer.
            return repositoryController.markVoicemailsRead(callIndexIdList, isRead);
        }
        return false;
    }

    public PhoneProtos.CmmSIPMediaFileItemProto getMediaFileItem(String indexId, int mediaType) {
        // Empty ids return null before the controller is looked up; mediaType is forwarded
        // unchanged.
        if (StringUtils.isEmptyOrNull(indexId)) {
            return null;
        }
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        return repositoryController.getMediaFileItem(indexId, mediaType);
    }

    /**
     * Sync call history by line
     *
     * @param lineId           Line ID
     * @param lineNumber       Line number
     * @param syncTime         Sync time
     * @param delay            Delay
     * @param filterMissed     Filter missed calls
     * @param filterRecording  Filter recordings
     * @param filterSummary    Filter summary
     * @param sortByDateBefore Sort by date before
     * @param invokeReason     Reason invoke by
     * @return true if a sync is already running, else the result of the request
     */
    public boolean requestCallHistorySyncByLine(String lineId, String lineNumber,
                                                long syncTime, boolean delay, boolean filterMissed,
                                                boolean filterRecording, boolean filterSummary,
                                                boolean sortByDateBefore, int invokeReason) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        // While a per-line sync is running, the new request is dropped and true is returned;
        // otherwise the request is logged and all nine arguments are forwarded.
        if (!repositoryController.isLineCallHistorySyncing()) {
            Logger2.e(LOG_TAG, "requestCallHistorySyncByLine, lineId = %s, lineNumber = %s, " +
                            "filterMissed = %s, filterRecording = %s, filterSummary = %s, syncTime= %s",
                    lineId, lineNumber, filterMissed, filterRecording, filterSummary, syncTime);
            return repositoryController.requestCallHistorySyncByLine(lineId, lineNumber,
                    syncTime, delay, filterMissed, filterRecording, filterSummary,
                    sortByDateBefore, invokeReason);
        }
        return true;
    }

    public boolean removeCallHistory(String callIndexId) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController != null) {
            // Wraps one id and uses removeCallHistoryByIds, a different controller call from the
            // deleteCallHistoryList used by deleteCallHistory.
            List<String> idList = new ArrayList<>(1);
            idList.add(callIndexId);
            return repositoryController.removeCallHistoryByIds(idList);
        }
        return false;
    }

    public CmmSIPVoiceMailItem getVoicemailItemByIndex(int index) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        // No index check here, unlike getVoicemailItemAt, so negative indexes reach the
        // controller.
        return repositoryController.getVoicemailItemByIndex(index);
    }

    /**
     * Return call history item by call history key
     *
     * @param callHistoryKey Call history item key
     * @return Call history item
     **/
    public CmmSIPCallHistoryItem getCallHistoryItemByKeyInternal(String callHistoryKey) {
        // Empty keys return null before the controller lookup.
        if (StringUtils.isEmptyOrNull(callHistoryKey)) {
            return null;
        }
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        return repositoryController.getCallHistoryItemByKeyInternal(callHistoryKey);
    }


    private PbxSharedRelationship createTestExtension(int index) {
        PbxSharedRelationship shared = new PbxSharedRelationship();
        shared.setExtensionId("extensionId " + index);
        shared.setExtensionName("extensionName " + index);
        shared.setIndex(index - 1);
        shared.setChecked(index % 3 == 0);
        return shared;
    }

    public boolean setTranscriptLanguage(PhoneProtos.CmmSIPCallTranscriptLangParam param) {
        // A null param returns false, which also keeps requestTranscriptLanguage from reading an
        // id from it.
        if (param == null) {
            return false;
        }
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        return repositoryController.setTranscriptLanguage(param);

    }

    public void clearAllVoicemails() {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController != null) {
            // Does nothing without a controller.
            repositoryController.clearAllVoicemails();
        }
    }

    /**
     * Delete voicemail item by ID
     *
     * @param callIndexId Voicemail item ID
     */
    public void deleteVoicemailItem(String callIndexId) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return;
        }
        // No id check here; the id, even null, goes to the controller, and there is no result.
        repositoryController.deleteVoicemailItem(callIndexId);
    }

    public CmmSIPVoiceMailItem getVoicemailItemAt(int index) {
        // Negative indexes return null without a controller call.
        if (index < 0) {
            return null;
        }
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        return repositoryController.getVoicemailItemAt(index);
    }

    /**
     * Clear all call history's call notes.
     */
    public void clearAllCallNotes() {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return;
        }
        // Does nothing without a controller.
        repositoryController.clearAllCallNotes();
    }

    public PhoneProtos.CallNoteProto getCallNote(String callId) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        // Null without a controller; otherwise the note proto from the controller is returned
        // unchanged.
        return repositoryController.getCallNote(callId);
    }

    public void clearCallNote(String callId) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return;
        }
        // Does nothing without a controller; the call id is not checked.
        repositoryController.clearCallNote(callId);
    }

    public boolean isVoicemailPending(String callIndexId) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        // False without a controller.
        return repositoryController.isVoicemailPending(callIndexId);
    }

    /** Deletes the voicemails with these ids from the repository. */
    public boolean deleteVoicemails(List<String> callIndexIdList) {
        return removeVoicemailRecords(callIndexIdList, true);
    }

    public boolean markFollowUp(String callIndexId, boolean followUp) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        // Forwards to the controller's voicemail follow-up flag; false without a controller.
        return repositoryController.markVoicemailFollowUp(callIndexId, followUp);
    }

    /** The voicemail with this id when it is in the trash, else null. */
    public CmmSIPVoiceMailItem getTrashVoicemailItem(String callIndexId) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        return repositoryController.getTrashVoicemailItem(callIndexId);
    }

    /** Asks the server for one voicemail; the returned key comes back in onRequestVoicemailByIdDone. */
    public String requestVoicemailById(String callIndexId) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        return repositoryController.requestVoicemailById(callIndexId);
    }

    /** Ids of the items whose transcript was asked for in another language in this session. */
    private final java.util.Set<String> transcriptRequestedIds = new java.util.HashSet<>();

    /** Asks for the item's transcript in another language; remembers the request when it is sent. */
    public boolean requestTranscriptLanguage(PhoneProtos.CmmSIPCallTranscriptLangParam param) {
        // The id is recorded only when the request was sent, so a null param or missing controller
        // leaves the set unchanged. The set is in memory and never cleared in this class.
        boolean sent = setTranscriptLanguage(param);
        if (sent) {
            transcriptRequestedIds.add(param.getId());
        }
        return sent;
    }

    public boolean isTranscriptRequested(String id) {
        // Answers from the in-memory set only; ids requested before the process started, or
        // through setTranscriptLanguage directly, are not included.
        return transcriptRequestedIds.contains(id);
    }

    public String requestPlayVoicemailUrl(String callIndexId) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        // Null without a controller.
        return repositoryController.requestPlayVoicemailUrl(callIndexId);
    }

    public boolean requestCallRecordingSync(String id, int type) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        // False without a controller; the type is forwarded unchanged.
        return repositoryController.requestCallRecordingSync(id, type);
    }

    /**
     * Add listener
     *
     * @param listener Listener
     */
    public void addCallHistoryListener(ISIPCallRepositoryEventSinkListenerUI.CallHistoryListener listener) {
        if (listener == null) {
            // Null listeners are ignored, so the constructor's registration never passes a null
            // on.
            return;
        }
        ISIPCallRepositoryEventSinkListenerUI.getInstance().addListener(listener);
    }

    /**
     * Block the phone number with a reason and no comment
     * @param item The number to be blocked
     * @param reason The reason
     */
    public boolean blockPhoneNumber(CallNumberInfo item, String reason) {
        // An empty comment is used, so the request is the same as blockPhoneNumberWithReason with
        // "".
        return blockPhoneNumberWithReason(item, reason, "");
    }

    /**
     * Block the phone number with a reason and a comment
     * @param item The number to be blocked
     * @param reason The reason
     * @param comment The comment
     */
    public boolean blockPhoneNumberWithReason(CallNumberInfo item, String reason, String comment) {
        // Null items and empty numbers return false; unlike unblocking, no network check is made
        // before the request is built.
        if (item == null) {
            return false;
        }
        String formatNumber = item.getNumber();
        if (TextUtils.isEmpty(formatNumber)) {
            return false;
        }

        Logger2.e(LOG_TAG, "blockPhoneNumber, number:%s", formatNumber);
        // Unlike unblocking, the number is normalized before sending; reason and comment go
        // through safeString, so null becomes an empty string.
        PhoneProtos.CmmSIPCallBlockNumberParam blockNumber =
                PhoneProtos.CmmSIPCallBlockNumberParam.newBuilder()
                        .setId(StringUtils.safeString(item.getContactName()))
                        .setT(item.getKind())
                        .setOwnerName(StringUtils.safeString(item.getPrefix()))
                        .setPhoneNumber(PbxUtils.normalizeNumber(formatNumber))
                        .setReason(StringUtils.safeString(reason))
                        .setComment(StringUtils.safeString(comment)).build();
        List<PhoneProtos.CmmSIPCallBlockNumberParam> list = new ArrayList<>();
        list.add(blockNumber);
        PhoneProtos.CmmSIPCallBlockNumberParamList paramList =
                PhoneProtos.CmmSIPCallBlockNumberParamList.newBuilder()
                        .addAllParams(list).build();
        // The result toast later comes from onBlockPhoneNumbersDone on the registered listener.
        return blockPhoneNumberList(paramList);
    }

    /**
     * Un block phone numbers.
     *
     * @param param PhoneProtos.CmmSIPCallUnblockNumberParamList
     * @return true if unblock is successful.
     */
    public boolean unblockPhoneNumberList(PhoneProtos.CmmSIPCallUnblockNumberParamList param) {
        // A null list returns false before the controller lookup.
        if (param == null) {
            return false;
        }
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        return repositoryController.unblockPhoneNumberList(param);
    }

    public boolean requestSyncVoicemailPage(boolean lazyMode, boolean delay, int invokeReason) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        // While voicemails are fetching, no new page request is sent and true is returned.
        if (!repositoryController.isVoicemailFetching()) {
            return repositoryController.requestSyncVoicemailPage(lazyMode, delay, invokeReason);
        }
        return true;
    }

    /**
     * Get call history item by cursor position.
     *
     * @param cursorIndex Cursor index
     * @return Call history item or null
     */
    public CmmSIPCallHistoryItem getCallHistoryItemAt(int cursorIndex) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        // No index check; the cursor index goes to the controller unchanged.
        return repositoryController.getCallHistoryItemAt(cursorIndex);
    }

    public boolean requestSyncVoicemailRecords(boolean lazyMode, int filterId, int invokeReason) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        // filterId and invokeReason are forwarded unchanged; unlike the page syncs, this call is
        // not gated on an in-progress check.
        return repositoryController.requestSyncVoicemailRecords(lazyMode, filterId, invokeReason);
    }

    // Shows a toast with the result of block, unblock and not-spam requests.
    private ISIPCallRepositoryEventSinkListenerUI.CallRepositoryListenerAdapter callBlockListener = new ISIPCallRepositoryEventSinkListenerUI.CallRepositoryListenerAdapter() {
        @Override
        public void onBlockPhoneNumbersDone(int errorCode, PhoneProtos.CmmSIPCallBlockNumberParamList infoList) {
            super.onBlockPhoneNumbersDone(errorCode, infoList);
            // Only the first entry of the list is reported, so a bulk block shows one number; a
            // null or empty list, or an entry with no number, shows nothing.
            if (infoList == null || infoList.getParamsCount() == 0) {
                return;
            }
            PhoneProtos.CmmSIPCallBlockNumberParam info = infoList.getParams(0);
            String phoneNumber = info.getPhoneNumber();
            if (TextUtils.isEmpty(phoneNumber)) {
                return;
            }

            String ownerName = info.getOwnerName();
            String formatNumber = PbxUtils.formatPhoneNumber(phoneNumber);
            // A non-empty owner name is put in front of the formatted number; for example, owner
            // "Reception" with number 1001 gives "Reception " followed by the formatted 1001.
            if (!TextUtils.isEmpty(ownerName)) {
                formatNumber = ownerName + " " + formatNumber;
            }

            Context context = ZmBaseApplication.getContext();
            if (context == null) {
                return;
            }

            // errorCode 0 shows the success message; any other value shows the failure message
            // with the same label.
            if (errorCode == 0) {
                String blockSuccess = context.getResources().getString(R.string.zm_sip_block_number_success_125232, formatNumber);
                CmmSIPCallManager.getInstance().showToast((CharSequence) blockSuccess);
            } else {
                String blockFailed = context.getResources().getString(R.string.zm_sip_block_number_fail_125232, formatNumber);
                CmmSIPCallManager.getInstance().showToast(blockFailed);
            }
        }

        @Override
        public void onMarkNumbersNotSpamDone(int errorCode, PhoneProtos.CmmSIPCallUnblockNumberParamList infoList) {
            super.onMarkNumbersNotSpamDone(errorCode, infoList);
            if (infoList == null || infoList.getParamsCount() == 0) {
                return;
            }
            PhoneProtos.CmmSIPCallUnblockNumberParam info = infoList.getParams(0);
            String phoneNumber = info.getPhoneNumber();
            if (TextUtils.isEmpty(phoneNumber)) {
                return;
            }

            String ownerName = info.getOwnerName();
            String formatNumber = PbxUtils.formatPhoneNumber(phoneNumber);
            if (!TextUtils.isEmpty(ownerName)) {
                formatNumber = ownerName + " " + formatNumber;
            }

            Context context = ZmBaseApplication.getContext();
            if (context == null) {
                return;
            }

            // Success produces no toast here; only a non-zero errorCode is reported.
            if (errorCode != 0) {
                String unblockFailed = context.getResources().getString(R.string.zm_sip_unmark_spam_number_fail_183009, formatNumber);
                CmmSIPCallManager.getInstance().showToast(unblockFailed);
            }
        }

        @Override
        public void onUnblockPhoneNumbersDone(int errorCode, PhoneProtos.CmmSIPCallUnblockNumberParamList infoList) {
            super.onUnblockPhoneNumbersDone(errorCode, infoList);
            if (infoList == null || infoList.getParamsCount() == 0) {
                return;
            }
            PhoneProtos.CmmSIPCallUnblockNumberParam info = infoList.getParams(0);
            String phoneNumber = info.getPhoneNumber();
            if (TextUtils.isEmpty(phoneNumber)) {
                return;
            }

            String ownerName = info.getOwnerName();
            String formatNumber = PbxUtils.formatPhoneNumber(phoneNumber);
            if (!TextUtils.isEmpty(ownerName)) {
                formatNumber = ownerName + " " + formatNumber;
            }
            Context context = ZmBaseApplication.getContext();
            if (context == null) {
                return;
            }

            // As with blocking, 0 means success and any other code shows the failure text for the
            // first number.
            if (errorCode == 0) {
                String unblockSuccess = context.getResources().getString(R.string.zm_sip_unblock_number_success_183009, formatNumber);
                CmmSIPCallManager.getInstance().showToast((CharSequence) unblockSuccess);
            } else {
                String unblockFailed = context.getResources().getString(R.string.zm_sip_unblock_number_fail_183009, formatNumber);
                CmmSIPCallManager.getInstance().showToast(unblockFailed);
            }
        }
    };

    /**
     * Block phone numbers.
     *
     * @param param  PhoneProtos.CmmSIPCallBlockNumberParamList.
     * @return true if block is successful.
     */
    public boolean blockPhoneNumberList(PhoneProtos.CmmSIPCallBlockNumberParamList param) {
        // A null list returns false before the controller lookup.
        if (param == null) {
            return false;
        }
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        return repositoryController.blockPhoneNumberList(param);
    }

    /**
     * @param id Record ID
     * @return true if the operation is successful.
     **/
    public boolean removeVoicemailRecord(String id) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        // False without a controller; the id is not checked here.
        return repositoryController.removeVoicemailRecord(id);
    }
    public void setLineSelected(String callIndexId, boolean checked) {
        if (TextUtils.isEmpty(callIndexId)) {
            return;
        }
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return;
        }
        // An empty id or missing controller skips the call; the value is forwarded to the
        // controller's setVoicemailChecked.
        repositoryController.setVoicemailChecked(callIndexId, checked);
    }

    /**
     * Reset the checked line filter to the default filter when its line is no longer a caller id option
     * @param filterDataList Filter data list
     * @param callerIdOptions Caller id options
     * @return true if the filter was reset
     */
    public boolean updateFilterDataList(List<CallHistoryFilter> filterDataList, List<ContactInfo> callerIdOptions) {
        if (filterDataList == null) {
            return false;
        }
        String checkedLineNumber = "";
        // The first checked type-6 filter supplies the line number; if none is checked, nothing is
        // reset.
        for (CallHistoryFilter filter : filterDataList) {
            if (filter.getFilterType() == 6 && filter.isChecked()) {
                checkedLineNumber = filter.getLineNumber();
                break;
            }
        }
        // An empty line number or a null options list returns false, so a missing caller ID list
        // never resets the filter.
        if (StringUtils.isEmptyOrNull(checkedLineNumber) || callerIdOptions == null) {
            return false;
        }
        boolean found = false;
        for (ContactInfo callerId : callerIdOptions) {
            if (callerId != null) {
                // Compared with name, which getCallerIdOptions fills with the display number, or
                // with the user's extension for the first entry.
                if (StringUtils.isSameString(checkedLineNumber, callerId.getName())) {
                    found = true;
                    break;
                }
            }
        }
        if (!found) {
            Logger2.e(LOG_TAG, "updateFilterDataList reset checkedLineNumber = %s", checkedLineNumber);
            setFilterChecked(6, false, checkedLineNumber);
            setFilterChecked(1, true, "");
            return true;
        }
        return false;
    }

    /**
     * Set filter checked
     * @param filterType Filter type
     * @param checked Whether the filter is checked
     * @param lineNumber Line number
     */
    public void setFilterChecked(int filterType, boolean checked, String lineNumber) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return;
        }
        // Does nothing without a controller; no check is made on filterType or lineNumber.
        repositoryController.setFilterChecked(filterType, checked, lineNumber);
    }

    /**
     * Does nothing if any of the three strings is empty
     * @param callerDisplayName Caller display name
     * @param callerId Caller id
     * @param extensionId Extension id
     * @param enableMultipleParticipant Enable multiple participant
     */
    public void updateCallerIdentity(String callerDisplayName, String callerId, String extensionId, boolean enableMultipleParticipant) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return;
        }
        // The controller is looked up before the string checks, but either failing makes the call
        // do nothing.
        if (StringUtils.isEmptyOrNull(callerDisplayName) || StringUtils.isEmptyOrNull(callerId)
            || StringUtils.isEmptyOrNull(extensionId)) {
            return;
        }
        repositoryController.updateCallerIdentity(callerDisplayName, callerId, extensionId, enableMultipleParticipant);
    }

    /**
     * Mark the phone number as not spam
     * @param item The number to be marked not spam
     */
    public boolean markPhoneNumbersNotSpam(CallNumberInfo item) {
        if (item == null) {
            return false;
        }
        // Same input checks, network requirement and param shape as unblockPhoneNumber; only the
        // controller call differs.
        String formatNumber = item.getNumber();
        if (TextUtils.isEmpty(formatNumber)) {
            return false;
        }

        Logger2.e(LOG_TAG, "markPhoneNumbersNotSpam, number:%s", formatNumber);

        Context context = ZmBaseApplication.getContext();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return false;
        }

        PhoneProtos.CmmSIPCallUnblockNumberParam params = PhoneProtos.CmmSIPCallUnblockNumberParam.newBuilder()
                .setId(StringUtils.safeString(item.getContactName()))
                .setT(item.getKind())
                .setPhoneNumber(formatNumber)
                .setOwnerName(StringUtils.safeString(item.getPrefix()))
                .build();
        List<PhoneProtos.CmmSIPCallUnblockNumberParam> list = new ArrayList<>();
        list.add(params);
        PhoneProtos.CmmSIPCallUnblockNumberParamList paramList = PhoneProtos.CmmSIPCallUnblockNumberParamList.newBuilder()
                .addAllParams(list)
                .build();

        // The later result comes through onMarkNumbersNotSpamDone, which shows a toast only on
        // failure.
        return unmarkSpamNumberList(paramList);
    }

    /**
     * Mark phone numbers as not spam
     * @param param Numbers to unmark
     * @return true if the request succeeded
     */
    public boolean unmarkSpamNumberList(PhoneProtos.CmmSIPCallUnblockNumberParamList param) {
        // A null list returns false before the controller lookup.
        if (param == null) {
            return false;
        }
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        return repositoryController.unmarkSpamNumberList(param);
    }

    /**
     * @param ids Ids need to sync
     * @param filterId Filter id
     * @param limit Limit of sync
     * @param invokeReason Invoke reason
     */
    public boolean requestSyncRecordsByIds(List<String> ids, int filterId, int limit, int invokeReason) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        // ids, filterId, limit and invokeReason are forwarded unchanged.
        return repositoryController.requestSyncRecordsByIds(ids, filterId, limit, invokeReason);
    }

    public boolean requestSyncCallHistoryPage(boolean lazyMode, boolean delay, int invokeReason) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        // While call history is fetching, no new page request is sent and true is returned.
        if (!repositoryController.isCallHistoryFetching()) {
            return repositoryController.requestSyncCallHistoryPage(lazyMode, delay, invokeReason);
        }
        return true;
    }

    public boolean requestSyncCallRecords(boolean lazyMode, int filterId, int invokeReason) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        // Not gated on an in-progress check; the request goes straight to the controller.
        return repositoryController.requestSyncCallRecords(lazyMode, filterId, invokeReason);
    }

    public boolean shareVoicemail(String callIndexId, boolean permanent, PhoneProtos.CmmPbxVoicemailShareRecipientList recipientList, boolean sendEmail, int startReason) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        // All five arguments are forwarded unchanged; false without a controller.
        return repositoryController.shareVoicemail(callIndexId, permanent, recipientList, sendEmail, startReason);
    }

    public boolean saveCallNote(PhoneProtos.CallNoteProto callNote) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return false;
        }
        // False without a controller; the note is not checked here.
        return repositoryController.saveCallNote(callNote);
    }

    /**
     * Get voicemail transcript text information.
     * @param callIndexId voicemail call index id.
     * @return transcript text.
     **/
    public String getVoicemailTranscript(String callIndexId, boolean withTs, int start, boolean useMillis) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        // The timestamp, start and milliseconds options are forwarded unchanged; null without a
        // controller.
        return repositoryController.getVoicemailTranscript(callIndexId, withTs, start, useMillis);
    }

    /**
     * @param callIndexId Call index ID
     * @return Recording file path
     */
    public String getRecordingFilePath(String callIndexId, int fileType, boolean isTranscript) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        // fileType and isTranscript are forwarded unchanged; null without a controller.
        return repositoryController.getRecordingFilePath(callIndexId, fileType, isTranscript);
    }

    public String requestTranscriptTask(String callIndexId,
                                        PhoneProtos.CmmSIPCallTranscriptTaskProto task,
                                        int filterId, boolean isRecordingView) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return null;
        }
        // Returns what the controller returns, or null without a controller.
        return repositoryController.requestTranscriptTask(callIndexId, task, filterId, isRecordingView);
    }

    /**
     * Clear call records by line number
     */
    public void clearCallRecordsByLine(String lineNumber) {
        ISIPCallRepositoryController repositoryController = getRepositoryController();
        if (repositoryController == null) {
            return;
        }
        // Does nothing without a controller; the line number is not checked here.
        repositoryController.clearCallRecordsByLine(lineNumber);
    }
}
