/*
 * Routes PT-side zapp calls from native code, push notifications and the module message bus to the
 * phone app, the OnZoom app and UI pages. Both apps are looked up on demand from the PT module,
 * and nearly every entry point quietly does nothing, or returns false or null, when the app it
 * needs is absent. onMessageReceived is the main dispatcher: it picks a page by message type and
 * shows chat-app, lobby, events-entrance or SMS-summary pages. Lobby work shares one OnZoomLogic
 * per OnZoom app, which holds the current LobbyParams and the foreground state. That logic must be
 * rebound to the app after its params change.
 */
package us.zoom.zapp;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.NavigateFragmentPage;
import us.zoom.module.api.PageAction;
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService;
import us.zoom.module.data.model.ZmChatAppModel;
import us.zoom.module.data.model.ZmPhoneAppModel;
import us.zoom.module.data.model.ZappModels;
import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zapp.chatapp.ZmChatAppFragment;
import us.zoom.zapp.chatapp.smartsummary.IMSmartSummaryBottomSheetFragment;
import us.zoom.zapp.chatapp.videoapp.ZmChatVideoAppFragment;
import us.zoom.zapp.internal.ZappModuleHelper;
import us.zoom.zapp.internal.app.base.FeatureToggleable;
import us.zoom.zapp.internal.app.pt.PtZappApp;
import us.zoom.zapp.internal.jni.ZmOnZoomApp;
import us.zoom.zapp.internal.jni.ZmPhoneApp;
import us.zoom.zapp.internal.jni.onzoom.OnZoomNativeCall;
import us.zoom.zapp.internal.jni.phoneapp.ZappPhoneAppNativeCall;
import us.zoom.zapp.module.BaseZappModule;
import us.zoom.zapp.module.CommonZappModule;
import us.zoom.zapp.onzoom.OnZoomLogic;
import us.zoom.zapp.onzoom.OnZoomLogicHolder;
import us.zoom.zapp.onzoom.ZmOnZoomFragment;
import us.zoom.zapp.onzoom.authverify.ZMAuthVerifyFragment;
import us.zoom.zapp.onzoom.common.ZEDefaultFragment;
import us.zoom.zapp.onzoom.entrance.ZMEventsEntryFragment;
import us.zoom.zapp.phoneapp.sms.PhoneSmsSummaryFragment;
import us.zoom.zapp.protos.ZappProtos;

/**
 * Adds PT-mainboard behaviour to the shared internal service base; mBaseModule is inherited and
 * must be set before messages are handled.
 */
public class ZmZappInternalPtServiceImpl extends ZmAbsZappInternalServiceImpl implements IZmZappInternalPtService {
    private static final String TAG = "ZmZappInternalPtServiceImpl";

    /**
     * Resolves the phone app through the PT module's current app. Returns null when the module is
     * missing or its app is not a PtZappApp, so every caller null-checks the result.
     */
    private ZmPhoneApp getPhoneApp() {
        BaseZappModule ptBaseZappModule = ZappModuleHelper.getPtModule();
        if (ptBaseZappModule != null) {
            FeatureToggleable baseZapp = ptBaseZappModule.getApp();
            if (baseZapp instanceof PtZappApp) {
                return ((PtZappApp) baseZapp).getPhoneApp();
            }
        }
        return null;
    }

    /**
     * Unlike getPhoneApp, this asks ZappModuleHelper for the PT base app directly, but it follows
     * the same null rule.
     */
    private ZmOnZoomApp getZmZoomApp() {
        FeatureToggleable baseZapp = ZappModuleHelper.getPtBaseZapp();
        if (baseZapp instanceof PtZappApp) {
            return ((PtZappApp) baseZapp).getOnZoomApp();
        }

        return null;
    }

    /**
     * False means no OnZoom app was available, or the app itself returned false for the push.
     */
    @Override
    public boolean Notify_Zpns_OnPushGetOfflineZESettingData(String pushInfo, long option, long requestCookie) {
        ZmOnZoomApp zmOnZoomApp = getZmZoomApp();
        if (zmOnZoomApp == null) {
            return false;
        }

        return zmOnZoomApp.Notify_Zpns_OnPushGetOfflineZESettingData(pushInfo, option, requestCookie);
    }

    @Override
    public boolean Notify_Zpns_OnPushSetOfflineZESettingData(String pushInfo,  long option) {
        ZmOnZoomApp zmOnZoomApp = getZmZoomApp();
        if (zmOnZoomApp == null) {
            return false;
        }

        return zmOnZoomApp.Notify_Zpns_OnPushSetOfflineZESettingData(pushInfo, option);
    }

    /**
     * Delegates to the PT singleton of ZappCommonSdkService, which creates the common module for
     * this mainboard type when needed.
     */
    @Override
    void checkAndCreateZappCommonModule(ZmMainboardType type) {
        ZappCommonSdkService.getPtInstance().checkAndCreateModule(type);
    }

    @Override
    protected CommonZappModule getCommonZappModule() {
        return ZappCommonSdkService.getPtInstance().getBaseCommonModule();
    }

    /**
     * The PT side always reports that no lobby window is open.
     */
    @Override
    public boolean isZoomLobbyWindowOpened() {
        return false;
    }

    /**
     * Sends the outcome of a JS SDK call back to the phone app's web page as a JsSdkApiResultProto
     * addressed by jsReqId. The jsReqId/channelId pair is removed before the try block, so it is
     * cleared even when no phone app exists or the send fails. Exceptions inside the try are only
     * logged.
     */
    @Override
    public void sendResultToWeb(String jsReqId, String channelId, String retMsg, int error_code) {
        // remove jsReqId & channelId map
        ZappPhoneAppNativeCall.getInstance().checkRemovePair(jsReqId);

        try {
            ZmPhoneApp phoneApp = getPhoneApp();
            ZappProtos.JsSdkApiResultProto.Builder result = ZappProtos.JsSdkApiResultProto.newBuilder();
            result.setErrorCode(error_code);
            result.setErrorMsg(retMsg);
            result.setChannelId(channelId);

            // Without a phone app the built result is dropped.
            if (phoneApp != null) {
                phoneApp.sendJsResult(jsReqId, result.build());
            }

        }catch (Exception e){
            Logger2.error(TAG, "sendEventToWeb Exception :"+e);
        }
    }

    /**
     * Packs the event fields into a JSON string and hands it to the phone app together with the
     * event code. JSON and send errors are logged, not thrown, and nothing is sent when the phone
     * app is missing.
     */
    @Override
    public void sendEventToWeb(int event, String channelId, int status, long timestamp, String user_name, String user_jid) {
        try {
            JSONObject params = new JSONObject();
            params.put(ZappWebEventKeys.CHANNEL_ID, channelId);
            params.put(ZappWebEventKeys.STATUS, status);
            params.put(ZappWebEventKeys.TIMESTAMP, timestamp);
            params.put(ZappWebEventKeys.USER_NAME, user_name);
            params.put(ZappWebEventKeys.USER_JID, user_jid);

            ZmPhoneApp phoneApp = getPhoneApp();

            if (phoneApp != null) {
                phoneApp.sendJsEvent(event, params.toString());
            }

        } catch (Exception e){
            Logger2.error(TAG, e, "[sendEventToWeb]");
        }
    }

    /**
     * Handles an events push payload. Category "notify" shows an in-app notification through
     * IMainService, "command" only logs its action, and a missing or unknown category is ignored.
     * Null or empty input returns at once, and malformed JSON goes to ThrowUtils.wrapAndThrow.
     */
    @Override
    public void notify_Zpns_OnZoomEventsNotication(String info) {
        if (StringUtils.isEmptyOrNull(info)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(info);
            if (jsonObject.has("category")) {
                String category = jsonObject.optString("category");
                switch (category) {
                    case "notify": {
                        // optString yields an empty string for absent keys, so a notify payload
                        // with missing fields still reaches the service with blanks.
                        String title = jsonObject.optString("title");
                        String subtitle = jsonObject.optString("subtitle");
                        String body = jsonObject.optString("body");
                        String joinLink = jsonObject.optString("join_link");
                        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
                        if (iMainService != null) {
                            iMainService.inAppZEPushNotification(title, subtitle, body, joinLink);
                        }

                        break;
                    }
                    case "command": {
                        String action = jsonObject.optString("action");
                        Logger2.info(TAG, "action = " + action);

                        break;
                    }
                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            ThrowUtils.wrapAndThrow(e);
        }
    }



    /**
     * Simple forward to the OnZoom app; this call and the similar forwards below are no-ops when
     * the app is absent.
     */
    @Override
    public void notifyParingStatusChange(String channelId) {
        ZmOnZoomApp zmOnZoomApp = getZmZoomApp();
        if (zmOnZoomApp != null) {
            zmOnZoomApp.notifyParingStatusChange(channelId);
        }
    }

    @Override
    public void notifyOnZoomJoinStatusChange(String channelId, String status) {
        ZmOnZoomApp zmOnZoomApp = getZmZoomApp();
        if (zmOnZoomApp != null) {
            zmOnZoomApp.notifyOnZoomJoinStatusChange(channelId, status);
        }
    }

    /**
     * OnZoomNativeCall gets the first chance at the notification. Only when it does not consume it
     * is the payload passed to the OnZoom app. In that case null or empty info is replaced by
     * "{}", so the app never receives an empty string.
     */
    @Override
    public void notifyOnCommonNotificationToLobby(String info) {
        boolean isConsumed = OnZoomNativeCall.getInstance().sinkOnCommonNotificationToLobby(info);
        if (!isConsumed) {
            if (StringUtils.isEmptyOrNull(info)) {
                info = "{}";
            }
            ZmOnZoomApp zmOnZoomApp = getZmZoomApp();
            if (zmOnZoomApp != null) {
                zmOnZoomApp.notifyOnCommonNotificationToLobby(info);
            }
        }
    }

    @Override
    public void notifyOnHybridScanQrCode(String result) {
        ZmOnZoomApp zmOnZoomApp = getZmZoomApp();
        if (zmOnZoomApp != null) {
            zmOnZoomApp.onHybridScanQRCode(result);
        }
    }

    @Override
    public void jsSdkCallResultForZoomEvents(String callbackid, String json, String raw) {
        ZmOnZoomApp zmOnZoomApp = getZmZoomApp();
        if (zmOnZoomApp != null) {
            zmOnZoomApp.jsSdkCallResultForZoomEvents(callbackid, json, raw);
        }
    }

    /**
     * Opens the URL in a SimpleActivity page on top of the front activity. Options equal to
     * "noAccount", null or empty select the auth-verify fragment; any other value selects the
     * default ZE fragment. Nothing opens for a null or empty URL or when there is no front
     * activity.
     */
    @Override
    public void onZECommonBizOpenInWebView(String url, String options) {
        Logger2.info(TAG, "onZECommonBizOpenInWebView => webViewAction: " + options);
        if (StringUtils.isEmptyOrNull(url)) {
            return;
        }
        ZMActivity zmActivity = ZMActivity.getFrontActivity();
        if (zmActivity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);

        String renderType = null;
        if ("noAccount".equals(options) || StringUtils.isEmptyOrNull(options)) {
            renderType = ZMAuthVerifyFragment.class.getName();
        } else {
            renderType = ZEDefaultFragment.class.getName();
        }

        // Uses the same launch arguments as showLobbyContextInSimpleActivityPage.
        SimpleActivity.show(zmActivity,
                renderType, bundle,
                -1, 3,
                false, 1);
    }

    /**
     * Acts only when channelId is the literal "fail". In that case it queries the held
     * OnZoomLogic's lobby params.
     */
    @Override
    public void onNotifyJoinLobbyResult(long requestCookie, String channelId, String data) {
        if ("fail".equals(channelId)) {
            OnZoomLogic lobbyLogic = OnZoomLogicHolder.getLogic();
            if (lobbyLogic != null) {
                lobbyLogic.getLobbyParams();
            }
        }
    }

    @Override
    public void onGetZETokenWithFileIdDone(String channelId, String url, String data) {
        ZmOnZoomApp zmOnZoomApp = getZmZoomApp();
        if (zmOnZoomApp != null) {
            zmOnZoomApp.onGetZETokenWithFileIdDone(channelId, url, data);
        }
    }

    /**
     * Uses the globally held logic from OnZoomLogicHolder rather than the OnZoom app's own logic;
     * it does nothing if none is held.
     */
    @Override
    public void makeZEForceFinished() {
        OnZoomLogic lobbyLogic = OnZoomLogicHolder.getLogic();
        if (lobbyLogic != null) {
            lobbyLogic.setForceFinished(true);
        }
    }

    /**
     * Returns a new, unattached fragment on each call.
     */
    @Override
    public Fragment getZEAuthFragmentInstance() {
        return new ZMAuthVerifyFragment();
    }

    /**
     * Reads the jsReqId/channelId pair kept by the phone-app native bridge; sendResultToWeb
     * removes entries from that same store.
     */
    @Override
    public Pair<String, String> getCurrentJsReqIdAndChannelId() {
        return ZappPhoneAppNativeCall.getInstance().getJsReqIdWithChannelId();
    }

    /**
     * Null when OnZoomLogicHolder holds no logic; otherwise the logic's params, which may
     * themselves be null.
     */
    @Override
    public ZappModels.LobbyParams getCurrentLobbyParams() {
        OnZoomLogic lobbyLogic = OnZoomLogicHolder.getLogic();
        if (lobbyLogic == null) {
            return null;
        }

        return lobbyLogic.getLobbyParams();
    }

    /**
     * Reports whether the lobby was in the background and, if so, moves it to FOREGROND as a side
     * effect. Returns false when the OnZoom app or its logic is missing.
     */
    private boolean isBackgroundLobbyAndChangeState() {
        ZmOnZoomApp zmOnZoomApp = getZmZoomApp();
        boolean w = false;

        if (zmOnZoomApp != null) {
            OnZoomLogic lobbyLogic = zmOnZoomApp.getLogic();
            if (lobbyLogic != null) {
                w = lobbyLogic.isBackground();
            }

            // w can only be true after lobbyLogic was found, so this dereference runs only with a
            // non-null logic.
            if (w) {
                lobbyLogic.setState(OnZoomLogic.State.FOREGROND);
            }
        }

        return w;
    }

    /**
     * Silently ignored when the OnZoom app or its logic is missing, so callers cannot tell whether
     * the state changed.
     */
    private void setLobbyState(OnZoomLogic.State state) {
        ZmOnZoomApp zmOnZoomApp = getZmZoomApp();
        if (zmOnZoomApp != null) {
            OnZoomLogic lobbyLogic = zmOnZoomApp.getLogic();
            if (lobbyLogic != null) {
                lobbyLogic.setState(state);
            }
        }
    }

    /**
     * Dispatches a module message by comparing type with ZmZappMsgType ordinals, so senders must
     * pass ordinal() values. The data object must match the type: ZmChatAppModel, LobbyParams,
     * Bundle or ZmPhoneAppModel. Nothing happens until the base module is set.
     */
    @Override
    protected <T> void onMessageReceived(T data, int type) {
        if (mBaseModule == null) {
            return;
        }
        // The three chat-app types share one model check and differ only in which fragment is
        // shown. A missing fragment manager or missing arguments skips showing without an error.
        if (type == ZmZappMsgType.OPEN_CHATAPP_CONTEXT.ordinal()
                || type == ZmZappMsgType.OPEN_CHATAPP_SMART_SUMMARY.ordinal()
                || type == ZmZappMsgType.OPEN_CHAT_VIDEO_APP.ordinal()) {
            if (data instanceof ZmChatAppModel) {
                ZmChatAppModel model = (ZmChatAppModel) data;
                FragmentManager fragmentManager = model.getFragmentManager();
                Bundle argument = model.getArguments();
                if (fragmentManager != null && argument != null) {
                    if (type == ZmZappMsgType.OPEN_CHATAPP_SMART_SUMMARY.ordinal()) {
                        IMSmartSummaryBottomSheetFragment.show(fragmentManager, argument);
                    } else if (type == ZmZappMsgType.OPEN_CHAT_VIDEO_APP.ordinal()) {
                        ZmChatVideoAppFragment.show(fragmentManager, argument);
                    } else {
                        ZmChatAppFragment.show(fragmentManager, argument);
                    }
                }
            } else {
                // A data object of the wrong class is reported through ThrowUtils instead of being
                // ignored.
                ThrowUtils.throwNullPointer("ZmZappInternalPtServiceImpl Wrong Data Model");
            }
        } else if (type == ZmZappMsgType.OPEN_LOBBY_CONTEXT.ordinal() || type == ZmZappMsgType.OPEN_NEW_LOBBY_WITH_DIFF_CONTEXT.ordinal()) {
            // Feature id 8 is switched on before the front-activity check, so it stays enabled
            // even when no activity can show the lobby.
            onToggleFeature(8, true);

            final ZMActivity activity = ZMActivity.getFrontActivity();
            if (activity == null) {
                return;
            }
            if (data instanceof ZappModels.LobbyParams) {
                final ZappModels.LobbyParams lobbyParams = (ZappModels.LobbyParams) data;
                final String appId = lobbyParams.getAppId();
                final String targetUrl = lobbyParams.getTargetUrl();
                final long appFeatureOptions = lobbyParams.getAppFeatureOptions();

                // Both appId and targetUrl are required; otherwise the method logs an error and
                // shows an unknown-error toast.
                if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(targetUrl)) {
                    FeatureToggleable baseZapp = mBaseModule.getApp();
                    if (baseZapp instanceof PtZappApp) {
                        PtZappApp pt = (PtZappApp) baseZapp;
                        ZmOnZoomApp zoomApp = pt.getOnZoomApp();
                        final OnZoomLogic logic = zoomApp.getLogic();
                        ZappModels.LobbyParams old = null;
                        if (logic != null) {
                            old = logic.getLobbyParams();
                        }
                        // Three cases follow. An existing lobby with a different URL is switched
                        // asynchronously. An existing lobby with the same URL is reused. When
                        // there is no earlier lobby or no earlier URL, the new lobby is shown with
                        // a full UI load.
                        if (old != null && old.getTargetUrl() != null) {
                            boolean isShowCurrentContext = TextUtils.equals(old.getTargetUrl(), lobbyParams.getTargetUrl());
                            if (!isShowCurrentContext) {
                                // With a different URL the old lobby is switched out first.
                                // Showing, reloading, storing params, binding and signalling the
                                // join all happen later in the callback, so the method returns
                                // here without changing the logic.
                                logic.switchLobby(activity, new OnZoomLogic.SwitchCallback() {
                                    @Override
                                    public void onSwitch() {
                                        // loadLobbyUI is true here because the target URL differs
                                        // from the old one.
                                        showLobbyContext(activity, true, lobbyParams);
                                        if (logic.isShowing()) {
                                            zoomApp.loadOnZoomLobbyUI(appId, targetUrl, appFeatureOptions);
                                        }
                                        logic.setLobbyParams(lobbyParams);
                                        zoomApp.bind(logic);
                                        // Tells the native side that a new lobby was joined, only
                                        // after the logic holds the new params and is rebound.
                                        OnZoomNativeCall.getInstance().sinkOnJoinNewLobby("", "");
                                    }
                                });
                                return;
                            }
                            // Reaching this line means the URLs match. An external request still
                            // counts as a new context: with the same URL and isExternal true,
                            // isShowCurrentContext becomes false and the lobby UI is loaded again.
                            isShowCurrentContext = isShowCurrentContext && !lobbyParams.isExternal();
                            showLobbyContext(activity, !isShowCurrentContext, lobbyParams);

                            // A showing lobby reloads its web UI only for a new context. The
                            // params are then stored and the logic is rebound to the app.
                            if (logic != null) {
                                if (logic.isShowing() && !isShowCurrentContext) {
                                    zoomApp.loadOnZoomLobbyUI(appId, targetUrl, appFeatureOptions);
                                }
                                logic.setLobbyParams(lobbyParams);
                                zoomApp.bind(logic);
                            } else {
                                OnZoomLogic newZoomLogic = new OnZoomLogic();
                                newZoomLogic.setLobbyParams(lobbyParams);
                                zoomApp.bind(newZoomLogic);
                            }
                        } else {
                            // No earlier lobby or URL: the page is always shown with a UI load.
                            // The params then go on the existing logic, or on a new OnZoomLogic
                            // when none exists.
                            showLobbyContext(activity, true, lobbyParams);
                            if (logic != null) {
                                if (logic.isShowing()) {
                                    zoomApp.loadOnZoomLobbyUI(appId, targetUrl, appFeatureOptions);
                                }
                                logic.setLobbyParams(lobbyParams);
                                zoomApp.bind(logic);
                            } else {
                                OnZoomLogic newZoomLogic = new OnZoomLogic();
                                newZoomLogic.setLobbyParams(lobbyParams);
                                zoomApp.bind(newZoomLogic);
                            }
                        }

                    }
                } else {
                    Logger2.error(TAG, "Open Lobby => appid or targetUrl is null");
                    ZmToast.show(R.string.zm_alert_unknown_error, Toast.LENGTH_LONG);
                }
            }

        } else if (type == ZmZappMsgType.OPEN_MINIMIZE_LOBBY_CONTEXT.ordinal()) {
            // Reopens the minimized lobby in the IM page without arguments and without a UI load.
            showLobbyContextInIMPage(null, false);
        } else if (type == ZmZappMsgType.OPEN_EVENTS_ENTRANCE.ordinal()) {
            // Only a Bundle payload opens the events entrance; other data is ignored without
            // error, unlike the model-based types.
            if (data instanceof Bundle) {
                final IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
                if (mainService != null) {

                    NavigateFragmentPage navPage = new NavigateFragmentPage(PageAction.SHOW, ZMEventsEntryFragment.class, ZMEventsEntryFragment.class.getName());
                    navPage.setArguments((Bundle) data);
                    mainService.sinkNavigateFragmentPage(navPage);
                }
            }

        } else if (type == ZmZappMsgType.OPEN_PHONE_APP_SMS_SUMMARY.ordinal()) {
            // Like the chat-app types, a wrong model class is reported, and a missing fragment
            // manager or missing arguments skips showing.
            if (data instanceof ZmPhoneAppModel) {
                ZmPhoneAppModel model = (ZmPhoneAppModel) data;
                FragmentManager fragmentManager = model.getFragmentManager();
                Bundle argument = model.getArguments();
                if (fragmentManager != null && argument != null) {
                    PhoneSmsSummaryFragment.show(fragmentManager, argument);
                }
            } else {
                ThrowUtils.throwNullPointer("ZmZappInternalPtServiceImpl Wrong Data Model");
            }
        }
    }

    /**
     * Chooses where the lobby appears. isOpenInIMPage always uses the IM page. isPreferIMPage uses
     * the IM page only if IMainService reports that the other pages were dismissed, and otherwise
     * falls back to a SimpleActivity page. Any other lobby uses SimpleActivity.
     */
    private void showLobbyContext(ZMActivity activity, boolean loadLobbyUI, ZappModels.LobbyParams lobbyParams) {
        if (lobbyParams.isOpenInIMPage()) {
            showLobbyContextInIMPage(lobbyParams, loadLobbyUI);
        } else {
            if (lobbyParams.isPreferIMPage()) {
                if (sinkOndismissOtherPage()) {
                    showLobbyContextInIMPage(lobbyParams, loadLobbyUI);
                } else {
                    showLobbyContextInSimpleActivityPage(activity, lobbyParams, loadLobbyUI);
                }
            } else {
                showLobbyContextInSimpleActivityPage(activity, lobbyParams, loadLobbyUI);
            }
        }
    }

    /**
     * Returns early when the OnZoom app's logic says the lobby is already showing. Otherwise the
     * lobby is marked foreground before the page is launched, so state and page stay in step.
     */
    private void showLobbyContextInSimpleActivityPage(ZMActivity activity, ZappModels.LobbyParams lobbyParams, boolean loadLobbyUI) {
        // 已经存在不在反复打开
        boolean isShowing = false;
        ZmOnZoomApp zmOnZoomApp = getZmZoomApp();
        if (zmOnZoomApp != null) {
            OnZoomLogic lobbyLogic = zmOnZoomApp.getLogic();
            if (lobbyLogic != null) {
                isShowing = lobbyLogic.isShowing();
            }
        }
        if (isShowing) {
            return;
        }

        // 进入前台
        setLobbyState(OnZoomLogic.State.FOREGROND);

        Bundle args = new Bundle();
        if (lobbyParams != null) {
            args.putString("title", lobbyParams.getTitle());

            final String targetUrl = lobbyParams.getTargetUrl();
            args.putString("targetUrl", lobbyParams.getTargetUrl());
            args.putString("appId", lobbyParams.getAppId());
            args.putLong("appFeatureOptions", lobbyParams.getAppFeatureOptions());
            args.putBoolean("isLoadLobbyUI", loadLobbyUI);
            // iplobby is true only for a non-empty target URL containing "/e/iplobby/". For
            // example, a URL path ending in "/e/iplobby/abc" gives true, while an empty URL gives
            // false.
            final boolean iplobby = StringUtils.isEmptyOrNull(targetUrl) ? false : targetUrl.contains("/e/iplobby/");
            args.putBoolean("iplobby", iplobby);
        }

        // The fragment class comes from the base class's mapping for OPEN_LOBBY_CONTEXT, for both
        // new and switched lobbies.
        SimpleActivity.show(activity, getMainZappFragmentClass(ZmZappMsgType.OPEN_LOBBY_CONTEXT),
                args, -1, 3, false, 1);
    }

    /**
     * False when IMainService is unavailable, which sends isPreferIMPage lobbies to the
     * SimpleActivity page.
     */
    private boolean sinkOndismissOtherPage() {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            return mainService.sinkOndismissOtherPage();
        }
        return false;
    }

    /**
     * Sets the lobby to foreground and asks IMainService to navigate to ZmOnZoomFragment. With
     * null params, as for a minimized lobby, the page gets no arguments. Without IMainService
     * nothing changes, not even the lobby state.
     */
    private void showLobbyContextInIMPage(ZappModels.LobbyParams lobbyParams, boolean loadLobbyUI) {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            // 进入前台
            setLobbyState(OnZoomLogic.State.FOREGROND);

            NavigateFragmentPage navPage = new NavigateFragmentPage(PageAction.SHOW,
                    ZmOnZoomFragment.class, ZmOnZoomFragment.class.getName());
            if (lobbyParams != null) {
                Bundle args = new Bundle();
                args.putString("title", lobbyParams.getTitle());

                final String targetUrl = lobbyParams.getTargetUrl();
                args.putString("targetUrl", lobbyParams.getTargetUrl());
                args.putString("appId", lobbyParams.getAppId());
                args.putLong("appFeatureOptions", lobbyParams.getAppFeatureOptions());
                args.putBoolean("isLoadLobbyUI", loadLobbyUI);
                final boolean iplobby = StringUtils.isEmptyOrNull(targetUrl) ? false : targetUrl.contains("/e/iplobby/");
                args.putBoolean("iplobby", iplobby);
                navPage.setArguments(args);
            }
            mainService.sinkNavigateFragmentPage(navPage);
        }
    }

    /**
     * Returns null when OnZoomLogicHolder holds no logic. Otherwise it returns a one-element list
     * with that logic's current params, and that element may be null.
     */
    @Override
    public List<ZappModels.LobbyParams> getMinimizeLobbyParams() {
        List<ZappModels.LobbyParams> minimizeParams = null;
        OnZoomLogic lobbyLogic = OnZoomLogicHolder.getLogic();
        if (lobbyLogic != null) {
            minimizeParams = new ArrayList<>();
            minimizeParams.add(lobbyLogic.getLobbyParams());
        }

        return minimizeParams;
    }
}
