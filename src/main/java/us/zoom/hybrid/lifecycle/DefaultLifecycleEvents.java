/*
 * Builds the four page and app foreground/background notifications that native code sends to the
 * web page's JavaScript. Each public getter passes its own event name to buildNotification, which
 * wraps it in a JSON envelope and turns it into a JsResponse through Native2JsBridge. Nothing is
 * cached, so every call builds a fresh response.
 */
package us.zoom.hybrid.lifecycle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.jsbridge.Native2JsBridge;
import us.zoom.libtools.utils.ThrowUtils;

public final class DefaultLifecycleEvents implements LifecycleEvents {

    @Nullable
    @Override
    public JsResponse getPageBackgroundEvent() {
        return buildNotification("ZoomUINotif_OnPageEnterBackground");
    }

    @Nullable
    @Override
    public JsResponse getPageForegroundEvent() {
        return buildNotification("ZoomUINotif_OnPageEnterForeground");
    }

    @Nullable
    @Override
    public JsResponse getAppBackgroundEvent() {
        return buildNotification("ZoomUINotif_OnAppEnterBackground");
    }

    @Nullable
    @Override
    public JsResponse getAppForegroundEvent() {
        return buildNotification("ZoomUINotif_OnAppEnterForeground");
    }


    /**
     * The envelope has jsCallId, a result object holding the event under notification, and
     * returnCode 0. Its string form goes through Native2JsBridge.buildNativeToJsCall and becomes
     * the response data. A JSONException is passed to ThrowUtils.wrapAndThrow.
     */
    private JsResponse buildNotification(@NonNull String event) {
        JsResponse.Builder builder = new JsResponse.Builder();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("jsCallId", "");
            JSONObject resultObject = new JSONObject();
            resultObject.put("notification", event);

            jsonObject.put("result", resultObject);
            jsonObject.put("returnCode", 0);

            builder.setData(Native2JsBridge.INSTANCE.buildNativeToJsCall(jsonObject.toString()));
        } catch (JSONException e) {
            ThrowUtils.wrapAndThrow(e);
        }

        return builder.build();
    }
}
