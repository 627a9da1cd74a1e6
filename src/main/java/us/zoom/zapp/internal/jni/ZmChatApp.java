/*
 * Java front for the native chat app layer. On initialize it registers a native chat app
 * implementation. It turns a chat app launch request into a serialized OpenChatAppContext
 * protobuf, which native code converts into a context string. Both getOpenChatAppContext overloads
 * need the app to be initialized and pick the app environment from the group flag or the conf
 * process. Both return null when a required field is missing. Enabling follows bit 4 of the
 * feature mask through the inherited onFeaturesChanged.
 */
package us.zoom.zapp.internal.jni;

import android.text.TextUtils;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.common.AppConfigHolder;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.chat.IMeetingChatService;
import us.zoom.module.data.model.ZmChatAppModel;
import us.zoom.zapp.internal.app.base.BaseZappApp;
import us.zoom.zapp.internal.jni.chatapp.ZappChatAppNativeCall;
import us.zoom.zapp.protos.ZappProtos;

public class ZmChatApp extends BaseZappApp {
    public static final String TAG = "ZMChatApp";

    @Override
    protected String getTag() {
        return TAG;
    }

    /**
     * Runs the native chat call setup and registers the native implementation before
     * super.initialize marks the app initialized, so getOpenChatAppContext keeps returning null
     * until both steps are done. The register result is only logged, so the app is marked
     * initialized whatever it returns.
     */
    @Override
    public void initialize() {

        if (isInitialized()) {
            return;
        }
        ZappChatAppNativeCall.getInstance().initialize();
        boolean res = registerChatAppSdkImpl();
        Logger2.info(TAG, "register res = " + res);
        super.initialize();
    }

    @Override
    public void unInitialize() {
        // Marks the app uninitialized before unregistering natively, the reverse of initialize, so
        // calls that arrive during teardown already return null.
        if (!isInitialized()) {
            return;
        }
        super.unInitialize();
        unregisterChatAppSdkImpl();
    }

    private native boolean registerChatAppSdkImpl();

    private native boolean unregisterChatAppSdkImpl();

    private native String doGetOpenChatAppContextImpl(byte[] contextBytes);


    /**
     * Builds the protobuf from the model and hands its bytes to native code, which returns the
     * context string. Returns null when the app is uninitialized or a required field is null.
     */
    public String getOpenChatAppContext(ZmChatAppModel openChatAppModel) {
        if (!isInitialized()) {
            Logger2.error(TAG, "invoke doGetOpenChatAppContext before bindZappUIToZapp");
            return null;
        }
        String zoomAppId = openChatAppModel.getAppId();
        String actionId = openChatAppModel.getActionId();
        String targetUrl = openChatAppModel.getUrl();
        // App environment 11 for a private chat and 12 for a group chat, replaced by 36 below in
        // the conf process.
        int appEnv = openChatAppModel.isGroup() ? 12 : 11;
        String sessionId = openChatAppModel.getSessionId();
        boolean isPMC = AppConfigHolder.getInstance().isConfProcess();


        // In the conf process the session becomes the meeting's PMC channel from
        // IMeetingChatService, not the model's session. With no service, the empty string is what
        // goes to StringUtils.safeString.
        if (isPMC) {


            IMeetingChatService api = ServiceBridge.getInstance().getService(IMeetingChatService.class);

            String sessionIdPMC = "";
            if (api != null) {
                sessionIdPMC = api.getZoomMeetPMCChannelID();
            }
            sessionId = StringUtils.safeString(sessionIdPMC);
            Logger2.info(TAG, "doGetOpenChatAppContext: sessionId = " + sessionId);
            appEnv = 36;
        }
        // E= private 11;group 12;pmc 36;
        String messageId = openChatAppModel.getMessageId();
        String threadId = openChatAppModel.getThreadId();
        String triggerId = openChatAppModel.getTriggerId();
        int openSrc = openChatAppModel.getOpenSrc();
        String openSrcStrVal = openChatAppModel.getOpenSrcStr();
        // These optional strings go through StringUtils.safeString, while the six required ones
        // are checked for null below.
        String messageHash = StringUtils.safeString(openChatAppModel.getMessageHash());
        String botMessageId = StringUtils.safeString(openChatAppModel.getBotMessageId());
        String allowedDomains = StringUtils.safeString(openChatAppModel.getAllowedDomains());
        String isInternalAppWithZapLaunch = StringUtils.safeString(openChatAppModel.getIsInternalAppWithZapLaunch());
        long appFeatures = openChatAppModel.getAppFeature();


        // If any of app id, URL, session, message id, thread id or action id is null, the method
        // returns null without calling native code. Trigger id and the open source string may be
        // null.
        if (zoomAppId != null && targetUrl != null && sessionId != null && messageId != null && threadId != null && actionId != null) {


            openSrcStrVal = openSrcStrVal != null ? openSrcStrVal : "";


            ZappProtos.OpenChatAppContext.Builder builder = ZappProtos.OpenChatAppContext.newBuilder().setZoomappId(zoomAppId).setTargetUrl(targetUrl).setAppEnv(appEnv).setSessionId(sessionId).setMessageId(messageId).setThreadId(threadId).setOpenSrc(openSrc).setActionId(actionId).setOpenSrcStrVal(openSrcStrVal).setMessageHash(messageHash).setBotMessageId(botMessageId).setAllowedDomains(allowedDomains).setIsInternalAppWithZapLaunch(isInternalAppWithZapLaunch).setAppFeatures(appFeatures);


            // Trigger id is set only when present; otherwise the protobuf field stays unset.
            if (triggerId != null) {
                builder.setTriggerId(triggerId);
            }
            return this.doGetOpenChatAppContextImpl(builder.build().toByteArray());


        }

        return null;
    }


    @Override
    public int featureFlag() {
        return 4;
    }

    /**
     * Same flow as the model overload, reading the public fields of ZmChatAppModel.Data. It also
     * sends the action string and, when not empty, the unfurling extension.
     */
    public String getOpenChatAppContext(us.zoom.module.data.model.ZmChatAppModel.Data data) {
        if (!isInitialized()) {
            Logger2.error(TAG, "invoke doGetOpenChatAppContext before bindZappUIToZapp");
            return null;
        }
        String zoomAppId = data.appId;
        String actionId = data.actionId;
        String action = StringUtils.safeString(data.action);
        String targetUrl = data.url;
        int appEnv = data.isGroup ? 12 : 11;
        String sessionId = data.sessionId;
        boolean isPMC = AppConfigHolder.getInstance().isConfProcess();


        if (isPMC) {


            IMeetingChatService api = ServiceBridge.getInstance().getService(IMeetingChatService.class);

            String sessionIdPMC = "";
            if (api != null) {
                sessionIdPMC = api.getZoomMeetPMCChannelID();
            }
            sessionId = StringUtils.safeString(sessionIdPMC);
            Logger2.info(TAG, "doGetOpenChatAppContext: sessionId = " + sessionId);
            appEnv = 36;
        }
        // E= private 11;group 12;pmc 36;
        String messageId = data.messageId;
        String threadId = data.threadId;
        String triggerId = data.triggerId;
        String unfurlingExt = data.unfurlingExt;
        int openSrc = data.openSrc;
        String openSrcStrVal = data.openSrcStr;
        String messageHash = StringUtils.safeString(data.messageHash);
        String botMessageId = StringUtils.safeString(data.botMessageId);
        String allowedDomains = StringUtils.safeString(data.allowedDomains);
        String isInternalAppWithZapLaunch = StringUtils.safeString(data.isInternalAppWithZapLaunch);
        long appFeatures = data.appFeature;


        // Same required-field check as the other overload; action is not part of it.
        if (zoomAppId != null && targetUrl != null && sessionId != null && messageId != null && threadId != null && actionId != null) {


            openSrcStrVal = openSrcStrVal != null ? openSrcStrVal : "";


            ZappProtos.OpenChatAppContext.Builder builder = ZappProtos.OpenChatAppContext.newBuilder().setZoomappId(zoomAppId).setTargetUrl(targetUrl).setAppEnv(appEnv).setSessionId(sessionId).setMessageId(messageId).setThreadId(threadId).setOpenSrc(openSrc).setActionId(actionId).setAction(action).setOpenSrcStrVal(openSrcStrVal).setMessageHash(messageHash).setBotMessageId(botMessageId).setAllowedDomains(allowedDomains).setIsInternalAppWithZapLaunch(isInternalAppWithZapLaunch).setAppFeatures(appFeatures);


            if (triggerId != null) {
                builder.setTriggerId(triggerId);
            }
            // TextUtils.isEmpty treats null and "" alike, so either leaves the extension field
            // unset.
            if (!TextUtils.isEmpty(unfurlingExt)) {
                builder.setUnfurlingExt(unfurlingExt);
            }
            return this.doGetOpenChatAppContextImpl(builder.build().toByteArray());


        }

        return null;
    }
}
