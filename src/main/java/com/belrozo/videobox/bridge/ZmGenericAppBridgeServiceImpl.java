/*
 * Routes chat deep-link actions from a JavaScript bridge to messenger, UI and service calls.
 * onAction picks a handler by action name; each handler parses a JSON payload of the form
 * {jsCallId, params}, performs the action, and either returns a reply BridgeMessage right away or
 * returns null. Folder and role changes finish later: the handler stores the caller's jsCallId in
 * the static folderActionMap, keyed by a request id or by the action name. The matching notify
 * method then looks up that entry, pushes an event through AppBridgeCenter and removes it. UI
 * actions need an active front activity or current fragment and otherwise do nothing; JSON errors
 * are logged, not thrown.
 */
package com.belrozo.videobox.bridge;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.model.ZmBuddyExtendInfo;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.view.mm.PhoneLabelActionSheetFragment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.core.interfaces.IModule;
import us.zoom.core.helper.Logger2;
import us.zoom.core.helper.ResourceHelper;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.bridge.BridgeMessage;
import us.zoom.module.api.bridge.common.IGenericAppBridgeActionService;
import us.zoom.module.api.contacts.IContactsService;
import us.zoom.module.api.whiteboard.IWhiteboardService;
import us.zoom.module.api.zcalendar.IZCalendarService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.FileModuleProvider;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.ChatNavigator;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.appbridge.AppBridgeCenter;
import us.zoom.zmsg.appbridge.DeepLinkActions;
import us.zoom.zmsg.appbridge.StackAppBridge;
import us.zoom.zmsg.cmmlib.CmmTime;
import us.zoom.zmsg.deeplink.DeepLinkViewHelper;
import us.zoom.zmsg.eventbus.MentionEvent;
import us.zoom.zmsg.model.CallType;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.FileOwnerHelper;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.mgr.ZoomPersonalFolderMgr;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.url.UrlHandlerRegistry;
import us.zoom.zmsg.util.ChatMessageUtils;
import us.zoom.zmsg.util.ChatSessionHelper;
import us.zoom.zmsg.util.ImHelper;
import us.zoom.zmsg.util.telemetry.ReactionInteractTelemetry;
import us.zoom.zmsg.view.mm.MMBuddyItem;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zimmsg.utils.ShareHelper;

public class ZmGenericAppBridgeServiceImpl extends StackAppBridge implements IGenericAppBridgeActionService {
    /**
     * Used both as the log tag and as the value returned by getModuleName, so changing it changes
     * the reported module name as well as the log output.
     */
    public static  final String TAG = "ZmCommonAppBridgeServiceImpl";

    /**
     * Request code passed to FileModuleProvider.showFileDetail when openFile meets a file that is
     * neither a whiteboard preview nor a docs file.
     */
    public static final int REQUEST_VIEW_FILE_DETAIL = 3001;

    /**
     * Returns true as soon as any argument is null or is a String that StringUtils.isEmptyOrSpace
     * treats as blank. For example, ("", fragment) gives true, while ("abc", fragment) gives
     * false.
     */
    private static boolean areObjectsNullOrEmpty(Object ... objects) {
        for (Object item : objects) {
            if (item == null) {
                return true;
            }
            // Only String arguments get the blank check. Any other non-null object counts as
            // present, including an empty ArrayList.
            if (item instanceof String) {
                if (StringUtils.isEmptyOrSpace((String) item)) {
                    return true;
                }
            }
        }
        return false;
    }

    //region NotifyEvent
    @Override
    public void notifyAddAvailableAlert(String jid, boolean result) {
        // Sends {"jid", "result"} as DLEv_Ntf_AddAvailableAlert, with result as the string "true"
        // or "false" rather than a JSON boolean. Unlike the folder notifications, no stored
        // jsCallId is needed, so this event always goes out.
        JSONObject data = new JSONObject();
        try {
            data.put("jid", StringUtils.safeString(jid));
            data.put("result", StringUtils.safeString(Boolean.toString(result)));
        } catch (JSONException e) {
            Logger2.error(TAG, "failed to fill response: " + e.getMessage());
        }

        BridgeMessage message = new BridgeMessage("DLEv_Ntf_AddAvailableAlert");
        message.payload = data.toString();
        AppBridgeCenter.getInstance().notifyEvent(message);
    }

    @Override
    public void notifyRemoveAvailableAlert(String jid, boolean result) {
        // Same payload shape as notifyAddAvailableAlert, sent under DLEv_Ntf_RemoveAvailableAlert.
        JSONObject data = new JSONObject();
        try {
            data.put("jid", StringUtils.safeString(jid));
            data.put("result", StringUtils.safeString(Boolean.toString(result)));
        } catch (JSONException e) {
            Logger2.error(TAG, "failed to fill response: " + e.getMessage());
        }

        BridgeMessage message = new BridgeMessage("DLEv_Ntf_RemoveAvailableAlert");
        message.payload = data.toString();
        AppBridgeCenter.getInstance().notifyEvent(message);
    }

    @Override
    public void notifyCreateFolder(String folderId, String folderName, int result) {
        // The map is static and shared through the interface. handleCreateFolder stores the
        // jsCallId under the fixed key DLAct_CreateFolder, so only one create request can be
        // pending at a time: a second request before this notification replaces the first
        // jsCallId.
        Map<String, String> folderActionMap = IGenericAppBridgeActionService.folderActionMap;
        // Without a stored jsCallId the result has no JS caller to go to, so nothing is sent.
        if (!folderActionMap.containsKey("DLAct_CreateFolder")) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("jsCallId", StringUtils.safeString(folderActionMap.get("DLAct_CreateFolder")));
            data.put("folder_id", StringUtils.safeString(folderId));
            data.put("folder_name", StringUtils.safeString(folderName));
            // result is sent as a decimal string; for example, 0 becomes "0".
            data.put("result", StringUtils.safeString(Integer.toString(result)));
        } catch (JSONException e) {
            Logger2.error(TAG, "failed to fill response: " + e.getMessage());
        }

        BridgeMessage message = new BridgeMessage("DLEv_CreateFolder");
        message.payload = data.toString();
        AppBridgeCenter.getInstance().notifyEvent(message);
        // Removing the entry after sending makes the notification one-shot: a repeated call finds
        // no key and returns early.
        IGenericAppBridgeActionService.folderActionMap.remove("DLAct_CreateFolder");
    }

    @Override
    public void notifyDeleteMembersFromFolder(String requestId, String folderId, int result) {
        // Keyed by the request id that deleteMemberFromFolder returned. For example, with map
        // {"r1":"js-9"}, notify("r1", "f", 0) sends
        // {"jsCallId":"js-9","folder_id":"f","result":"0"} and removes "r1", so a second
        // notify("r1", ...) sends nothing.
        Map<String, String> folderActionMap = IGenericAppBridgeActionService.folderActionMap;
        if (!folderActionMap.containsKey(requestId)) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("jsCallId", StringUtils.safeString(folderActionMap.get(requestId)));
            data.put("folder_id", StringUtils.safeString(folderId));
            data.put("result", StringUtils.safeString(Integer.toString(result)));
        } catch (JSONException e) {
            Logger2.error(TAG, "failed to fill response: " + e.getMessage());
        }

        BridgeMessage message = new BridgeMessage("DLEv_DeleteMembersFromFolder");
        message.payload = data.toString();
        AppBridgeCenter.getInstance().notifyEvent(message);
        IGenericAppBridgeActionService.folderActionMap.remove(requestId);
    }

    @Override
    public void notifyModifyMemberRoleInChannel(int result) {
        // Uses the same fixed-key pattern as folder creation, under
        // DLAct_ModifyMemberRoleInChannel. handleModifyMemberRoleInChannel writes this entry only
        // after its early checks pass, so early failures answered synchronously never lead to this
        // event.
        Map<String, String> folderActionMap = IGenericAppBridgeActionService.folderActionMap;
        if (!folderActionMap.containsKey("DLAct_ModifyMemberRoleInChannel")) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("jsCallId", StringUtils.safeString(folderActionMap.get("DLAct_ModifyMemberRoleInChannel")));
            data.put("result", StringUtils.safeString(Integer.toString(result)));
        } catch (JSONException e) {
            Logger2.error(TAG, "failed to fill response: " + e.getMessage());
        }

        BridgeMessage message = new BridgeMessage("DLEv_ModifyMemberRoleInChannel");
        message.payload = data.toString();
        AppBridgeCenter.getInstance().notifyEvent(message);
        IGenericAppBridgeActionService.folderActionMap.remove("DLAct_ModifyMemberRoleInChannel");
    }

    @Override
    public void notifyMoveMembersInFolder(String requestId, int result) {
        // Keyed by the request id that addMemberToFolder returned in handleMoveMembersInFolder; an
        // unknown id is ignored.
        Map<String, String> folderActionMap = IGenericAppBridgeActionService.folderActionMap;
        if (folderActionMap.containsKey(requestId)) {
            JSONObject data = new JSONObject();
            try {
                data.put("jsCallId", StringUtils.safeString(folderActionMap.get(requestId)));
                data.put("result", StringUtils.safeString(Integer.toString(result)));
            } catch (JSONException e) {
                Logger2.error(TAG, "failed to fill response: " + e.getMessage());
            }

            BridgeMessage message = new BridgeMessage("DLEv_MoveMembersInFolder");
            message.payload = data.toString();
            AppBridgeCenter.getInstance().notifyEvent(message);
            IGenericAppBridgeActionService.folderActionMap.remove(requestId);
        }
    }
    //endregion

    //region OnAction
    @Override
    public BridgeMessage onAction(String action, String payload) {
        // Stays null for unlisted actions and for handlers that send no synchronous reply; a
        // non-null result carries the event name and JSON payload back to the caller.
        BridgeMessage message = null;

        // Switching on a String throws NullPointerException for a null action, so callers must
        // pass a non-null name.
        switch (action) {
            case "DLAct_Phone":
                message = handleStartPhone(payload);
                break;

            case "DLAct_GetPhoneStatus":
                message = handleGetPhoneStatus(payload);
                break;

            case "DLAct_ChannelPreviewPage":
                message = handlePreviewChannel(payload);
                break;

            case "DLAct_OpenWhiteboard":
                message = handleOpenWhiteboard(payload);
                break;

            case "DLAct_Meet":
                message = handleStartMeeting(payload);
                break;

            case "DLAct_OnProfileCardButtonEvent":
                message = handleViewProfile(payload);
                break;

            case "DLAct_LeaveChannel":
                message = handleLeaveChannel(payload);
                break;

            case "DLAct_DeleteChannel":
                message = handleDeleteChannel(payload);
                break;

            case "DLAct_ModifyMemberRoleInChannel":
                message = handleModifyMemberRoleInChannel(payload);
                break;

            case "DLAct_CreateFolder":
                message = handleCreateFolder(payload);
                break;

            case "DLAct_AddAvailableAlertBuddy":
                message = handleAddAvailableAlertBuddy(payload);
                break;

            case "DLAct_RemoveAvailableAlertBuddy":
                message = handleRemoveAvailableAlertBuddy(payload);
                break;

            case "DLAct_StarSession":
                message = handleStarSession(payload);
                break;

            case "DLAct_UnstarSession":
                message = handleUnStarSession(payload);
                break;

            case "DLAct_MuteChat":
                message = handleMuteChat(payload);
                break;

            case "DLAct_UnMuteChat":
                message = handleUnMuteChat(payload);
                break;

            case "DLAct_ClearChatHistory":
                message = handleClearChatHistory(payload);
                break;

            case "DLAct_DeleteMembersFromFolder":
                message = handleDeleteMembersFromFolder(payload);
                break;

            case "DLAct_MoveMembersInFolder":
                message = handleMoveMembersInFolder(payload);
                break;

            case "DLAct_CopyFile":
                message = handleCopyFile(payload);
                break;

            case "DLAct_OpenFile":
                message = handleOpenFile(payload);
                break;

            case "DLAct_CopyWhiteboardLink":
                message = handleCopyWhiteboardLink(payload);
                break;

            case "DLAct_CopyLink":
                message = handleCopyChannelLink(payload);
                break;

            case "DLAct_JumpToChat":
                message = handleJumpChat(payload);
                break;

            case "DLAct_JumpToMessage":
                message = handleJumpMessage(payload);
                break;

            case "DLAct_ShowEventCard":
                message = handleShowMeetingCard(payload);
                break;

            case "DLAct_JumpSharedSpaceGeneralChannel":
                message = handleOpenShareSpace(payload);
                break;

            case "DLAct_OpenNotes":
                message = handleOpenNote(payload);
                break;

            case "DLAct_OpenURL":
                message = handleOpenUrl(payload);
                break;

            // Unknown actions fall through with a null result rather than an error.
            default:
                break;
        }

        return message;
    }

    @NonNull
    @Override
    public List<String> getActions() {
        // Advertises the action names listed in DeepLinkActions.CHAT_ACTIONS; onAction handles
        // only the names in its switch and returns null for any other.
        return DeepLinkActions.CHAT_ACTIONS;
    }

    @Override
    public String getModuleName() {
        return TAG;
    }

    @Override
    public IModule createModule(ZmMainboardType type) {
        // No module instance is created for any mainboard type.
        return null;
    }

    /**
     * Template bridge messages are accepted and ignored; this class does its work through onAction
     * instead.
     */
    @Override
    public <T> void onMessageReceived(us.zoom.bridge.template.BridgeMessage<T> message) {
    }
    //endregion

    //region Private Methods
    @Nullable
    private ZMActivity getCurrentActivity() {
        // Only the front activity counts, and only while isActive reports true. A background or
        // inactive activity gives null, which the UI helpers here treat as a reason to do nothing.
        ZMActivity ret = ZMActivity.getFrontActivity();
        if (ret == null || !ret.isActive()) {
            return null;
        }

        return ret;
    }

    @Nullable
    private Context getContext() {
        ZMActivity activity = getCurrentActivity();
        if (activity == null) {
            return null;
        }

        // Returns the front activity's application context, so callers such as copyText still need
        // an active front activity even though the context they get outlives it.
        return activity.getApplicationContext();
    }

    @Nullable
    private ZoomMessenger getZoomMessenger() {
        // May return null; most callers return early in that case.
        return MessengerModule.getInstance().getZoomMessenger();
    }
    //endregion

    //region Action Handles

    // region Phone numbers
    @Nullable
    private BridgeMessage handleGetPhoneStatus(String payload) {
        // Expects {jsCallId, params:{jids:[...]}} and always answers with DLEv_GetPhoneStatus. For
        // jids ["a","b"] where only a can call, result is
        // {"a":{"visible":true},"b":{"visible":false}}. A repeated jid just rewrites the same key.
        JSONObject response = new JSONObject();
        try {
            JSONObject requestJson = new JSONObject(payload);
            response.put("jsCallId", requestJson.getString("jsCallId"));
            response.put("returnCode", 0);
            JSONObject paramsJson = requestJson.getJSONObject("params");
            // jsCallId and returnCode 0 are already in the response, so if params or jids is
            // missing the caller still gets its id back, only without a result object.
            JSONArray jids = paramsJson.getJSONArray("jids");

            JSONObject result = new JSONObject();
            for (int i = 0; i < jids.length(); i++) {
                String jid = jids.getString(i);
                boolean visible = getPhoneStatus(jid);

                JSONObject phoneStatus = new JSONObject();
                phoneStatus.put("visible", visible);
                result.put(jid, phoneStatus);
            }
            response.put("result", result);
        } catch (JSONException e) {
            Logger2.error(TAG, "failed to fill response: " + e.getMessage());
        }

        BridgeMessage ret = new BridgeMessage("DLEv_GetPhoneStatus");
        ret.payload = response.toString();
        return ret;
    }

    @Nullable
    private BridgeMessage handleStartPhone(String payload) {
        try {
            JSONObject json = new JSONObject(payload);
            JSONObject paramsJson = json.getJSONObject("params");
            String jid = paramsJson.getString("jid");
            startPhone(jid);
        } catch (JSONException e) {
            Logger2.error(TAG, "failed to parse payload: " + e.getMessage());
        }
        return null;
    }
    // endregion

    //region Open URL
    @Nullable
    private BridgeMessage handleOpenUrl(@Nullable String payload) {
        // url is read before jsCallId is written, so a payload missing params or url gives an
        // empty {} reply. DLEv_OpenURL is returned in every case, and returnCode 0 only means the
        // request parsed.
        JSONObject responseJson = new JSONObject();
        try {
            JSONObject requestJson = new JSONObject(payload);
            JSONObject paramsJson = requestJson.getJSONObject("params");
            String url = paramsJson.getString("url");
            responseJson.put("jsCallId", requestJson.getString("jsCallId"));
            responseJson.put("returnCode", 0);
            openUrl(url);
        } catch (JSONException e) {
            Logger2.error(TAG, "failed to parse payload: " + e.getMessage());
        }

        BridgeMessage message = new BridgeMessage("DLEv_OpenURL");
        message.payload = responseJson.toString();
        return message;
    }

    /**
     * Blank or null URLs are dropped. Dispatch uses ResourceHelper's context and the messenger
     * module rather than the front activity, so no active activity is needed at this level.
     */
    private void openUrl(@Nullable String url) {
        if (areObjectsNullOrEmpty(url)) {
            return;
        }

        UrlHandlerRegistry.UrlClickInfo clickInfo = new UrlHandlerRegistry.UrlClickInfo(
                ResourceHelper.getContext(), 0, null, MessengerModule.getInstance(), url, null
        );

        UrlHandlerRegistry.getInstance().dispatch(clickInfo);
    }
    //endregion

    //region ChannelPreviewPage
    @Nullable
    private BridgeMessage handlePreviewChannel(String payload) {
        // Both jid and name must be present, because getString throws if either is missing and
        // that skips the preview. No reply is returned.
        try {
            JSONObject json = new JSONObject(payload);
            JSONObject paramsJson = json.getJSONObject("params");
            String session = paramsJson.getString("jid");
            String name = paramsJson.getString("name");
            previewChannel(session, name);
        } catch (JSONException e) {
            Logger2.error(TAG, "failed to parse payload: " + e.getMessage());
        }
        return null;
    }

    private void previewChannel(@Nullable String session, @Nullable String name) {
        // Stops on a blank jid or when there is no current fragment to hand to the helper.
        if (areObjectsNullOrEmpty(session, getCurrentFragment())) {
            return;
        }

        ZmGenericAppBridgeServiceHelperFragment.handlePreviewChannel(
                getCurrentFragment(),
                session, name,
                "DLAct_ChannelPreviewPage"
        );
    }
    //endregion

    //region OpenWhiteboard
    @Nullable
    private BridgeMessage handleOpenWhiteboard(@Nullable String payload) {
        // Opens the whiteboard through the same URL dispatch as DLAct_OpenURL. Both url and name
        // must be present for parsing to reach openUrl, and no reply is returned.
        try {
            JSONObject json = new JSONObject(payload);
            JSONObject paramsJson = json.getJSONObject("params");
            String url = paramsJson.getString("url");
            String name = paramsJson.getString("name");
            openUrl(url);
        } catch (JSONException e) {
            Logger2.error(TAG, "failed to parse payload: " + e.getMessage());
        }
        return null;
    }
    // endregion

    //region Start Meeting
    @Nullable
    private BridgeMessage handleStartMeeting(String payload) {
        try {
            JSONObject json = new JSONObject(payload);
            JSONObject paramsJson = json.getJSONObject("params");
            String jid = paramsJson.getString("jid");
            startMeeting(jid);
        } catch (JSONException e) {
            Logger2.error(TAG, "failed to parse payload: " + e.getMessage());
        }
        return null;
    }

    /**
     * Needs an active front activity; the jid is passed on as given, with no blank check here.
     */
    private void startMeeting(@Nullable String jid) {
        ZMActivity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }

        PbxUtils.startMeeting(activity, jid, 1);
    }
    // endregion

    //region Profile Card
    @Nullable
    private BridgeMessage handleViewProfile(String payload) {
        try {
            JSONObject json = new JSONObject(payload);
            JSONObject paramsJson = json.getJSONObject("params");
            String jid = paramsJson.getString("jid");
            showProfileCard(jid);
        } catch (JSONException e) {
            Logger2.error(TAG, "failed to parse payload: " + e.getMessage());
        }
        return null;
    }

    /**
     * Needs a current fragment and a non-blank jid. If IContactsService is not registered with
     * ServiceBridge, the request is dropped.
     */
    private void showProfileCard(@Nullable String jid) {
        Fragment fragment = getCurrentFragment();
        if (areObjectsNullOrEmpty(fragment, jid)) {
            return;
        }

        IContactsService contactsService = ServiceBridge.getInstance().getService(IContactsService.class);
        if (contactsService != null) {
            contactsService.showAddrBookItemDetails(fragment, jid, 0);
        }
    }
    // endregion

    //region LeaveChannel
    @Nullable
    private BridgeMessage handleLeaveChannel(String payload) {
        // Takes the channel id from params.jid; no reply is returned, whatever the outcome.
        try {
            JSONObject json = new JSONObject(payload);
            JSONObject paramsJson = json.getJSONObject("params");
            String session = paramsJson.getString("jid");
            doLeaveGroup(session);
        } catch (JSONException e) {
            Logger2.error(TAG, "failed to parse payload: " + e.getMessage());
        }
        return null;
    }

    private void doLeaveGroup(@Nullable String groupId) {
        // Stops on a blank group id or when there is no current fragment for the helper.
        if (areObjectsNullOrEmpty(groupId, getCurrentFragment())) {
            return;
        }

        ZmGenericAppBridgeServiceHelperFragment.handleLeaveChannel(
                getCurrentFragment(),
                groupId,
                "DLAct_LeaveChannel"
        );
    }
    //endregion

    //region DeleteChannel
    @Nullable
    private BridgeMessage handleDeleteChannel(String payload) {
        try {
            JSONObject json = new JSONObject(payload);
            JSONObject paramsJson = json.getJSONObject("params");
            String session = paramsJson.getString("jid");
            doDeleteGroup(session);
        } catch (JSONException e) {
            Logger2.error(TAG, "failed to parse payload: " + e.getMessage());
        }
        return null;
    }

    /**
     * Deletion is offered only when the group exists and isGroupOperatorable returns true;
     * otherwise the request ends silently. The actual delete happens in destroyGroup after the
     * user confirms in confirmDeleteGroup, where isRoom chooses the channel or chat wording.
     */
    private void doDeleteGroup(@Nullable String groupId) {
        if (StringUtils.isEmptyOrNull(groupId)) {
            return;
        }

        ZoomMessenger zoomMessenger = getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomGroup group = zoomMessenger.getGroupById(groupId);
        if (group == null) {
            return;
        }

        if (group.isGroupOperatorable()) {
            confirmDeleteGroup(group.isRoom(), groupId);
        }
    }

    /**
     * Runs from the dialog's click, so it fetches the messenger again and checks the connection at
     * click time. If the connection is down by then, the confirmed delete does nothing.
     */
    private void destroyGroup(@Nullable String groupId) {
        ZoomMessenger zoomMessenger = getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        if (StringUtils.isEmptyOrNull(groupId)) {
            return;
        }

        if (!zoomMessenger.isConnectionGood()) {
            return;
        }

        zoomMessenger.destroyGroup(groupId);
    }
    //endregion

    //region MoveMembersInFolder
    @Nullable
    private BridgeMessage handleMoveMembersInFolder(String payload) {
        // Expects params from_folder_id, to_folder_id, jid and to_index. A synchronous
        // DLEv_MoveMembersInFolder reply covers only early failures: result "1" for a bad
        // connection and "2" for a full target folder. A successful submit returns null, and the
        // result arrives later through notifyMoveMembersInFolder.
        JSONObject response = new JSONObject();
        BridgeMessage message = new BridgeMessage("DLEv_MoveMembersInFolder");
        try {
            JSONObject json = new JSONObject(payload);
            String jsCallId = json.getString("jsCallId");
            JSONObject paramJson = json.getJSONObject("params");
            String fromFolderID = paramJson.getString("from_folder_id");
            String toFolderID = paramJson.getString("to_folder_id");
            String sessionID = paramJson.getString("jid");
            int index = paramJson.getInt("to_index");

            response.put("jsCallId", jsCallId);
            ZoomMessenger zoomMessenger = getZoomMessenger();
            // A missing messenger or folder manager returns null with no reply and no stored
            // jsCallId, so the caller never hears back.
            if (zoomMessenger == null) {
                return null;
            }
            ZoomPersonalFolderMgr folderMgr = zoomMessenger.getZoomPersonalFolderMgr();
            if (folderMgr == null) {
                return null;
            }

            // Checking the connection before building the request lets an offline client answer
            // "1" at once, without adding a map entry.
            if (!zoomMessenger.isConnectionGood()) {
                response.put("result", "1");
                message.payload = response.toString();
                return message;
            }

            List<IMProtos.PersonalFolderItem> addlist = new ArrayList<>();
            List<IMProtos.PersonalFolderItem> sortlist = new ArrayList<>();
            List<IMProtos.PersonalFolderRemoveItem> removelist = new ArrayList<>();

            IMProtos.PersonalFolderItem.Builder addItemBuilder = IMProtos.PersonalFolderItem.newBuilder();
            addItemBuilder.setSessionId(sessionID);
            // Checks the target folder's capacity: with 100 or more items already in it, the move
            // is refused with "2", while 99 items still lets it through. A null member list is
            // treated as having room.
            IMProtos.PersonalFolderItemList folderItems = folderMgr.getFolderMembers(toFolderID);
            if (folderItems != null) {
                List<IMProtos.PersonalFolderItem> list = folderItems.getFoldersList();
                if (!CollectionUtils.isEmpty(list) && list.size() >= 100) {
                    response.put("result", "2");
                    message.payload = response.toString();
                    return message;
                }
            }

            // addlist holds the single moved session at its target index; sortlist stays empty.
            addItemBuilder.setIndex(index);
            addlist.add(addItemBuilder.build());
            // The result of isGroupedSession is used as the id of the folder the session is in
            // now. That folder, not from_folder_id, gets a remove item, so the session leaves it
            // in the same addMemberToFolder call.
            String fromGroupID = folderMgr.isGroupedSession(sessionID);
            if (!StringUtils.isEmptyOrNull(fromGroupID)) {
                IMProtos.PersonalFolderRemoveItem.Builder removeItemBuilder = IMProtos.PersonalFolderRemoveItem.newBuilder();
                removeItemBuilder.setFolderId(fromGroupID);
                removeItemBuilder.addSessionIds(sessionID);
                removelist.add(removeItemBuilder.build());
            }

            ReactionInteractTelemetry.trackAddMemberToFolder(MessengerModule.getInstance());
            // The returned request id becomes the key for this jsCallId until
            // notifyMoveMembersInFolder sends the result and removes the entry.
            String requestId = folderMgr.addMemberToFolder(toFolderID, addlist, sortlist, removelist);
            folderActionMap.put(requestId, jsCallId);
        } catch (JSONException e) {
            Logger2.error(TAG, "failed to parse payload: " + e.getMessage());
        }
        return null;
    }
    //endregion

    //region AddAvailableAlertBuddy
    @Nullable
    private BridgeMessage handleAddAvailableAlertBuddy(String payload) {
        // When ShareHelper says a prompt should be shown, the prompt opens instead of a direct
        // add, and only if an activity is active; otherwise the buddy is added at once. No reply
        // is returned here.
        JSONObject data = new JSONObject();
        try {
            JSONObject json = new JSONObject(payload);
            JSONObject paramsJson = json.getJSONObject("params");
            String jid = paramsJson.getString("jid");

            if (ShareHelper.getInstance().shouldShowAvailableAlertPrompt(MessengerModule.getInstance(), jid)) {
                if (getCurrentActivity() != null) {
                    ChatAppHelper.showAvailableAlertPrompt(getCurrentActivity(), jid, MessengerModule.getInstance());
                }
            } else {
                ShareHelper.getInstance().addAvailableAlertBuddy(jid);
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "failed to fill response: " + e.getMessage());
        }
        return null;
    }
    //endregion

    //region RemoveAvailableAlertBuddy
    @Nullable
    private BridgeMessage handleRemoveAvailableAlertBuddy(String payload) {
        try {
            JSONObject json = new JSONObject(payload);
            JSONObject paramsJson = json.getJSONObject("params");
            String jid = paramsJson.getString("jid");

            // Removal is requested only for a jid that is currently an alert buddy, so repeated
            // requests do nothing.
            if (MessengerModule.getInstance().isAvailableAlertBuddy(jid)) {
                ShareHelper.getInstance().removeAvailableAlertBuddy(jid);
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "failed to fill response: " + e.getMessage());
        }
        return null;
    }
    //endregion

    //region StarSession
    @Nullable
    private BridgeMessage handleStarSession(String payload) {
        // Reads params.sessionId, unlike most handlers here, which read params.jid.
        try {
            JSONObject json = new JSONObject(payload);
            JSONObject paramsJson = json.getJSONObject("params");
            String session = paramsJson.getString("sessionId");
            starOrUnStarSession(session, true);
        } catch (JSONException e) {
            Logger2.error(TAG, "failed to parse payload: " + e.getMessage());
        }
        return null;
    }
    //endregion

    //region UnstarSession
    @Nullable
    private BridgeMessage handleUnStarSession(String payload) {
        // Same as handleStarSession, but passes add=false.
        try {
            JSONObject json = new JSONObject(payload);
            JSONObject paramsJson = json.getJSONObject("params");
            String session = paramsJson.getString("sessionId");
            starOrUnStarSession(session, false);
        } catch (JSONException e) {
            Logger2.error(TAG, "failed to parse payload: " + e.getMessage());
        }
        return null;
    }
    //endregion

    //region MuteChat
    @Nullable
    private BridgeMessage handleMuteChat(String payload) {
        // Checking isMutedSession first means muting an already muted session makes no setter
        // call. A missing settings manager drops the request.
        try {
            JSONObject json = new JSONObject(payload);
            JSONObject paramsJson = json.getJSONObject("params");
            String session = paramsJson.getString("jid");
            NotificationSettingMgr settingMgr = ChatSessionHelper.getNotificationSettingMgr2();
            if (settingMgr == null) {
                return null;
            }

            if (!settingMgr.isMutedSession(session)) {
                settingMgr.setMuteSession(session, true);
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "failed to parse payload: " + e.getMessage());
        }
        return null;
    }
    //endregion

    //region UnMuteChat
    @Nullable
    private BridgeMessage handleUnMuteChat(String payload) {
        // Mirror of handleMuteChat: only a session that is currently muted gets unmuted.
        try {
            JSONObject json = new JSONObject(payload);
            JSONObject paramsJson = json.getJSONObject("params");
            String sessionId = paramsJson.getString("jid");
            NotificationSettingMgr settingMgr = ChatSessionHelper.getNotificationSettingMgr2();
            if (settingMgr == null) {
                return null;
            }

            if (settingMgr.isMutedSession(sessionId)) {
                settingMgr.setMuteSession(sessionId, false);
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "failed to parse payload: " + e.getMessage());
        }
        return null;
    }
    //endregion

    //region ClearChatHistory
    @Nullable
    private BridgeMessage handleClearChatHistory(String payload) {
        // No reply is returned; the work is a confirmation dialog that leads to clearHistory.
        try {
            JSONObject json = new JSONObject(payload);
            JSONObject paramsJson = json.getJSONObject("params");
            String session = paramsJson.getString("jid");
            doClearHistory(session);
        } catch (JSONException e) {
            Logger2.error(TAG, "failed to parse payload: " + e.getMessage());
        }
        return null;
    }

    /**
     * The session id is looked up as a group, and if getGroupById finds none, no dialog is shown.
     * isRoom picks between the group and one-to-one confirmation texts.
     */
    private void doClearHistory(@Nullable String session) {
        ZMActivity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomGroup group = zoomMessenger.getGroupById(session);
        if (group == null) {
            return;
        }

        int msgRes = group.isRoom()
                ? R.string.zm_mm_msg_delete_group_chat_history_confirm_59554
                : R.string.zm_mm_msg_delete_p2p_chat_history_confirm_348338;
        new ZmDialog.ZmAlertDialogBuilder(activity)
                .setMessage(msgRes)
                .setCancelable(true)
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing runs only from the OK button, using the session id captured
                        // when the dialog was built.
                        clearHistory(session);
                    }
                }).setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                })
                .create()
                .show();
    }

    /**
     * The follow-up steps run only after clearAllMessages succeeds: a system message is inserted
     * into the emptied session, then a MentionEvent is posted on the default EventBus. A failed
     * clear does neither.
     */
    private void clearHistory(@Nullable String session) {
        ZoomMessenger zoomMessenger = getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomChatSession sessionObj = zoomMessenger.getSessionById(session);
        if (sessionObj == null) {
            return;
        }

        if (sessionObj.clearAllMessages()) {
            insertClearHistorySystemMessage(session);
            EventBus.getDefault().post(new MentionEvent(session, 1));
        }
    }

    /**
     * Needs the session, the messenger, the user's own buddy and the application context; if any
     * is missing, the marker message is skipped, but the history already cleared stays cleared.
     */
    private void insertClearHistorySystemMessage(@Nullable String session) {
        ZoomMessenger zoomMessenger = getZoomMessenger();
        if (StringUtils.isEmptyOrNull(session) || zoomMessenger == null) {
            return;
        }

        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return;
        }

        Context appContext = ZmBaseApplication.getAppContext();
        if (appContext == null) {
            return;
        }

        // Integer division truncates the clock reading; for example, 12,999 becomes 12.
        String text = appContext.getString(R.string.zm_mm_clear_history_272421);
        // time is passed in seconds
        zoomMessenger.insertSystemMessage(
                session,
                myself.getJid(),
                text,
                CmmTime.now() / 1000,
                false,
                88,
                null
        );
    }
    //endregion

    //region CreateFolder
    @Nullable
    private BridgeMessage handleCreateFolder(String payload) {
        // Collects params.buddy_jids into a list. jsCallId is stored under the fixed key
        // DLAct_CreateFolder before the UI opens, so the entry exists even if openCreateFolder
        // returns early. params.folder_id must be present for parsing to succeed. The result is
        // reported later by notifyCreateFolder.
        try {
            JSONObject json = new JSONObject(payload);
            String jsCallId = json.getString("jsCallId");
            JSONObject paramJson = json.getJSONObject("params");
            String name = paramJson.getString("folder_id");
            JSONArray sessionIDs = paramJson.getJSONArray("buddy_jids");
            ArrayList<String> sessionArray = new ArrayList<>();
            for (int i = 0; i < sessionIDs.length(); ++i) {
                sessionArray.add(sessionIDs.getString(i));
            }
            folderActionMap.put("DLAct_CreateFolder", jsCallId);
            openCreateFolder(sessionArray);
        } catch (JSONException e) {
            Logger2.error(TAG, "failed to parse payload: " + e.getMessage());
        }
        return null;
    }

    private void openCreateFolder(@Nullable ArrayList<String> sessionIds) {
        // An empty list is not rejected, because areObjectsNullOrEmpty checks content only for
        // Strings; only a null list or a missing fragment stops this.
        if (ZmGenericAppBridgeServiceImpl.areObjectsNullOrEmpty(sessionIds, getCurrentFragment())) {
            return;
        }

        ZmGenericAppBridgeServiceHelperFragment.handleCreateFolder(
                getCurrentFragment(),
                sessionIds,
                "DLAct_CreateFolder"
        );
    }
    //endregion

    //region DeleteMembersFromFolder
    @Nullable
    private BridgeMessage handleDeleteMembersFromFolder(String payload) {
        // Goes ahead only with a non-blank folder_id; the request id returned is mapped to
        // jsCallId for notifyDeleteMembersFromFolder. An empty buddy_jids array is passed on as an
        // empty list. No synchronous reply is returned in any case.
        JSONObject data = new JSONObject();
        try {
            JSONObject json = new JSONObject(payload);
            String jsCallId = json.getString("jsCallId");
            JSONObject paramJson = json.getJSONObject("params");
            String folderId = paramJson.getString("folder_id");
            JSONArray sessionIDs = paramJson.getJSONArray("buddy_jids");
            ArrayList<String> sessionArray = new ArrayList<>();
            for (int i = 0; i < sessionIDs.length(); ++i) {
                sessionArray.add(sessionIDs.getString(i));
            }

            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return null;
            }

            ZoomPersonalFolderMgr folderMgr = zoomMessenger.getZoomPersonalFolderMgr();
            if (folderMgr == null) {
                return null;
            }

            if (!StringUtils.isEmptyOrNull(folderId)) {
                String requestId = folderMgr.deleteMemberFromFolder(folderId, sessionArray);
                folderActionMap.put(requestId, jsCallId);
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "failed to parse payload: " + e.getMessage());
        }
        return null;
    }
    //endregion

    //region ModifyMemberRoleInChannel
    @Nullable
    private BridgeMessage handleModifyMemberRoleInChannel(String payload) {
        // Synchronous replies report early failures: "1" for an unknown buddy, "2" when the owner
        // dialog cannot be shown, and "3" when the admin dialog cannot be shown. Otherwise
        // jsCallId is stored under the action key, null is returned, and
        // notifyModifyMemberRoleInChannel later sends the final result.
        JSONObject response = new JSONObject();
        BridgeMessage message = new BridgeMessage("DLEv_ModifyMemberRoleInChannel");
        try {
            JSONObject jsonBody = new JSONObject(payload);
            String jsCallId = jsonBody.getString("jsCallId");
            JSONObject paramsJson = jsonBody.getJSONObject("params");
            String buddyId = paramsJson.getString("buddy_id");
            String channelId = paramsJson.getString("channel_id");
            boolean assign = paramsJson.getBoolean("assign");
            String role = paramsJson.getString("role");
            response.put("jsCallId", jsCallId);
            ZmBuddyMetaInfo metaInfo = MessengerModule.getInstance().getBuddyRepository().getBuddyByJid(buddyId);
            if (metaInfo == null) {
                response.put("result", "1");
                message.payload = response.toString();
                return message;
            }

            MMBuddyItem item = new MMBuddyItem(metaInfo);
            // Only "owner" and "admin" open a dialog; any other role skips both branches but still
            // stores the jsCallId below.
            if (StringUtils.isSameString(role, "owner")) {
                if (!transferOwner(channelId, item)) {
                    response.put("result", "2");
                    message.payload = response.toString();
                    return message;
                }
            } else if (StringUtils.isSameString(role, "admin")) {
                if (!transferAdmin(channelId, item)) {
                    response.put("result", "3");
                    message.payload = response.toString();
                    return message;
                }
            }
            folderActionMap.put("DLAct_ModifyMemberRoleInChannel", jsCallId);
        } catch (JSONException e) {
            Logger2.error(TAG, "failed to parse payload: " + e.getMessage());
        }
        return null;
    }

    /**
     * true means only that the confirmation dialog was shown; the messenger call runs later from
     * its button. false covers a missing active activity, messenger, own buddy, connection or
     * group, and the caller maps each of these to "2".
     */
    private boolean transferOwner(String groupId, MMBuddyItem item) {
        ZMActivity activity = getCurrentActivity();
        if (activity == null) {
            return false;
        }

        ZoomMessenger zoomMessenger = getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }

        ZoomBuddy blocker = zoomMessenger.getMyself();
        if (blocker == null) {
            return false;
        }

        if (!zoomMessenger.isConnectionGood()) {
            return false;
        }

        ZoomGroup group = zoomMessenger.getGroupById(groupId);
        if (group == null) {
            return false;
        }

        // isRoom chooses which description string is formatted with the buddy's screen name.
        DialogUtils2.showTextAlertDialogWithItem(activity, activity.getString(R.string.zm_mm_lbl_assign_owner_776535), activity.getString(group.isRoom() ? R.string.zm_mm_lbl_assign_owner_description_776535 : R.string.zm_mm_lbl_assign_owner_description_muc_776535, new Object[]{item.getScreenName()}), R.string.zm_mm_lbl_assign_sub_admin_dialog_btn_358252, R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Runs only on the positive button, with the buddy jid wrapped in a one-element
                // list.
                zoomMessenger.assignGroupAdminsV2(groupId, Collections.singletonList(item.getBuddyJid()));
            }
        });
        return true;
    }

    /**
     * Toggles sub-admin status: a buddy who is already a sub-admin gets the unassign dialog,
     * anyone else the assign dialog. Assigning is refused once the group has 50 or more
     * sub-admins, so with 49 the dialog still appears; the count never blocks unassigning.
     */
    private boolean transferAdmin(String groupId, MMBuddyItem item) {
        Logger2.info(TAG, "transferAdmin, item=%s", new Object[]{item.getScreenName()});
        ZMActivity activity = getCurrentActivity();
        if (activity == null) {
            return false;
        }

        ZoomMessenger zoomMessenger = getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }

        ZoomBuddy blocker = zoomMessenger.getMyself();
        if (blocker == null) {
            return false;
        }

        ZoomGroup group = zoomMessenger.getGroupById(groupId);
        if (group == null) {
            return false;
        }

        if (!zoomMessenger.isConnectionGood()) {
            return false;
        }

        // When the target is the current user, the message uses the localized "you" string instead
        // of a screen name.
        boolean isAdminSelf = StringUtils.isSameString(blocker.getJid(), item.getBuddyJid());
        boolean isAdmin = group.isGroupSubAdmin(item.getBuddyJid());
        List<String> adminList = group.getGroupSubAdmins();
        if (!isAdmin && !CollectionUtils.isEmpty(adminList) && adminList.size() >= 50) {
            return false;
        }

        DialogUtils2.showTextAlertDialogWithItem(activity, activity.getString(isAdmin ? R.string.zm_mm_lbl_unassign_sub_admin_358252 : R.string.zm_mm_lbl_assign_sub_admin_358252), activity.getString(isAdmin ? R.string.zm_mm_lbl_unassign_sub_admin_dialog_message_358252 : R.string.zm_mm_lbl_assign_sub_admin_dialog_message_358252, new Object[]{isAdminSelf ? activity.getString(R.string.zm_lbl_content_you) : item.getScreenName()}), isAdmin ? R.string.zm_mm_lbl_unassign_sub_admin_dialog_btn_358252 : R.string.zm_mm_lbl_assign_sub_admin_dialog_btn_358252, R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // isAdmin was captured when the dialog was built, so the button applies the choice
                // shown in that dialog.
                if (isAdmin) {
                    zoomMessenger.deleteGroupSubAdmins(groupId, Collections.singletonList(item.getBuddyJid()));
                } else {
                    zoomMessenger.addGroupSubAdmins(groupId, Collections.singletonList(item.getBuddyJid()));
                }
            }
        });
        return true;
    }
    //endregion

    @Nullable
    private BridgeMessage handleCopyFile(@NonNull String payload) {
        // Once jsCallId is read, the DLEv_CopyFile reply always carries returnCode 0, whether or
        // not anything was copied. A missing file manager or an unknown fileId returns that same
        // reply early.
        JSONObject response = new JSONObject();
        try {
            JSONObject requestJson = new JSONObject(payload);

            JSONObject paramsJson = requestJson.getJSONObject("params");
            String fileId = paramsJson.getString("fileId");

            response.put("jsCallId", requestJson.getString("jsCallId"));
            response.put("returnCode", 0);

            MMFileContentMgr messengerUIFileMgr = MessengerModule.getInstance().getFileContentMgr();
            if (messengerUIFileMgr == null) {
                BridgeMessage message = new BridgeMessage("DLEv_CopyFile");
                message.payload = response.toString();
                return message;
            }

            ZoomFile zoomFile = messengerUIFileMgr.getFileWithWebFileID(fileId);
            if (zoomFile == null) {
                BridgeMessage message = new BridgeMessage("DLEv_CopyFile");
                message.payload = response.toString();
                return message;
            }

            // The ZoomFile is wrapped into an MMZoomFile and not used afterward. The link to copy
            // is picked in order: a non-zero storage source copies the location link; otherwise
            // file type 7 copies the integration URL; otherwise docs files copy the docs link. Any
            // other file copies nothing and is logged.
            MMZoomFile file = MMZoomFile.initWithZoomFileAndDestroyZoomFile(zoomFile, messengerUIFileMgr, MessengerModule.getInstance());
            if (file.getFileStorageSource() != 0) {
                copyText(file.getLocationLink());
            } else if (file.getFileType() == 7) {
                copyText(file.getFileIntegrationUrl());
            } else if (file.isDocs()) {
                copyText(file.getDocsLink());
            } else {
                Logger2.error(TAG, "failed to validate the file type.");
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "failed to parse payload: " + e.getMessage());
        }

        BridgeMessage message = new BridgeMessage("DLEv_CopyFile");
        message.payload = response.toString();
        return message;
    }

    @Nullable
    private BridgeMessage handleOpenFile(@NonNull String payload) {
        // sessionId is optional, since optString returns "" when it is absent. The reply is built
        // before openFile runs and is returned under the DLEv_OpenURL event name.
        JSONObject responseJson = new JSONObject();
        try {
            JSONObject requestJson = new JSONObject(payload);
            JSONObject paramsJson = requestJson.getJSONObject("params");
            String fileId = paramsJson.getString("fileId");
            String sessionId = paramsJson.optString("sessionId");

            responseJson.put("jsCallId", requestJson.getString("jsCallId"));
            responseJson.put("returnCode", 0);
            openFile(fileId, sessionId);
        } catch (JSONException e) {
            Logger2.error(TAG, "failed to parse payload: " + e.getMessage());
        }

        BridgeMessage message = new BridgeMessage("DLEv_OpenURL");
        message.payload = responseJson.toString();
        return message;
    }

    /**
     * Copies under the clip label appBridgeCopyText and confirms with a long toast. Blank text or
     * no active front activity means nothing is copied and no toast is shown.
     */
    private void copyText(@Nullable String text) {
        if (getContext() == null || StringUtils.isEmptyOrNull(text)) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("appBridgeCopyText", text));
        ZmToast.show(R.string.zm_msg_link_copied_314715, Toast.LENGTH_LONG);
    }

    /**
     * Routes by file kind: whiteboard previews go to the whiteboard service and are tracked, docs
     * open their link directly, and all other files open the file detail screen with the optional
     * session id.
     */
    private void openFile(@Nullable String fileId, @Nullable String sessionId) {
        if (areObjectsNullOrEmpty(fileId, getCurrentFragment())) {
            return;
        }

        MMFileContentMgr messengerUIFileMgr = MessengerModule.getInstance().getFileContentMgr();
        if (messengerUIFileMgr == null) {
            return;
        }

        MMZoomFile file = FileOwnerHelper.getZoomFile(messengerUIFileMgr, fileId, MessengerModule.getInstance());
        if (file == null) {
            return;
        }

        if (file.isWhiteboardPreview()) {
            IWhiteboardService whiteboardService = ServiceBridge.getInstance().getService(IWhiteboardService.class);
            if (whiteboardService != null) {
                // The whiteboard service is optional; the tracking call below still runs when it
                // is absent.
                whiteboardService.previewWhiteboard(getCurrentFragment().getContext(), file.getWhiteboardLink());
            }

            ZoomLogEventTracking.eventTrackWhiteboardPreview(29, 171);

            return;
        }

        if (file.isDocs()) {
            ImHelper.openDocsLink(file.getDocsLink());
            return;
        }

        FileModuleProvider.getInstance().showFileDetail(
                getCurrentFragment(),
                fileId,
                sessionId,
                REQUEST_VIEW_FILE_DETAIL,
                null
        );
    }

    @Nullable
    private BridgeMessage handleCopyWhiteboardLink(@Nullable String payload) {
        // The link is read from zoomFile before zoomFile is handed to
        // initWithZoomFileAndDestroyZoomFile, so every use of zoomFile comes before that call. As
        // in handleCopyFile, the reply carries returnCode 0 whatever the outcome.
        JSONObject response = new JSONObject();
        try {
            JSONObject requestJson = new JSONObject(payload);
            JSONObject paramsJson = requestJson.getJSONObject("params");
            String fileId = paramsJson.getString("fileId");
            response.put("jsCallId", requestJson.getString("jsCallId"));
            response.put("returnCode", 0);

            MMFileContentMgr messengerUIFileMgr = MessengerModule.getInstance().getFileContentMgr();
            if (messengerUIFileMgr == null) {
                BridgeMessage message = new BridgeMessage("DLEv_CopyWhiteboardLink");
                message.payload = response.toString();
                return message;
            }

            ZoomFile zoomFile = messengerUIFileMgr.getFileWithWebFileID(fileId);
            if (zoomFile == null) {
                BridgeMessage message = new BridgeMessage("DLEv_CopyWhiteboardLink");
                message.payload = response.toString();
                return message;
            }

            String whiteboardLink = zoomFile.getWhiteboardLink();
            MMZoomFile.initWithZoomFileAndDestroyZoomFile(zoomFile, messengerUIFileMgr, MessengerModule.getInstance());
            copyText(whiteboardLink);
        } catch (JSONException e) {
            Logger2.error(TAG, "failed to parse payload: " + e.getMessage());
        }

        BridgeMessage message = new BridgeMessage("DLEv_CopyWhiteboardLink");
        message.payload = response.toString();
        return message;
    }

    /**
     * No reply is returned; copyChannelLink needs a messenger, an active activity and a known
     * session before it copies anything.
     */
    @Nullable
    private BridgeMessage handleCopyChannelLink(@NonNull String payload) {
        try {
            JSONObject json = new JSONObject(payload);
            JSONObject paramsJson = json.getJSONObject("params");
            String session = paramsJson.getString("jid");
            copyChannelLink(session);
        } catch (JSONException e) {
            Logger2.error(TAG, "failed to parse payload: " + e.getMessage());
        }

        return null;
    }

    private void copyChannelLink(@Nullable String session) {
        ZoomMessenger zoomMessenger = getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZMActivity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        ZoomChatSession sessionObj = zoomMessenger.getSessionById(session);
        if (sessionObj == null) {
            return;
        }
        DeepLinkViewHelper.Companion.copyChannelLink(activity, session, "", 0L, MessengerModule.getInstance());
    }

    /**
     * Answers DLEv_Chat with jsCallId and returnCode 0 as soon as parsing succeeds; jumpToChat may
     * still do nothing if no activity is active.
     */
    @Nullable
    private BridgeMessage handleJumpChat(@NonNull String payload) {
        JSONObject response = new JSONObject();
        try {
            JSONObject requestJson = new JSONObject(payload);
            JSONObject paramsJson = requestJson.getJSONObject("params");
            String jid = paramsJson.getString("jid");
            response.put("jsCallId", requestJson.getString("jsCallId"));
            response.put("returnCode", 0);
            jumpToChat(jid);
        } catch (JSONException e) {
            Logger2.error(TAG, "failed to parse payload: " + e.getMessage());
        }

        BridgeMessage message = new BridgeMessage("DLEv_Chat");
        message.payload = response.toString();
        return message;
    }

    /**
     * parentId, sendTime and parentTime are optional and default to "" and 0, while jid and msg_id
     * are required.
     */
    @Nullable
    private BridgeMessage handleJumpMessage(@Nullable String payload) {
        JSONObject response = new JSONObject();
        try {
            JSONObject requestJson = new JSONObject(payload);
            JSONObject paramsJson = requestJson.getJSONObject("params");
            String sessionId = paramsJson.getString("jid");
            String msgId = paramsJson.getString("msg_id");
            String parentId = paramsJson.optString("parentId", "");
            long msgSendTime = paramsJson.optLong("sendTime", 0);
            long parentSendTime = paramsJson.optLong("parentTime", 0);

            response.put("jsCallId", requestJson.getString("jsCallId"));
            response.put("returnCode", 0);
            // Message ids of length 0 or 1 fall back to opening the chat: "7" opens the session,
            // while "ab" jumps to that message.
            if (StringUtils.isEmptyOrNull(msgId) || msgId.length() <= 1) {
                jumpToChat(sessionId);
            } else {
                jumpToMessage(sessionId, msgId, parentId, msgSendTime, parentSendTime);
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "failed to parse payload: " + e.getMessage());
        }

        BridgeMessage message = new BridgeMessage("DLEv_JumpMessage");
        message.payload = response.toString();
        return message;
    }


    /**
     * Notes open through the same URL dispatch as DLAct_OpenURL; no reply is returned.
     */
    @Nullable
    private BridgeMessage handleOpenNote(@NonNull String payload) {
        try {
            JSONObject json = new JSONObject(payload);
            JSONObject paramsJson = json.getJSONObject("params");
            String url = paramsJson.getString("url");
            openUrl(url);
        } catch (JSONException e) {
            Logger2.error(TAG, "failed to parse payload: " + e.getMessage());
        }

        return null;
    }

    /**
     * Replies with DLEv_JumpSharedSpaceGeneralChannel once shareSpaceId and jsCallId parse,
     * whether or not doOpenShareSpace finds a current fragment.
     */
    @Nullable
    private BridgeMessage handleOpenShareSpace(@NonNull String payload) {
        JSONObject response = new JSONObject();
        try {
            JSONObject requestJson = new JSONObject(payload);
            JSONObject paramsJson = requestJson.getJSONObject("params");
            String shareSpaceId = paramsJson.getString("shareSpaceId");

            response.put("jsCallId", requestJson.getString("jsCallId"));
            response.put("returnCode", 0);
            doOpenShareSpace(shareSpaceId);
        } catch (JSONException e) {
            Logger2.error(TAG, "failed to parse payload: " + e.getMessage());
        }

        BridgeMessage message = new BridgeMessage("DLEv_JumpSharedSpaceGeneralChannel");
        message.payload = response.toString();
        return message;
    }

    /**
     * meetingNo and occurrenceTime are required longs. meetingIds is a JSON array stored inside a
     * string, and only its first element is used.
     */
    @Nullable
    private BridgeMessage handleShowMeetingCard(@Nullable String str) {
        try {
            JSONObject paramJson = new JSONObject(str).getJSONObject("params");
            long meetingNo = paramJson.getLong("meetingNo");
            long occurrenceTime = paramJson.getLong("occurrenceTime");
            String meetingIdsStr = paramJson.optString("meetingIds", "");
            // When meetingIds is absent, the default "" does not parse as an array; like "[]",
            // which has no element 0, it throws JSONException, and no card is shown.
            String meetingIds = new JSONArray(meetingIdsStr).getString(0);
            doShowMeetingCard(meetingNo, occurrenceTime, paramJson.optString("eventId", ""), urlEncode(meetingIds));
        } catch (JSONException e) {
            Logger2.error(TAG, "failed to parse payload: " + e.getMessage());
        }
        return null;
    }

    /**
     * The dialog, not the bridge request, triggers deletion. Cancel has no listener, so dismissing
     * the dialog leaves the group in place.
     */
    private void confirmDeleteGroup(boolean isMUC, @Nullable String groupId) {
        ZMActivity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }

        new ZmDialog.ZmAlertDialogBuilder(activity)
                .setMessage(isMUC ? R.string.zm_msg_confirm_delete_channel_268796 : R.string.zm_msg_confirm_delete_chat_268796)
                .setCancelable(true)
                .setPositiveButton(R.string.zm_btn_continue_disband, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        destroyGroup(groupId);
                    }
                }).setNegativeButton(R.string.zm_btn_cancel, null)
                .create().show();
    }

    /**
     * Unlike mute, there is no current-state check: the flag goes straight to starSessionSetStar.
     */
    private void starOrUnStarSession(@Nullable String session, boolean add) {
        ZoomMessenger zoomMessenger = getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        zoomMessenger.starSessionSetStar(session, add);
    }

    /**
     * Any missing link in the messenger, buddy, meta-info, extend-info chain counts as not
     * callable, so unknown jids report visible false rather than being left out.
     */
    private boolean getPhoneStatus(@Nullable String jid) {
        ZoomMessenger zoomMessenger = getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        ZoomBuddy buddyWithJID = zoomMessenger.getBuddyWithJID(jid);
        if (buddyWithJID == null) {
            return false;
        }
        ZmBuddyMetaInfo buddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddyWithJID, MessengerModule.getInstance());
        if (buddyMetaInfo == null) {
            return false;
        }

        IBuddyExtendInfo buddyExtendInfo = buddyMetaInfo.getBuddyExtendInfo();
        if (buddyExtendInfo == null) {
            return false;
        }

        return buddyExtendInfo.canMakePhoneCall();
    }

    /**
     * Only buddies whose extend info is a ZmBuddyExtendInfo with a SIP, system or PBX audio call
     * type get the phone label sheet. Other call types, unknown buddies and a missing fragment all
     * end silently.
     */
    private void startPhone(@Nullable String jid) {
        if (getCurrentFragment() == null) {
            return;
        }

        ZoomMessenger zoomMessenger = getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddy buddyWithJID = zoomMessenger.getBuddyWithJID(jid);
        if (buddyWithJID != null) {
            ZmBuddyMetaInfo buddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddyWithJID, MessengerModule.getInstance());
            if (buddyMetaInfo == null) {
                return;
            }
            IBuddyExtendInfo buddyExtendInfo = buddyMetaInfo.getBuddyExtendInfo();
            if (!(buddyExtendInfo instanceof ZmBuddyExtendInfo)) {
                return;
            }
            CallType callType = ((ZmBuddyExtendInfo) buddyExtendInfo).getAudioCallType();
            switch (callType) {
                case SipPhoneCall:
                case SystemPhoneCall:
                case PbxPhoneCall:
                    PhoneLabelActionSheetFragment.showPhoneLabelSheet(getFragmentManager(), buddyMetaInfo);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds the query handed to the calendar service: meetingNo 123, occurrenceTime 456, eventId
     * e1 and ids x give meetingNo=123&occurenceTime=456&eventId=e1&meetingIds=x. The detail opens
     * only when both services exist and isEnableCmcScheduleCardOnHeader is true.
     */
    private void doShowMeetingCard(long meetingNo, long occurrenceTime, String eventId, String meetingIds) {
        String format = String.format("meetingNo=%d&occurenceTime=%d&eventId=%s&meetingIds=%s", new Object[]{Long.valueOf(meetingNo), Long.valueOf(occurrenceTime), eventId, meetingIds});
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        IZCalendarService calendarService = ServiceBridge.getInstance().getService(IZCalendarService.class);
        if (mainService != null && calendarService != null && mainService.isEnableCmcScheduleCardOnHeader()) {
            calendarService.openCalendarEventDetail_v2(getCurrentActivity(), format);
        }
    }

    /**
     * UTF-8 form encoding, so "a b/c" becomes "a+b%2Fc". Both null input and any encoding
     * exception give "".
     */
    private static String urlEncode(@Nullable String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Needs a non-blank session and an active front activity.
     */
    private void jumpToChat(@Nullable String session) {
        ZMActivity activity = getCurrentActivity();
        if (areObjectsNullOrEmpty(session, activity)) {
            return;
        }

        ChatMessageUtils.startChat(MessengerModule.getInstance(), activity, session);
    }

    /**
     * Stops when ChatMessageUtils.isChatAllowed rejects the session. A blank parentId is replaced
     * by msgId, so a top-level message is passed as its own parent.
     */
    private void jumpToMessage(@Nullable String session, @Nullable String msgId, @Nullable String parentId, long msgSendTime, long parentSendTime) {
        ZMActivity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }

        if (!ChatMessageUtils.isChatAllowed(MessengerModule.getInstance(), session)) {
            return;
        }
        if (StringUtils.isEmptyOrSpace(parentId)) {
            parentId = msgId;
        }

        ChatMessageUtils.jumpToMessageAt(
                MessengerModule.getInstance(),
                NavigationServiceImpl.getInstance(),
                activity, session, msgId, parentId,
                msgSendTime, parentSendTime
        );
    }

    /**
     * Gets the shared space's display name from SharedSpaceUtils and starts a group chat screen
     * from the current fragment under that name.
     */
    private void doOpenShareSpace(@Nullable String shareSpaceId) {
        if (areObjectsNullOrEmpty(shareSpaceId, getCurrentFragment())) {
            return;
        }

        String name = SharedSpaceUtils.getSharedSpaceName(getZoomMessenger(), shareSpaceId);
        ChatNavigator.startGroupChat(
                getCurrentFragment(),
                name,
                null,
                false
        );
    }
    //endregion
}
