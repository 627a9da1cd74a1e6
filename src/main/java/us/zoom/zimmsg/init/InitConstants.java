/*
 * Holds string keys used during module start-up: names for bridge entries and names for lifecycle
 * events. Fields declared in the nested interfaces are implicitly public, static and final.
 */
package us.zoom.zimmsg.init;

public class InitConstants {

    public interface BridgeKeys {

        String GLOBAL_UI_CALL_HANDLER = "globalUICallHandler";

        String APPS = "apps";

        String JOIN_CONSENT = "joinConsent";
    }

    public interface LifecycleEvents {
        String APPLICATION_INIT = "applicationInit";

        String MAINBOARD_INITED = "mainboardInited";

        String HOME_CREATED = "homeCreated";

        String WEB_LOGIN = "webLogin";

    }
}
