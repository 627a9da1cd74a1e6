/*
 * Routes JavaScript bridge messages from a docs web view outside a meeting and builds the
 * native-to-JavaScript payloads sent back. dispatchJsCall handles profile, detail page and chat
 * picker requests by posting their parameters into LiveDataWrapper fields for the UI to observe,
 * and passes anything else to the superclass. The static builders wrap a JSON object with
 * jsCallId, returnCode and a nested result through Native2JsBridge. As a listener, the view model
 * forwards app event ids to appEventLiveData and removes itself from the main service's listeners
 * when cleared.
 */
package us.zoom.docs.viewmodel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.interfaces.DataNetworkListener;
import us.zoom.core.helper.Logger2;
import us.zoom.docs.bridge.tocpp.IPtZoomDocs;
import us.zoom.docs.service.ZoomDocsService;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.jsbridge.Native2JsBridge;
import us.zoom.libtools.lifecycle.LiveDataWrapper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.module.api.IMainService;

public class DocsPtViewModel extends DocsBridgeViewModel implements DataNetworkListener {
    private static final String TAG = "ZoomDocsPtViewModel";

    /**
     * Filled from the first filesInfo entry; the field name keeps the same spelling as the JSON
     * key it is read from.
     */
    public final record ChatPickerParams(
            String key,
            int maxSelecion,
            int fileSize,
            String filetype
    ){}

    public final record DetailPageParams(String url, String jsCallId) {
    }

    private final LiveDataWrapper<Integer> appEventLiveData = new LiveDataWrapper<>();
    private final LiveDataWrapper<String> profileJidLiveData = new LiveDataWrapper<>();
    private final LiveDataWrapper<DetailPageParams> detailPageLiveData = new LiveDataWrapper<>();
    private final LiveDataWrapper<ChatPickerParams> chatPickerLiveData = new LiveDataWrapper<>();

    /**
     * Builds an unsolicited notification, so jsCallId is empty. For example, status 1, jids
     * ["a","b"], key "k" gives result
     * {"notification":"ZMDocsNotif_OnChatPicked","status":1,"JID":["a","b"],"key":"k"}. JID is
     * left out when jids is null and errorMessage when it is null. A null key removes "key" under
     * org.json put semantics. On a JSONException the response is built with no data.
     */
    public static JsResponse buildChatPickedResponse(int status, String[] jids,
            String key, String errorMessage) {
        JsResponse.Builder response = new JsResponse.Builder();
        JSONObject jsonResult = new JSONObject();
        try {
            jsonResult.put("jsCallId", "");
            jsonResult.put("returnCode", 0);
            JSONObject wrapResult = new JSONObject();
            wrapResult.put("notification", "ZMDocsNotif_OnChatPicked");
            wrapResult.put("status", status);
            if (jids != null) {
                JSONArray jidArray = new JSONArray();
                for (String _jid : jids) {
                    jidArray.put(_jid);
                }
                wrapResult.put("JID", jidArray);
            }
            wrapResult.put("key", key);
            if (errorMessage != null) {
                wrapResult.put("errorMessage", errorMessage);
            }
            jsonResult.put("result", wrapResult);
            response.setData(Native2JsBridge.INSTANCE.buildNativeToJsCall(jsonResult.toString()));
        } catch (JSONException e) {
            Logger2.debug(TAG, "JSONException:e=" + e);
        }
        return response.build();
    }

    /**
     * Echoes the caller's id and encodes the flag as a string: true with id "42" gives
     * {"jsCallId":"42","returnCode":0,"result":{"result":"1"}}.
     */
    public static JsResponse buildBooleanResponse2(boolean result, String jsCallId) {
        JsResponse.Builder response = new JsResponse.Builder();
        JSONObject jsonResult = new JSONObject();
        try {
            jsonResult.put("jsCallId", jsCallId);
            jsonResult.put("returnCode", 0);
            JSONObject wrapResult = new JSONObject();
            wrapResult.put("result", result ? "1" : "0");
            jsonResult.put("result", wrapResult);
            response.setData(Native2JsBridge.INSTANCE.buildNativeToJsCall(jsonResult.toString()));
        } catch (JSONException e) {
            Logger2.debug(TAG, "JSONException:e=" + e);
        }
        return response.build();
    }

    /**
     * Carries no jsCallId field at all, only returnCode and the notification name.
     */
    public static JsResponse buildAicPanelOpenedResponse() {
        JsResponse.Builder response = new JsResponse.Builder();
        try {
            JSONObject jsonResult = new JSONObject();
            jsonResult.put("returnCode", 0);
            JSONObject wrapResult = new JSONObject();
            wrapResult.put("notification", "ZMDocsNotif_OnAICPanelOpened");
            jsonResult.put("result", wrapResult);
            response.setData(Native2JsBridge.INSTANCE.buildNativeToJsCall(jsonResult.toString()));
        } catch (JSONException e) {
            Logger2.debug(TAG, "JSONException:e=" + e);
        }
        return response.build();
    }

    @Override
    protected String resolveFilePath(String targetUrl, String userId) {
        IPtZoomDocs iPtZoomDocs = ZoomDocsService.getPtDocs();
        return iPtZoomDocs != null
                ? StringUtils.safeString(iPtZoomDocs.getRegisteredFilePath(targetUrl, userId))
                : "";
    }

    @Override
    public JsCallResult dispatchJsCall(String jsCallMsg, String filePath) {
        try {
            JSONObject jsonObject = new JSONObject(jsCallMsg);
            String funcName = jsonObject.optString("functionName");
            // Intercepted even without params, so a bad profile request is still acknowledged; a
            // missing jid posts an empty string.
            if ("docs.gotoProfile".equals(funcName)) {
                JSONObject params = jsonObject.optJSONObject("params");
                if (params != null) {
                    String jid = params.optString("jid");

                    profileJidLiveData.setValue(jid);
                }
                return new JsCallResult(true, createDefaultResponse());
            } else if ("docs.openDetailPage".equals(funcName)) {
                JSONObject params = jsonObject.optJSONObject("params");
                if (params != null) {
                    String url = params.optString("url");
                    String jsCallId = jsonObject.optString("jsCallId");
                    jsCallId = StringUtils.safeString(jsCallId);

                    detailPageLiveData.setValue(new DetailPageParams(url, jsCallId));
                    // Replies right away with "1", before any observer has opened the page.
                    return new JsCallResult(true, buildBooleanResponse2(true, jsCallId));
                }
            } else if ("docs.openChatPicker".equals(funcName)) {
                JSONObject params = jsonObject.optJSONObject("params");
                if (params != null) {
                    String key = params.optString("key");
                    int maxSelection = params.optInt("maxSelecion");
                    JSONArray fileInfos = params.optJSONArray("filesInfo");
                    if (fileInfos != null && fileInfos.length() > 0) {
                        // Throws if the first element is not an object, which sends the message
                        // through the catch to the superclass.
                        JSONObject fileInfo = fileInfos.getJSONObject(0);
                        int fileSize = fileInfo.optInt("size");
                        String fileType = fileInfo.optString("type");

                        chatPickerLiveData.setValue(new ChatPickerParams(key, maxSelection, fileSize, fileType));
                    }
                }
                return new JsCallResult(true, buildAckResponse(jsCallMsg));
            }

        } catch (JSONException e) {
            // Reports the parse error and then falls back to the superclass dispatch below.
            ThrowUtils.report(e);
        }
        return super.dispatchJsCall(jsCallMsg, filePath);
    }

    public LiveDataWrapper<String> getProfileJidLiveData() {
        return profileJidLiveData;
    }

    public LiveDataWrapper<Integer> getAppEventLiveData() {
        return appEventLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Unregisters so the main service stops calling back into a cleared view model.
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (iMainService != null) {
            iMainService.removePTUIListener(this);
        }
    }

    @Override
    public void onPTAppCustomEvent(int eventId, long eventData) {
    }

    @Override
    public void onPTAppEvent(int eventId, long eventData) {
        // Only the event id reaches observers; eventData is dropped.
        appEventLiveData.setValue(eventId);
    }

    @Override
    public void onDataNetworkStatusChanged(boolean connected) {
    }

    public LiveDataWrapper<DetailPageParams> getDetailPageLiveData() {
        return detailPageLiveData;
    }

    public LiveDataWrapper<ChatPickerParams> getChatPickerLiveData() {
        return chatPickerLiveData;
    }
}
