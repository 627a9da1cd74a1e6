package us.zoom.zmsg.view.mm;

import androidx.annotation.NonNull;

import us.zoom.zmsg.chatapp.ChatAppLauncher;
import us.zoom.zmsg.chatapp.model.ChatAppInfo;

/** What a message's open-app action carries: the app to open and the chat app it belongs to. */
public class OpenAppActionData {
    @NonNull
    private final AppInfo appInfo;
    @NonNull
    private final ChatAppModule module;

    public OpenAppActionData(@NonNull AppInfo appInfo, @NonNull ChatAppModule module) {
        this.appInfo = appInfo;
        this.module = module;
    }

    @NonNull
    public AppInfo getAppInfo() {
        return appInfo;
    }

    @NonNull
    public ChatAppModule getModule() {
        return module;
    }

    /** The app's id and the parameter (target url) it is opened with. */
    public static class AppInfo {
        private final String appId;
        private final String param;

        public AppInfo(String appId, String param) {
            this.appId = appId;
            this.param = param;
        }

        public String getAppId() {
            return appId;
        }

        public String getParam() {
            return param;
        }
    }

    /** The chat app of the message: opens apps through its launcher. */
    public static class ChatAppModule {
        @NonNull
        private final ChatAppInfo chatAppInfo;

        public ChatAppModule(@NonNull ChatAppInfo chatAppInfo) {
            this.chatAppInfo = chatAppInfo;
        }

        @NonNull
        public ChatAppLauncher getChatAppLauncher() {
            return new ChatAppLauncher(chatAppInfo);
        }
    }
}
