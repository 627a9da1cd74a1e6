/*
 * Opens chat apps and the apps launcher by packing fields into a Bundle and a ZmChatAppModel and
 * sending them as a BridgeMessage to the zapp internal module through ServiceBridge. launchChatApp
 * and launchVideoApp follow the same order: check for an app id, look up the zapp service for the
 * current process (meeting or not), build the bundle, send the message, then set the chat context
 * on the matching chat service. launchLauncherApp skips the app id check and the service lookup
 * and sends only an app id and a target URL. The ChatAppInfo is only read here, never changed.
 */
package us.zoom.zmsg.chatapp;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import us.zoom.bridge.ServiceBridge;
import us.zoom.bridge.template.BridgeMessage;
import us.zoom.business.common.AppConfigHolder;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.ZmModules;
import us.zoom.module.api.chat.ICommonChatService;
import us.zoom.module.api.chat.IIMChatService;
import us.zoom.module.api.chat.IMeetingChatService;
import us.zoom.module.api.zapp.internal.IZmZappInternalConfService;
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService;
import us.zoom.module.api.zapp.internal.IZmZappInternalService;
import us.zoom.module.data.model.ZmChatAppModel;
import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.chatapp.model.ChatAppInfo;
import us.zoom.zmsg.tempbean.AppLink;

public class ChatAppLauncher {


    public static final String TAG = "us.zoom.zmsg.chatapp.b";
    /**
     * Source of the values sent. Each model field is fed by one specific getter: for example, the
     * app id comes from getUrl() and the URL from getDescription(), so keep the mappings in this
     * class in step with each other.
     */
    private final ChatAppInfo chatAppParams;

    public ChatAppLauncher(ChatAppInfo appInfo) {
        this.chatAppParams = appInfo;
    }

    // 通用跳转
    public void launchChatApp(Activity activity) {
        // Without an app id nothing is sent; the error is only logged.
        if (!hasAppId()) {
            Logger2.error(TAG, "showChatApp >> appid is empty");
            return;
        }

        // isLoaded() picks smart-summary mode. It selects both the fragment class put in the
        // bundle and the message type sent below, so the two always agree.
        boolean isSmartSummary = chatAppParams.isLoaded();
        // 通过Service加载对应的zapp module内部的数据处理类
        IZmZappInternalService zappInternalService = AppConfigHolder.getInstance().isConfProcess() ?
                ServiceBridge.getInstance().getService(IZmZappInternalConfService.class) :
                ServiceBridge.getInstance().getService(IZmZappInternalPtService.class);

        // The fragment manager comes from ZMActivity, so any other Activity, or a missing zapp
        // service, ends the launch without notice.
        if (null == zappInternalService || !(activity instanceof ZMActivity)) {
            return;
        }
        Logger2.info(TAG, "onStartChatApp");
        Bundle bundle = new Bundle();
        bundle.putString("fragment_class_name", zappInternalService.getMainZappFragmentClass((isSmartSummary ? ZmZappMsgType.OPEN_CHATAPP_SMART_SUMMARY : ZmZappMsgType.OPEN_CHATAPP_CONTEXT)));
        // The title is sent empty when isSelected() is true; otherwise the subtitle is used.
        bundle.putString("title", chatAppParams.isSelected() ? "" : chatAppParams.getSubtitle());
        bundle.putBoolean("app", chatAppParams.isVisible());
        bundle.putString("inputText", StringUtils.safeString(chatAppParams.getLocation()));
        bundle.putBoolean("isThread", chatAppParams.isMuted());
        bundle.putInt("webViewTitleIconType", chatAppParams.getPageSize());
        bundle.putBoolean("isGroup", chatAppParams.isEnabled());
        // The Data object repeats most model fields for the receiving side; see buildModelData.
        bundle.putSerializable("data", buildModelData());
        // false marks a chat-app launch, as opposed to launchLauncherApp, which sets true.
        bundle.putBoolean("isLauncherApp", false);
        ZmChatAppModel zmChatAppModel = new ZmChatAppModel();
        zmChatAppModel.setFragmentManager(((ZMActivity) activity).getSupportFragmentManager());
        zmChatAppModel.setBundle(bundle);
        // The app id comes from getUrl(), the same value hasAppId checks.
        zmChatAppModel.setAppId(chatAppParams.getUrl());
        zmChatAppModel.setUrl(chatAppParams.getDescription());
        zmChatAppModel.setGroup(chatAppParams.isEnabled());
        zmChatAppModel.setSessionId(chatAppParams.getToken());
        zmChatAppModel.setMessageId(chatAppParams.getAuthor());
        zmChatAppModel.setThreadId(chatAppParams.getIcon());
        zmChatAppModel.setOpenSrc(chatAppParams.getVersion());
        zmChatAppModel.setOpenSrcStr(chatAppParams.getLabel());
        zmChatAppModel.setActionId(chatAppParams.getOrigin());
        zmChatAppModel.setAction(chatAppParams.getHint());
        zmChatAppModel.setTriggerId(chatAppParams.getCaption());
        zmChatAppModel.setMessageHash(chatAppParams.getExtra());
        zmChatAppModel.setBotMessageId(chatAppParams.getSender());
        zmChatAppModel.setAllowedDomains(chatAppParams.getSessionKey());
        zmChatAppModel.setInternalAppWithZapLaunch(chatAppParams.getGuid());
        zmChatAppModel.setAppFeature(chatAppParams.getStartTime());
        // The raw getEndTime() value is passed as flags here, while buildModelData splits the same
        // value into copy-link, forward and reload booleans.
        zmChatAppModel.setFlags(chatAppParams.getEndTime());
        zmChatAppModel.setServerSideTime(chatAppParams.getTimestamp());
        zmChatAppModel.setUnfurlingExt(chatAppParams.getChannelId());
        zmChatAppModel.setTemplateIndex(chatAppParams.getPriority());
        // Uses the same choice as the fragment class above; the module and message type go over
        // the bridge as enum ordinals.
        int msgType = isSmartSummary ? ZmZappMsgType.OPEN_CHATAPP_SMART_SUMMARY.ordinal() : ZmZappMsgType.OPEN_CHATAPP_CONTEXT.ordinal();
        BridgeMessage message = new BridgeMessage(ZmModules.MODULE_ZAPP_INTERNAL.ordinal(), msgType, zmChatAppModel);
        ServiceBridge.getInstance().sendMessage(message);
        // The chat context is set after the message is sent: on the meeting chat service in the
        // meeting process, on the IM chat service otherwise. A null token becomes an empty string.
        ICommonChatService commonChatService = AppConfigHolder.getInstance().isConfProcess() ? ServiceBridge.getInstance().getService(IMeetingChatService.class) : ServiceBridge.getInstance().getService(IIMChatService.class);
        if (null != commonChatService) {
            commonChatService.setChatContext(StringUtils.safeString(chatAppParams.getToken()), chatAppParams.getAuthor(), chatAppParams.getIcon());
        }
    }

    /**
     * True when getUrl(), which supplies the app id, is neither null nor empty.
     */
    public boolean hasAppId() {
        return !TextUtils.isEmpty(chatAppParams.getUrl());
    }

    /**
     * A new Data object is built on each call, so the dialog icon choice follows the theme at
     * launch time.
     */
    private ZmChatAppModel.Data buildModelData() {
        ZmChatAppModel.Data modeData = new ZmChatAppModel.Data();
        modeData.sessionId = chatAppParams.getToken();
        modeData.appId = chatAppParams.getUrl();
        modeData.actionId = chatAppParams.getOrigin();
        modeData.action = chatAppParams.getHint();
        modeData.url = chatAppParams.getDescription();
        modeData.iconPath = chatAppParams.getBody();
        // Night mode takes the header path, day mode the footer path.
        modeData.dialogIconPath = UiUtils.isSystemNightMode() ? chatAppParams.getHeader() : chatAppParams.getFooter();
        modeData.messageId = chatAppParams.getAuthor();
        modeData.threadId = chatAppParams.getIcon();
        modeData.triggerId = chatAppParams.getCaption();
        modeData.openSrc = chatAppParams.getVersion();
        modeData.openSrcStr = chatAppParams.getLabel();
        modeData.messageHash = chatAppParams.getExtra();
        modeData.botMessageId = chatAppParams.getSender();
        modeData.allowedDomains = chatAppParams.getSessionKey();
        modeData.isInternalAppWithZapLaunch = chatAppParams.getGuid();
        modeData.isGroup = chatAppParams.isEnabled();
        modeData.appFeature = chatAppParams.getStartTime();
        // AppLink derives three booleans from the one getEndTime() value.
        modeData.isNeedCopyLink = AppLink.isNeedCopyLink(chatAppParams.getEndTime());
        modeData.isNeedForwardMsg = AppLink.isNeedForwardMsg(chatAppParams.getEndTime());
        modeData.isNeedReload = AppLink.isNeedReload(chatAppParams.getEndTime());
        modeData.serverSideTime = chatAppParams.getTimestamp();
        modeData.unfurlingExt = chatAppParams.getChannelId();
        modeData.templateIndex = chatAppParams.getPriority();
        // displayName is set only on this Data object, not on the model itself.
        modeData.displayName = chatAppParams.getSummary();

        return modeData;
    }

    /** Opens the launcher page from a fragment: in the activity it is attached to, if any. */
    public static void launchLauncherApp(Fragment fragment, String appId, String targetUrl) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            launchLauncherApp(activity, appId, targetUrl);
        }
    }

    // 启动Launcher页面
    public static void launchLauncherApp(FragmentActivity fragmentActivity, String appId, String targetUrl) {
        // Only the target URL and the launcher flag go in the bundle. There is no fragment class
        // name and no app id check, so an empty appId is still sent.
        Bundle bundle = new Bundle();
        bundle.putString("targetUrl", targetUrl);
        bundle.putBoolean("isLauncherApp", true);
        ZmChatAppModel zmChatAppModel = new ZmChatAppModel();
        zmChatAppModel.setFragmentManager(fragmentActivity.getSupportFragmentManager());
        zmChatAppModel.setBundle(bundle);
        zmChatAppModel.setAppId(appId);
        zmChatAppModel.setUrl(targetUrl);
        // Launcher pages always use the OPEN_CHATAPP_CONTEXT message type.
        BridgeMessage message = new BridgeMessage(ZmModules.MODULE_ZAPP_INTERNAL.ordinal(), ZmZappMsgType.OPEN_CHATAPP_CONTEXT.ordinal(), zmChatAppModel);
        ServiceBridge.getInstance().sendMessage(message);
    }

    // 视频跳转。
    public void launchVideoApp(Activity activity, String title, String subTitle, String url) {
        // Same app id guard, service lookup and activity check as launchChatApp.
        if (!hasAppId()) {
            Logger2.error(TAG, "showChatApp >> appid is empty");
            return;
        }

        // 通过Service加载对应的zapp module内部的数据处理类
        IZmZappInternalService zappInternalService = AppConfigHolder.getInstance().isConfProcess() ?
                ServiceBridge.getInstance().getService(IZmZappInternalConfService.class) :
                ServiceBridge.getInstance().getService(IZmZappInternalPtService.class);

        if (null == zappInternalService || !(activity instanceof ZMActivity)) {
            return;
        }
        Logger2.info(TAG, "onStartChatApp");
        Bundle bundle = new Bundle();
        // Uses the video fragment class. Unlike launchChatApp, no title or title icon type goes in
        // the bundle, and the model gets only a subset of fields.
        bundle.putString("fragment_class_name", zappInternalService.getMainZappFragmentClass((ZmZappMsgType.OPEN_CHAT_VIDEO_APP)));
        bundle.putBoolean("app", chatAppParams.isVisible());
        bundle.putString("inputText", StringUtils.safeString(chatAppParams.getLocation()));
        bundle.putBoolean("isThread", chatAppParams.isMuted());
        bundle.putBoolean("isGroup", chatAppParams.isEnabled());
        bundle.putBoolean("isLauncherApp", false);
        bundle.putSerializable("data", buildModelData());
        // title, subTitle and url are passed on as given, null included.
        bundle.putString("videoTitle", title);
        bundle.putString("videoSubTitle", subTitle);
        bundle.putString("videoUrl", url);
        ZmChatAppModel zmChatAppModel = new ZmChatAppModel();
        zmChatAppModel.setFragmentManager(((ZMActivity) activity).getSupportFragmentManager());
        zmChatAppModel.setBundle(bundle);
        zmChatAppModel.setAppId(chatAppParams.getUrl());
        zmChatAppModel.setUrl(chatAppParams.getDescription());
        zmChatAppModel.setSessionId(chatAppParams.getToken());
        zmChatAppModel.setMessageId(chatAppParams.getAuthor());
        zmChatAppModel.setThreadId(chatAppParams.getIcon());
        zmChatAppModel.setActionId(chatAppParams.getOrigin());
        zmChatAppModel.setAction(chatAppParams.getHint());
        zmChatAppModel.setAppFeature(chatAppParams.getStartTime());
        int msgType = ZmZappMsgType.OPEN_CHAT_VIDEO_APP.ordinal();
        BridgeMessage message = new BridgeMessage(ZmModules.MODULE_ZAPP_INTERNAL.ordinal(), msgType, zmChatAppModel);
        ServiceBridge.getInstance().sendMessage(message);
        // Same chat-context step as launchChatApp, done after the message is sent.
        ICommonChatService commonChatService = AppConfigHolder.getInstance().isConfProcess() ? ServiceBridge.getInstance().getService(IMeetingChatService.class) : ServiceBridge.getInstance().getService(IIMChatService.class);
        if (null != commonChatService) {
            commonChatService.setChatContext(StringUtils.safeString(chatAppParams.getToken()), chatAppParams.getAuthor(), chatAppParams.getIcon());
        }
    }
}
