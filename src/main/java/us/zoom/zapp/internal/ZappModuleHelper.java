/*
 * Static lookups from the service bridge to the running Zapp modules and their feature-toggle
 * apps, plus a map from Zapp message types to the fragment class that opens each one. getPtModule
 * and getConfModule fetch the PT or conf internal service. They take its module only when the
 * service is a ZmAbsZappInternalServiceImpl and cast it to the expected module type. getPtBaseZapp
 * and getConfBaseZapp then return that module's app.
 */
package us.zoom.zapp.internal;

import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.module.api.zapp.internal.IZmZappInternalConfService;
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService;
import us.zoom.module.api.zapp.internal.IZmZappInternalService;
import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.bridge.ServiceBridge;
import us.zoom.zapp.ZmAbsZappInternalServiceImpl;
import us.zoom.zapp.chatapp.ZmChatAppFragment;
import us.zoom.zapp.chatapp.smartsummary.IMSmartSummaryBottomSheetFragment;
import us.zoom.zapp.chatapp.videoapp.ZmChatVideoAppFragment;
import us.zoom.zapp.internal.app.base.FeatureToggleable;
import us.zoom.zapp.module.BaseZappModule;
import us.zoom.zapp.module.ChatZappModule;
import us.zoom.zapp.module.ConfZappModule;
import us.zoom.zapp.onzoom.ZmOnZoomFragment;
import us.zoom.zapp.phoneapp.sms.PhoneSmsSummaryFragment;
import us.zoom.zapp.sidecar.ZmSidecarFragment;
import us.zoom.zapp.workspace.ZmWorkspaceFragment;

public final class ZappModuleHelper {

    /**
     * Returns the module held by the service registered for clazz. For a missing service
     * (instanceof is false on null) or any other implementation, it reports through
     * ThrowUtils.throwNullPointer and returns null.
     */
    private static BaseZappModule getCurrentModule(Class<? extends IZmZappInternalService> clazz) {
        IZmZappInternalService service = ServiceBridge.getInstance().getService(clazz);

        if (service instanceof ZmAbsZappInternalServiceImpl) {
            ZmAbsZappInternalServiceImpl impl = (ZmAbsZappInternalServiceImpl) service;
            return impl.getModule();
        } else {
            ThrowUtils.throwNullPointer("getCurModule");
            return null;
        }
    }

    public static FeatureToggleable getConfBaseZapp() {
        BaseZappModule mod = getConfModule();

        // A null module, from a missing service or one that is not a ZmAbsZappInternalServiceImpl,
        // is reported and yields null instead of an app.
        if (mod == null) {
            ThrowUtils.throwNullPointer("getBaseZapp");
        } else {
            return mod.getApp();
        }

        return null;
    }


    public static ChatZappModule getPtModule() {
        BaseZappModule mod = getCurrentModule(IZmZappInternalPtService.class);

        // Null passes through the cast, but a module of another BaseZappModule subtype would raise
        // ClassCastException here.
        return (ChatZappModule) mod;
    }

    public static FeatureToggleable getPtBaseZapp() {
        BaseZappModule mod = getPtModule();

        if (mod == null) {
            ThrowUtils.throwNullPointer("getBaseZapp");
        } else {
            return mod.getApp();
        }

        return null;
    }

    public static ConfZappModule getConfModule() {
        BaseZappModule mod = getCurrentModule(IZmZappInternalConfService.class);

        // Same cast rule as getPtModule, for ConfZappModule.
        return (ConfZappModule) mod;
    }

    public static String getFragmentClassName(ZmZappMsgType msgType) {

        // Compares ordinals, so msgType must not be null. For example, OPEN_LOBBY_CONTEXT maps to
        // ZmOnZoomFragment, and any type not listed falls through to the sidecar fragment.
        if (msgType.ordinal() == ZmZappMsgType.OPEN_SIDECAR_CONTEXT.ordinal()) {
            return ZmSidecarFragment.class.getName();
        } else if (msgType.ordinal() == ZmZappMsgType.OPEN_WORKSPACE_CONTEXT.ordinal()) {
            return ZmWorkspaceFragment.class.getName();
        } else if (msgType.ordinal() == ZmZappMsgType.OPEN_CHATAPP_CONTEXT.ordinal()) {
            return ZmChatAppFragment.class.getName();
        } else if (msgType.ordinal() == ZmZappMsgType.OPEN_LOBBY_CONTEXT.ordinal()) {
            return ZmOnZoomFragment.class.getName();
        } else if (msgType.ordinal() == ZmZappMsgType.OPEN_CHATAPP_SMART_SUMMARY.ordinal()) {
            return IMSmartSummaryBottomSheetFragment.class.getName();
        } else if (msgType.ordinal() == ZmZappMsgType.OPEN_PHONE_APP_SMS_SUMMARY.ordinal()) {
            return PhoneSmsSummaryFragment.class.getName();
        } else if (msgType.ordinal() == ZmZappMsgType.OPEN_CHAT_VIDEO_APP.ordinal()) {
            return ZmChatVideoAppFragment.class.getName();
        } else {
            // 默认Sidecar处理打开
            return ZmSidecarFragment.class.getName();
        }
    }

}
