/*
 * Turns a chat app model into an open-context request against the chat app of the conference or PT
 * module, chosen by app instance. openContext records the model in one static slot before
 * validating it, so updateContext can later replay the last model for a matching id.
 * getOpenChatAppContext runs the same lookup and checks, but it returns the context string instead
 * of only logging it, and it stores nothing.
 */
package us.zoom.zapp.chatapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.helper.Logger2;
import us.zoom.module.data.model.ZmChatAppModel;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.internal.ZappModuleHelper;
import us.zoom.zapp.internal.app.conf.ConfZappApp;
import us.zoom.zapp.internal.app.pt.PtZappApp;
import us.zoom.zapp.internal.jni.ZmChatApp;
import us.zoom.zapp.module.BaseZappModule;

public class ChatAppContextHelper {

    public static final String TAG = "us.zoom.zapp.chatapp.b";

    /**
     * Holds the last model passed to openContext, kept even when that call failed its checks. It
     * is null until the first call.
     */
    @Nullable
    private static ZmChatAppModel currentModel;

    public static void updateContext(@NonNull ZappAppInst appInst, @NonNull String buddyIdOrSessionId) {
        // Does nothing until a model has been opened, or when the given id differs from that
        // model's app id.
        if (currentModel == null) return;
        if (!buddyIdOrSessionId.equals(currentModel.getAppId())) return;

        ZmChatApp chatApp = null;

        // The chat app is resolved only if the module exists and its app is the class matching the
        // instance. Otherwise chatApp stays null and openContext just logs an error.
        if (appInst == ZappAppInst.CONF_INST) {
            BaseZappModule baseZappModule = ZappModuleHelper.getConfModule();
            if (baseZappModule != null) {
                Object app = baseZappModule.getApp();
                if (app instanceof ConfZappApp) {
                    chatApp = ((ConfZappApp) app).getChatApp();
                }
            }
        } else if (appInst == ZappAppInst.PT_INST) {
            BaseZappModule baseZappModule = ZappModuleHelper.getPtModule();
            if (baseZappModule != null) {
                Object app = baseZappModule.getApp();
                if (app instanceof PtZappApp) {
                    chatApp = ((PtZappApp) app).getChatApp();
                }
            }
        }

        // Replays the stored model itself, which reassigns currentModel to the same object.
        openContext(chatApp, currentModel);
    }

    public static void openContext(@Nullable ZmChatApp chatApp, @NonNull ZmChatAppModel data) {
        // Stored before the checks, so a model that fails them now can still be replayed later by
        // updateContext.
        currentModel = data;
        // Checks run in order: missing chat app, then app id, then action id. Only the first
        // failure is logged, and on success the context string is only logged, not returned.
        if (chatApp == null) {
            Logger2.error(TAG, "openChatAppContext => commonZapp is not PTZapp");
        } else if (data.getAppId() == null) {
            Logger2.error(TAG, "openChatAppContext => appId is null");
        } else if (data.getActionId() == null) {
            Logger2.error(TAG, "openChatAppContext => actionId is null");
        } else {
            String openChatAppContext = chatApp.getOpenChatAppContext(data);
            Logger2.info(TAG, "openChatAppContext => openChatAppContext:" + openChatAppContext);
        }
    }

    @Nullable
    public static String getOpenChatAppContext(
            @NonNull ZappAppInst appInst,
            @NonNull ZmChatAppModel.Data data
    ) {
        ZmChatApp chatApp = null;

        if (appInst == ZappAppInst.CONF_INST) {
            BaseZappModule baseZappModule = ZappModuleHelper.getConfModule();
            if (baseZappModule != null) {
                Object app = baseZappModule.getApp();
                if (app instanceof ConfZappApp) {
                    chatApp = ((ConfZappApp) app).getChatApp();
                }
            }
        } else if (appInst == ZappAppInst.PT_INST) {
            BaseZappModule baseZappModule = ZappModuleHelper.getPtModule();
            if (baseZappModule != null) {
                Object app = baseZappModule.getApp();
                if (app instanceof PtZappApp) {
                    chatApp = ((PtZappApp) app).getChatApp();
                }
            }
        }

        // Uses the same check order as openContext; any failure yields null rather than an
        // exception.
        if (chatApp == null) {
            Logger2.error(TAG, "openChatAppContext => commonZapp is not PTZapp");
        } else if (data.appId == null) {
            Logger2.error(TAG, "openChatAppContext => appId is null");
        } else if (data.actionId == null) {
            Logger2.error(TAG, "openChatAppContext => actionId is null");
        } else {
            return chatApp.getOpenChatAppContext(data);
        }

        return null;
    }

    /**
     * Holds action name strings as constants.
     */
    public static class ZappChatAppActions {
        public static final String CLOSE_MODAL = "closeModal";
    }
}
