/*
 * Routes deep-link actions from the chat core to registered app-bridge handlers and sends their
 * replies back as bridge events. The first init registers the deep-link UI and the action lists
 * with the messenger's ChatDeepLinkHandler, then starts observing ZoomChatDeepLinkUI. Each
 * received action goes to the handler registered for that action name, else to the default
 * handler, else it is only logged. A handler's returned BridgeMessage goes through notifyEvent,
 * which forwards it with NotifyAppBridgeEvent.
 */
package us.zoom.zmsg.appbridge;

import java.util.HashMap;
import java.util.Map;

import us.zoom.core.helper.Logger2;
import us.zoom.module.api.bridge.BridgeMessage;
import us.zoom.module.api.bridge.interfaces.AppBridgeActionHandler;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IChatDeepLinkUIHandler;
import us.zoom.zmsg.ptapp.callback.ZoomChatDeepLinkUI;
import us.zoom.zmsg.ptapp.trigger.ChatDeepLinkHandler;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class AppBridgeCenter {
    private static final String TAG = "AppBridgeCenter";

    /**
     * Set by the first init call; notifyEvent sends nothing while it is null.
     */
    private MessengerInstance messengerInst;
    /**
     * The last registered StackAppBridge, which receives any action that has no per-action
     * handler.
     */
    private AppBridgeActionHandler defaultHandler;

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and JVM class
     * initialization runs that creation once.
     */
    private static class InstanceHolder {
        private static final AppBridgeCenter INSTANCE = new AppBridgeCenter();
    }

    public static final AppBridgeCenter getInstance() {
        return AppBridgeCenter.InstanceHolder.INSTANCE;
    }

    /**
     * Maps each action name to one handler. Registering a SingleAppBridge under a name already
     * present replaces the earlier handler.
     */
    private final Map<String, AppBridgeActionHandler> actionHandlers = new HashMap<>();

    /**
     * remove(key, value) drops an entry only while it still maps to this handler, so a handler
     * that later replaced it keeps its actions. defaultHandler is cleared only while it is this handler.
     */
    public void unregisterHandler(AppBridgeActionHandler appBridgeActionHandler) {
        for (String action : appBridgeActionHandler.getActions()) {
            actionHandlers.remove(action, appBridgeActionHandler);
        }
        if (defaultHandler == appBridgeActionHandler) {
            defaultHandler = null;
        }
    }

    public void init(MessengerInstance zoomMessenger) {
        // Returns early once a messenger is set, so a later call, even with another instance,
        // neither re-registers nor adds a second observer.
        if (this.messengerInst != null) return;
        this.messengerInst = zoomMessenger;
        registerUIActions(zoomMessenger);
        registerDeepLinkObserver();
    }

    private void registerDeepLinkObserver() {
        ZoomChatDeepLinkUI.INSTANCE.observe(new IChatDeepLinkUIHandler() {
            @Override
            public void OnActionReceived(String action, String payload) {
                Logger2.info(TAG, "OnActionReceived: " + action + ", payload: " + payload);
                // A per-action handler takes precedence over the default. Either result goes
                // through notifyEvent, which ignores null.
                AppBridgeActionHandler actionHandler = actionHandlers.get(action);
                if (actionHandler != null) {
                    BridgeMessage message = actionHandler.onAction(action, payload);
                    notifyEvent(message);
                } else {
                    if (defaultHandler != null) {
                        BridgeMessage message = defaultHandler.onAction(action, payload);
                        notifyEvent(message);
                    }else{
                        Logger2.info(TAG, "Handler not found for "+action);
                    }
                }
            }

            @Override
            public void OnEventReceived(String event, String payload) {
                // Incoming events are only logged, not routed.
                Logger2.info(TAG, "OnEventReceived: " + event);
            }

            @Override
            public void GetLocaleDisplayString(int i, String s, String s1) {
            }
        });
    }

    private void registerUIActions(MessengerInstance messengerInst) {
        final ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        // Returns without registering if the messenger or its deep-link handler is absent. init
        // has already set messengerInst by then, so it will not retry.
        if (zoomMessenger == null) return;
        final ChatDeepLinkHandler chatDeepLinkHandler = zoomMessenger.getChatDeepLinkHandler();
        if (chatDeepLinkHandler == null) return;
        chatDeepLinkHandler.registerUIHandler(ZoomChatDeepLinkUI.INSTANCE);
        chatDeepLinkHandler.registerUIActions(DeepLinkActions.MAIN_UI_ACTIONS);
        chatDeepLinkHandler.registerUIActions(DeepLinkActions.MENU_ACTIONS);
        chatDeepLinkHandler.registerUIActions(DeepLinkActions.DOCUMENT_VIEW_ACTIONS);
        chatDeepLinkHandler.registerUIActions(DeepLinkActions.CHAT_ACTIONS);
        chatDeepLinkHandler.registerUIActions(DeepLinkActions.SEARCH_ACTIONS);
        // ALL_ACTIONS repeats the main, menu, search and chat lists already registered above.
        chatDeepLinkHandler.registerUIActions(DeepLinkActions.ALL_ACTIONS);
    }

    /**
     * One handler may be both kinds. A SingleAppBridge is mapped under each of its actions, and a
     * StackAppBridge becomes the default, replacing any earlier one. A handler of neither kind is
     * ignored.
     */
    public void registerHandler(AppBridgeActionHandler appBridgeActionHandler) {

        if (appBridgeActionHandler instanceof SingleAppBridge) {
            for (String action : appBridgeActionHandler.getActions()) {
                actionHandlers.put(action, appBridgeActionHandler);
            }
        }
        if (appBridgeActionHandler instanceof StackAppBridge) {
            defaultHandler = appBridgeActionHandler;
        }
    }

    public void notifyEvent(BridgeMessage message) {
        // A null message, a missing messenger, or a missing deep-link handler each end the call
        // without sending.
        if (message == null) return;
        if (messengerInst == null) return;
        final ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessenger == null) return;
        final ChatDeepLinkHandler chatDeepLinkHandler = zoomMessenger.getChatDeepLinkHandler();
        if (chatDeepLinkHandler == null) return;
        Logger2.info(TAG, "NotifyAppBridgeEvent: " + message.action + ", payload: " + message.payload);
        chatDeepLinkHandler.NotifyAppBridgeEvent(1, message.action, message.payload);
    }

}
