/*
 * Holds shared constants for the hybrid layer: the JavaScript bridge ping name, the names of
 * notification events for the app or a page moving between foreground and background, and the
 * fixed keys of JavaScript message objects.
 */
package us.zoom.hybrid;

public interface HybridConstants {

    interface CommonConstants {
        String EMPTY_STRING = "";

        int INT_ZERO = 0;
        int INT_ONE = 1;
    }

    /**
     * JsBridge依赖的常量
     */
    interface JsBridgeConstants {

        String JS_BRIDGE_PING = "zoomui_jsbridgeping";
    }

    interface UiNotifyEvents {

        String APP_ENTER_FOREGROUND = "ZoomUINotif_OnAppEnterForeground";
        String APP_ENTER_BACKGROUND = "ZoomUINotif_OnAppEnterBackground";
        String PAGE_ENTER_FOREGROUND = "ZoomUINotif_OnPageEnterForeground";
        String PAGE_ENTER_BACKGROUND = "ZoomUINotif_OnPageEnterBackground";
    }

    /**
     * Js数据固定Key
     */
    interface JsMessageKeys {

        String KEY_PARAMS = "params";

        String KEY_FUNCTION_NAME = "functionName";

        String KEY_JS_CALL_ID = "jsCallId";

        String KEY_RETURN_CODE = "returnCode";

        String KEY_RESULT = "result";

        String KEY_NEED_RESPONSE = "needResponse";

        String KEY_NOTIFICATION = "notification";

        String KEY_OVERWRITE_RESPONSE = "overWriteResponse";

        String KEY_NO_DELETE = "noDelete";

        String KEY_TIMEOUT = "timeout";
    }
}
