/*
 * Connects a chat UI to a web-hosted AIC+ panel in both directions. Outgoing notify methods build
 * JSON payloads and push them as BridgeMessage events through AppBridgeCenter. onAction routes
 * incoming action names to private handlers, which parse the request JSON and return a reply
 * message or null. State is shared through one registered AicUIContext, which supplies the UI
 * mode, session info, visible messages, extras and an optional event callback, and through a list
 * of config callbacks fired on config updates. Most replies echo the request's jsCallId with
 * returnCode 0, and without a context the methods fall back to empty strings, zero or empty JSON
 * objects.
 */
package com.belrozo.videobox.aic;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.fragment.SimpleMessageDialog;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.aicplus.base.AicPlusTelemetry;
import us.zoom.aicplus.base.viewmodel.ViewModelRegistry;
import us.zoom.aicplus.pt.mgr.AicPtManager;
import us.zoom.aicplus.pt.ui.AicPlusPtFragment;
import us.zoom.aicplus.pt.viewmodel.AicPlusNormalViewModel;
import us.zoom.core.helper.ResourceHelper;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.IModule;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.bridge.aic.IChatAicService;
import us.zoom.module.api.bridge.aic.AicConfigCallback;
import us.zoom.module.api.bridge.aic.AicEventCallback;
import us.zoom.module.api.bridge.aic.AicUIContext;
import us.zoom.module.api.bridge.aic.AicUIContextAdapter;
import us.zoom.module.api.bridge.aic.CommonTransmitInfo;
import us.zoom.module.api.bridge.BridgeMessage;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.appbridge.AppBridgeCenter;
import us.zoom.zmsg.appbridge.DeepLinkActions;
import us.zoom.zmsg.appbridge.SingleAppBridge;
import us.zoom.zmsg.url.UrlHandlerRegistry;
import us.zoom.zmsg.util.ChatMessageUtils;

/**
 * Serves both as the chat side's IChatAicService and as a SingleAppBridge module, so the notify
 * methods and the action handlers read and write the same context field below.
 */
public class ZmChatAicServiceImpl extends SingleAppBridge implements IChatAicService {
    private static final String TAG = "ZmChatAicServiceImpl";

    /**
     * Single slot for the current screen's context: registering replaces any earlier one, and
     * openPTAic overwrites it with an adapter that reports only a tab. Null means no screen is
     * registered, and readers then use empty defaults.
     */
    private AicUIContext aicUIContext;
    /**
     * Listeners called by onAICompanionConfigUpdate in registration order; registration checks
     * contains first, so each instance appears at most once.
     */
    private final List<AicConfigCallback> configCallbacks = new ArrayList<>();

    /**
     * 注册AI配置改变回调函数
     *
     * @param callback 当AI配置改变时，该回调函数会被调用
     */
    @Override
    public void registerAicConfigCallback(AicConfigCallback callback) {
        // The check uses equals, so registering the same callback twice keeps one entry, and that
        // callback is notified once per update.
        if (configCallbacks.contains(callback)) {
            return;
        }

        configCallbacks.add(callback);
    }

    /**
     * 取消注册AI配置改变回调函数
     *
     * @param callback 要取消注册的回调函数
     */
    @Override
    public void unregisterAicConfigCallback(AicConfigCallback callback) {
        // Removing a callback that was never registered changes nothing.
        configCallbacks.remove(callback);
    }

    /**
     * 注册当前UI上下文
     *
     * @param aicUIContext 上下文
     */
    @Override
    public void registerAicUIContext(AicUIContext aicUIContext) {
        // There is no null check, so passing null has the same effect as unregisterAicUIContext.
        this.aicUIContext = aicUIContext;
    }

    /**
     * 取消注册当前UI上下文
     */
    @Override
    public void unregisterAicUIContext() {
        this.aicUIContext = null;
    }

    /**
     * 查询AIC+功能是否可以
     *
     * @return 是否可以
     */
    @Override
    public boolean isAicPlusEnabled() {
        return AicPtManager.getInstance().isEnabled();
    }

    /**
     * 显示AICPlus页面
     */
    @Override
    public void showAicPlusPage(FragmentActivity activity) {
        AicPtManager.getInstance().show(activity);
    }

    /**
     * 通知AIC当前聊天session的信息
     *
     * @param commonTransmitInfo session信息
     */
    @Override
    public void notifyCommonTransmit(@Nullable CommonTransmitInfo commonTransmitInfo) {
        // An explicit info argument wins, and only a null argument falls back to the registered
        // context. If both are absent, the event is still sent with empty strings and a read time
        // of 0.
        if (commonTransmitInfo == null && aicUIContext != null) {
            commonTransmitInfo = aicUIContext.getCommonTransmitInfo();
        }

        JSONArray payloadJson = new JSONArray();
        try {
            JSONObject commonTransmitJson = new JSONObject();
            String sessionId = commonTransmitInfo == null ? null : commonTransmitInfo.sessionId;
            commonTransmitJson.put("sessionId", StringUtils.safeString(sessionId));
            String sessionName = commonTransmitInfo == null ? null : commonTransmitInfo.sessionName;
            commonTransmitJson.put("sessionName", StringUtils.safeString(sessionName));
            long sessionLastReadTime = commonTransmitInfo == null ? 0 : commonTransmitInfo.sessionLastReadTime;
            commonTransmitJson.put("sessionLastReadTime", sessionLastReadTime);

            JSONObject payloadOneJson = new JSONObject();
            // The event carries a one-element array of key/value pairs. For example, session "s1"
            // named "Team" with read time 5 yields
            // [{"key":"ChannelUnreadSummary","value":{"sessionId":"s1","sessionName":"Team","sessionLastReadTime":5}}].
            payloadOneJson.put("key", "ChannelUnreadSummary");
            payloadOneJson.put("value", commonTransmitJson);
            payloadJson.put(payloadOneJson);
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to fill response: " + e.getMessage());
        }

        // The event is sent even if JSON building failed; the array is only filled at the last
        // step, so in that case the payload is "[]".
        BridgeMessage bridgeMessage = new BridgeMessage("DLEv_CommonTransmit");
        bridgeMessage.payload = payloadJson.toString();
        AppBridgeCenter.getInstance().notifyEvent(bridgeMessage);
    }

    /**
     * Pushes a contact route change for the given jid without checking the UI mode, unlike
     * handleSendMessageToOtherApp. If the payload is non-empty but not JSON, or has no jsCallId,
     * nothing is sent.
     */
    @Override
    public void notifyContactAicEvent(@NonNull String payload, @NonNull String jid) {
        JSONObject contactEventJson = generateContactAicJsonObj(payload, jid);
        if (contactEventJson != null) {
            Logger2.log(TAG, "handleSendMessageToOtherApp payload: " + contactEventJson);
            BridgeMessage jsMessage = new BridgeMessage("DLEv_RecieveMessageFromOtherApp");
            jsMessage.payload = contactEventJson.toString();
            AppBridgeCenter.getInstance().notifyEvent(jsMessage);
        }
    }

    @Override
    public void notifyOpenChatSession(String sessionId, String sessionName, int sessionType) {
        // A null id or name becomes an empty string through safeString, so the receiver gets both
        // keys every time.
        JSONObject payloadJson = new JSONObject();
        try {
            payloadJson.put("sessionId", StringUtils.safeString(sessionId));
            payloadJson.put("sessionName", StringUtils.safeString(sessionName));
            payloadJson.put("sessionType", sessionType);
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to fill response: " + e.getMessage());
        }

        BridgeMessage bridgeMessage = new BridgeMessage("DLEv_Ntf_OpenTeamChatSession");
        bridgeMessage.payload = payloadJson.toString();
        AppBridgeCenter.getInstance().notifyEvent(bridgeMessage);
    }

    @Override
    public void notifyTabChanged() {
        // The current-tab event is sent first and the open-session event second, so the panel
        // learns the mode before the session.
        AppBridgeCenter.getInstance().notifyEvent(handleGetCurrentTab(null));

        String sessionId = "";
        String sessionName = "";
        int sessionType = 0;
        if (aicUIContext != null) {
            CommonTransmitInfo commonTransmitInfo = aicUIContext.getCommonTransmitInfo();
            if (commonTransmitInfo != null) {
                sessionId = commonTransmitInfo.sessionId;
                sessionName = commonTransmitInfo.sessionName;
                // The session type is derived here: 2 for a channel and 1 otherwise, while 0
                // remains when there is no context or no info. For example, channel "c1" is sent
                // with sessionType 2.
                sessionType = commonTransmitInfo.isChannel ? 2 : 1;
            }
        }

        notifyOpenChatSession(sessionId, sessionName, sessionType);
    }

    @Override
    public void notifyZPNSMessage(String payload) {
        // Empty or null payloads are dropped without logging.
        if (TextUtils.isEmpty(payload)) {
            return;
        }

        String notification;
        try {
            JSONObject root = new JSONObject(payload);
            // optJSONObject and optString return null or an empty string instead of throwing, so a
            // missing result or notification field simply ends the method. Only malformed JSON
            // reaches the catch.
            JSONObject result = root.optJSONObject("result");
            if (result == null) {
                return;
            }

            notification = result.optString("notification");
            if (TextUtils.isEmpty(notification)) {
                return;
            }

            // Only one notification type is forwarded, and it is forwarded as the whole original
            // payload, not just the result object.
            if (notification.equals(STR_AICP_ZPNS_NOTIFICATION_TYPES)) {
                notifyConnectAccountStatusChanged(payload);
            }
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse msg " + payload + ":" + e.getMessage());
        }
    }

    @Nullable
    @Override
    public IModule createModule(@NotNull ZmMainboardType type) {
        return null;
    }

    @Override
    public <T> void onMessageReceived(us.zoom.bridge.template.BridgeMessage<T> message) {
    }

    @NotNull
    @Override
    public String getModuleName() {
        return "ChatAic";
    }

    @NotNull
    @Override
    public List<String> getActions() {
        return DeepLinkActions.MAIN_UI_ACTIONS;
    }

    @Nullable
    @Override
    public BridgeMessage onAction(@NotNull String actionName, @NotNull String payload) {
        // Dispatch is on the exact action string, and null means no reply message. The close,
        // app-load and show-panel handlers also return null after acting.
        switch (actionName) {
            case "DLAct_ClosePanel":
                return handleClosePanel(payload);
            case "DLAct_GetActiveSessionVisibleMessages":
                return handleGetVisibleMessages(payload);
            case "DLAct_IsAICompanionPlusEnabled":
                return handleIsAICEnabled(payload);
            case "DLAct_AppLoadFinished":
               return handleAppLoadFinished(payload);
            case "DLAct_CurrentTab":
                return handleGetCurrentTab(payload);
            case "DLAct_Chat":
                return handleJumpChat(payload);
            case "DLAct_JumpMessage":
                return handleJumpMessage(payload);
            case "DLAct_SendMessageToOtherApp":
                return handleSendMessageToOtherApp(payload);
            case "DLAct_ShowMobilePTAIC":
                return handleShowPTAic(payload);
            default:
                return null;
        }
    }

    @Override
    public void onAICompanionConfigUpdate() {
        // Callbacks run before the panel event is pushed, so listeners on the chat side update
        // first.
        for (AicConfigCallback configCallback : configCallbacks) {
            configCallback.onConfigUpdated();
        }

        notifyAICompanionConfig();

        Fragment fragment = getAppFragment();
        // Only when a panel fragment exists and the feature now reports disabled are all
        // registered AicPlusNormalViewModel instances told to hide. An update that enables the
        // feature shows nothing here.
        if (fragment != null && !isAicPlusEnabled()) {
            List<AicPlusNormalViewModel> viewModels = ViewModelRegistry.getInstance()
                    .getViewModelsByClass(AicPlusNormalViewModel.class);
            for (AicPlusNormalViewModel viewModel : viewModels) {
                viewModel.aicPlusPtHide();
            }
        }
    }

    /**
     * Answers a capability query: showBtn is 1 when AicPtManager reports enabled and 0 otherwise,
     * and the jsCallId is echoed back. If the payload is not JSON, the returned message's payload
     * is never assigned.
     */
    private BridgeMessage handleIsAICEnabled(String payload) {
        BridgeMessage jsMessage = new BridgeMessage("DLEv_IsAICompanionPlusEnabled");
        try {
            JSONObject inPayload = new JSONObject(payload);
            JSONObject response = new JSONObject();
            JSONObject result = new JSONObject();
            result.put("showBtn", AicPtManager.getInstance().isEnabled() ? 1 : 0);

            // optString gives an empty string when jsCallId is absent, so a request without it
            // still gets an answer.
            response.put("jsCallId", inPayload.optString("jsCallId"));
            response.put("returnCode", 0);
            response.put("result", result);
            jsMessage.payload = response.toString();
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to fill response: " + e.getMessage());
        }

        return jsMessage;
    }

    /**
     * Unsolicited counterpart of handleIsAICEnabled: it carries the same showBtn value without a
     * jsCallId and is pushed on each config update.
     */
    private void notifyAICompanionConfig() {
        BridgeMessage jsMessage = new BridgeMessage("DLEv_OnAICompanionPlusUpdate");
        try {
            JSONObject jsonResponse = new JSONObject();
            JSONObject result = new JSONObject();
            result.put("showBtn", AicPtManager.getInstance().isEnabled() ? 1 : 0);
            jsonResponse.put("result", result);
            jsonResponse.put("returnCode", 0);
            jsMessage.payload = jsonResponse.toString();
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to fill response: " + e.getMessage());
        }

        AppBridgeCenter.getInstance().notifyEvent(jsMessage);
    }

    private void notifyConnectAccountStatusChanged(String payload) {
        BridgeMessage jsMessage = new BridgeMessage("DLEv_ConnectAccountStatusChanged");

        // An empty or null payload is replaced by "{}", so listeners receive an object rather than
        // an empty string.
        if (StringUtils.isEmptyOrNull(payload)) {
            payload = new JSONObject().toString();
        }
        jsMessage.payload = payload;
        AppBridgeCenter.getInstance().notifyEvent(jsMessage);
    }

    /**
     * Only an AicPlusPtFragment is dismissed; any other fragment, or none, is left alone, and no
     * reply is sent.
     */
    private BridgeMessage handleClosePanel(String payload) {
        Fragment fragment = getAppFragment();
        if (fragment instanceof AicPlusPtFragment) {
            ((AicPlusPtFragment) fragment).dismiss();
        }
        return null;
    }

    private BridgeMessage handleAppLoadFinished(String payload) {
        // The tab and session are sent before the context's release() is called and before
        // telemetry starts, so the panel receives them while the context still holds its data.
        notifyTabChanged();
        if (aicUIContext != null) {
            aicUIContext.release();
        }
        AicPlusTelemetry.INSTANCE.trackStart();
        return null;
    }

    private BridgeMessage handleGetVisibleMessages(String payload) {
        // Visible messages come straight from the context; with no context, or when it returns
        // null, the result is an empty object.
        JSONObject content = aicUIContext != null ? aicUIContext.getMessage() : null;
        if (content == null) {
            content = new JSONObject();
        }

        JSONObject jsonResponse = new JSONObject();
        try {
            // getString throws when jsCallId is missing. The catch then leaves the response empty,
            // and the reply is still sent with payload "{}".
            jsonResponse.put("jsCallId", new JSONObject(payload).getString("jsCallId"));
            jsonResponse.put("returnCode", 0);
            jsonResponse.put("result", content);
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to fill response: " + e.getMessage());
        }

        BridgeMessage jsMessage = new BridgeMessage("DLEv_GetActiveSessionVisibleMessages");
        jsMessage.payload = jsonResponse.toString();
        return jsMessage;
    }

    /**
     * Used both as an action reply and, with a null payload, as the event in notifyTabChanged, so
     * the payload is never read.
     */
    private BridgeMessage handleGetCurrentTab(String payload) {
        // The tab type is an empty string when no context is registered.
        String tab = aicUIContext != null ? aicUIContext.getUiMode() : "";

        JSONObject root = new JSONObject();
        try {
            root.put("type", tab);
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to fill response: " + e.getMessage());
        }

        BridgeMessage jsMessage = new BridgeMessage("DLEv_CurrentTab");
        jsMessage.payload = root.toString();
        return jsMessage;
    }

    /**
     * Expects {"jsCallId":..,"params":{"jid":..}}. Any missing field throws before anything is put
     * or any chat is opened, so the reply is "{}".
     */
    private BridgeMessage handleJumpChat(String payload) {
        JSONObject response = new JSONObject();
        try {
            JSONObject root = new JSONObject(payload);
            JSONObject params = root.getJSONObject("params");
            String jid = params.getString("jid");
            response.put("jsCallId", root.getString("jsCallId"));
            response.put("returnCode", 0);

            // Navigation runs after the reply fields are set, so the reply reports returnCode 0
            // even when no fragment exists and nothing opens.
            jumpToChat(getAppFragment(), jid);
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e.getMessage());
        }

        BridgeMessage jsMessage = new BridgeMessage("DLEv_Chat");
        jsMessage.payload = response.toString();
        return jsMessage;
    }


    private BridgeMessage handleJumpMessage(String payload) {
        JSONObject response = new JSONObject();
        try {
            JSONObject root = new JSONObject(payload);
            JSONObject params = root.getJSONObject("params");
            // All four params and jsCallId are required; if any is missing, nothing navigates and
            // the reply payload is "{}".
            String sessionId = params.getString("sessionId");
            String msgId = params.getString("msgId");
            String threadId = params.getString("threadId");
            long msgServerTimeStamp = params.getLong("msgServerTimestamp");
            response.put("jsCallId", root.getString("jsCallId"));
            response.put("returnCode", 0);

            // msgId无效时只打开会话
            if (!StringUtils.isEmptyOrNull(msgId) && msgId.length() > 1) {
                // Example: msgId "m" has one character and takes the else branch, which only opens
                // sessionId, while "m12" jumps to that message.
                jumpToMessage(getAppFragment(), sessionId, msgId, threadId, msgServerTimeStamp);
            } else {
                jumpToChat(getAppFragment(), sessionId);
            }
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e.getMessage());
        }

        BridgeMessage jsMessage = new BridgeMessage("DLEv_JumpMessage");
        jsMessage.payload = response.toString();
        return jsMessage;
    }

    /**
     * Nothing happens without a fragment or when ChatMessageUtils does not allow chatting in that
     * session.
     */
    private void jumpToChat(Fragment fragment, String sessionId) {
        if (fragment == null) {
            return;
        }

        if (!ChatMessageUtils.isChatAllowed(MessengerModule.getInstance(), sessionId)) {
            return;
        }

        // When the context provides an event callback, the callback receives the session id
        // instead of ChatMessageUtils starting the chat from the fragment's activity.
        AicEventCallback aicEventCallback = aicUIContext != null
                ? aicUIContext.getEventCallback()
                : null;
        if (aicEventCallback != null) {
            aicEventCallback.onMessageReceived(sessionId);
        } else {
            ChatMessageUtils.startChat(MessengerModule.getInstance(), fragment.getActivity(), sessionId);
        }

        // The panel closes after navigation, whichever route was taken.
        if (fragment instanceof AicPlusPtFragment) {
            ((AicPlusPtFragment) fragment).dismiss();
        }
    }

    /**
     * Stricter than jumpToChat: it also requires the fragment's activity, and an unknown session
     * shows a "session not exist" dialog instead of returning silently.
     */
    private void jumpToMessage(Fragment fragment, String sessionId, String msgId, String threadId, long serverTimeStamp) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }

        if (!ChatMessageUtils.hasChatSession(MessengerModule.getInstance(), sessionId)) {
            // The dialog is shown only when getFragmentManager returns a manager; in either case
            // the method then returns.
            if (getFragmentManager() != null) {
                SimpleMessageDialog
                        .newInstance(R.string.zm_im_jump_message_session_not_exist_text_899761, false)
                        .show(getFragmentManager(), SimpleMessageDialog.class.getName());
            }
            return;
        }

        if (!ChatMessageUtils.isChatAllowed(MessengerModule.getInstance(), sessionId)) {
            return;
        }

        // A blank or whitespace-only threadId is replaced by msgId. For example, threadId " " with
        // msgId "m9" passes "m9" as the thread.
        String tempThreadId = StringUtils.isEmptyOrSpace(threadId) ? msgId : threadId;

        AicEventCallback aicEventCallback = aicUIContext != null
                ? aicUIContext.getEventCallback()
                : null;

        // As in jumpToChat, a context callback takes the jump; otherwise ChatMessageUtils
        // navigates from the fragment's activity.
        if (aicEventCallback != null) {
            aicEventCallback.onContactEvent(sessionId, msgId, tempThreadId, serverTimeStamp);
        } else {
            ChatMessageUtils.jumpToMessage(MessengerModule.getInstance(), NavigationServiceImpl.getInstance(),
                    fragment.getActivity(), sessionId, msgId, tempThreadId, serverTimeStamp);
        }

        if (fragment instanceof AicPlusPtFragment) {
            ((AicPlusPtFragment) fragment).dismiss();
        }
    }

    private BridgeMessage handleOpenUrl(String payload) {
        JSONObject response = new JSONObject();
        try {
            JSONObject root = new JSONObject(payload);
            JSONObject params = root.getJSONObject("params");
            String url = params.getString("url");
            response.put("jsCallId", root.getString("jsCallId"));
            response.put("returnCode", 0);

            openUrl(url);
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e.getMessage());
        }

        BridgeMessage jsMessage = new BridgeMessage("DLEv_OpenURL");
        jsMessage.payload = response.toString();
        return jsMessage;
    }

    private void openUrl(String url) {
        if (StringUtils.isEmptyOrSpace(url)) {
            return;
        }

        UrlHandlerRegistry.UrlClickInfo urlClickInfo = new UrlHandlerRegistry.UrlClickInfo(
                ResourceHelper.getContext(),
                0,
                null,
                MessengerModule.getInstance(),
                url,
                null);

        UrlHandlerRegistry.getInstance().dispatch(urlClickInfo);
    }

    /**
     * 在联系人页面时，把当前联系人的路由信息发给AIC
     */
    private BridgeMessage handleSendMessageToOtherApp(String payload) {
        // With a context, only the contacts and contacts_details modes produce a reply, and any
        // other mode returns null. Without a context the check is skipped, and the empty jid
        // yields a list route.
        Bundle bundle = null;
        String uiMode = "";
        if (aicUIContext != null) {
            uiMode = aicUIContext.getUiMode();
            bundle = aicUIContext.getExtras();

            if (!uiMode.equals("contacts") && !uiMode.equals("contacts_details")) {
                Logger2.log(TAG, "handleSendMessageToOtherApp not in contacts tab");
                return null;
            }
        }

        // The jid is read from the context extras under "sessionID" and defaults to an empty
        // string.
        String sessionId = bundle != null ? bundle.getString("sessionID", "") : "";

        JSONObject contactEventJson = generateContactAicJsonObj(payload, sessionId);
        if (contactEventJson != null) {
            Logger2.log(TAG, "handleSendMessageToOtherApp payload: " + contactEventJson);
            BridgeMessage jsMessage = new BridgeMessage("DLEv_RecieveMessageFromOtherApp");
            jsMessage.payload = contactEventJson.toString();
            return jsMessage;
        }

        return null;
    }

    /**
     * Builds
     * {"jsCallId":..,"returnCode":0,"result":{"type":"CONTACTS_CHANGE_ROUTE","value":{"jid":..,"routeType":..}}}.
     * routeType is "detail" for a non-empty jid and "list" otherwise; for example, jid "" gives
     * "list".
     */
    private JSONObject generateContactAicJsonObj(@NonNull String payload, @NonNull String jid) {
        JSONObject responseJson = null;
        try {
            JSONObject result = new JSONObject();
            JSONObject params = new JSONObject();
            params.put("jid", StringUtils.safeString(jid));
            params.put("routeType", StringUtils.isEmptyOrNull(jid) ? "list" : "detail");
            result.put("type", "CONTACTS_CHANGE_ROUTE");
            result.put("value", params);

            // An empty payload is accepted and gives an empty jsCallId. A non-empty payload must
            // be JSON containing jsCallId, or the method returns null.
            JSONObject inPayload = !StringUtils.isEmptyOrNull(payload) ? new JSONObject(payload) : null;

            responseJson = new JSONObject();
            responseJson.put("jsCallId", inPayload == null ? "" : inPayload.getString("jsCallId"));
            responseJson.put("returnCode", 0);
            responseJson.put("result", result);
            Logger2.log(TAG, "generateContactAicJsonObj payload: " + responseJson);
            return responseJson;
        } catch (JSONException e) {
            Logger2.log(TAG, "generateContactAicJsonObj failed to fill response: " + e.getMessage());
            return null;
        }
    }

    /**
     * Requires params.type in the payload. Every path returns null, and bad JSON is only logged.
     */
    private BridgeMessage handleShowPTAic(String payload) {
        if (StringUtils.isEmptyOrNull(payload)) {
            return null;
        }

        try {
            JSONObject root = new JSONObject(payload);
            JSONObject params = root.getJSONObject("params");
            String type = params.getString("type");
            openPTAic(type);
        } catch (JSONException e) {
            Logger2.log(TAG, "failed to parse payload: " + e.getMessage());
        }


        return null;
    }

    private void openPTAic(String type) {
        Logger2.log(TAG, "openPTAic: " + type);
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // Detail and alias names collapse to base tabs: "mail detail" and "mailDetail" become
        // "mail", and "docsDetail" becomes "docs". Unknown types pass through unchanged.
        switch (type) {
            case "mailDetail":
            case "mail detail":
            case "mail":
                type = "mail";
                break;
            case "calendarDetail":
            case "calendar":
                type = "calendar";
                break;
            case "docs":
            case "docsDetail":
                type = "docs";
                break;
            default:
                break;
        }
        // Copied into an effectively final local so the anonymous adapter can capture it.
        String tab = type;
        // Replaces any registered context with one that reports only this tab, so later
        // current-tab queries return this mode.
        registerAicUIContext(new AicUIContextAdapter() {
            @NonNull
            @Override
            public String getUiMode() {
                return tab;
            }
        });
        // The panel opens on whichever activity is in front. If there is none, the context is
        // still replaced but nothing is shown.
        ZMActivity curActivity = ZMActivity.getFrontActivity();
        if (curActivity != null) {
            showAicPlusPage(curActivity);
        }
    }

    /**
     * The value of result.notification in a pushed message that notifyZPNSMessage forwards as a
     * connect-account status change.
     */
    private static final String STR_AICP_ZPNS_NOTIFICATION_TYPES = "ZAICPlusNotif_OnWebZPNSNotification";

}
