/*
 * Turns JSON calls from a docs web view into native actions and builds the JavaScript replies sent
 * back to it. dispatchJsCall parses each call, matches its functionName and either posts a request
 * or flag to one of the LiveDataWrapper fields or builds a reply straight away. Observers of those
 * fields do the platform work, then report back through postResponse or one of the static build
 * methods, each of which wraps a jsCallId and returnCode 0 in a native-to-JS call. Subclasses
 * supply only resolveFilePath, which openInOtherApps uses to map a pathId to a local file.
 */
package us.zoom.docs.viewmodel;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import java.io.File;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.docs.view.ZmDocActionSheet;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.jsbridge.Native2JsBridge;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.lifecycle.LiveDataWrapper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.ISubscriptionQualifyService;

/**
 * Common JSBridge handling for docs web views.
 */
public abstract class DocsBridgeViewModel extends ViewModel {
    private static final String LOG_TAG = "ZoomDocsViewModel";

    /**
     * Carries replies built outside dispatchJsCall, set through postResponse, for observers to
     * deliver to the web view.
     */
    private final LiveDataWrapper<JsResponse> responseData = new LiveDataWrapper<>();
    /**
     * Holds the jsCallId of the latest docs.getViewportData call, so the observer can answer it
     * later with buildViewportChangedResponse.
     */
    private final LiveDataWrapper<String> viewportCallId = new LiveDataWrapper<>();

    private final LiveDataWrapper<Boolean> closeButtonVisible = new LiveDataWrapper<>();
    private final LiveDataWrapper<String> messageData = new LiveDataWrapper<>();
    private final LiveDataWrapper<Boolean> keyboardVisible = new LiveDataWrapper<>();
    /**
     * The request fields below hold the jsCallId from the web view so that the observer can
     * address its own reply to the right pending call.
     */
    private final LiveDataWrapper<SaveImageRequest> saveImageRequest = new LiveDataWrapper<>();
    private final LiveDataWrapper<FilePathRequest> pathIdRequest = new LiveDataWrapper<>();
    private final LiveDataWrapper<SaveToFilesRequest> saveToFilesRequest = new LiveDataWrapper<>();
    private final LiveDataWrapper<String> chatShareUrl = new LiveDataWrapper<>();
    private final LiveDataWrapper<ArrayList<ZmDocActionSheet.MenuItem2>> nativeMenuItems = new LiveDataWrapper<>();

    public LiveDataWrapper<FilePathRequest> getPathIdRequest() {
        return pathIdRequest;
    }

    public LiveDataWrapper<SaveToFilesRequest> getSaveToFilesRequest() {
        return saveToFilesRequest;
    }

    public LiveDataWrapper<JsResponse> getResponse() {
        return responseData;
    }

    public LiveDataWrapper<SaveImageRequest> getSaveImageRequest() {
        return saveImageRequest;
    }

    public LiveDataWrapper<String> getChatShareUrl() {
        return chatShareUrl;
    }

    public LiveDataWrapper<ArrayList<ZmDocActionSheet.MenuItem2>> getNativeMenuItems() {
        return nativeMenuItems;
    }

    public LiveDataWrapper<Boolean> getKeyboardVisible() {
        return keyboardVisible;
    }

    public LiveDataWrapper<String> getViewportCallId() {
        return viewportCallId;
    }

    public LiveDataWrapper<Boolean> getCloseButtonVisible() {
        return closeButtonVisible;
    }

    /**
     * isIntercepted is false only for an unrecognised functionName; response is the reply the
     * caller should deliver for this call.
     */
    public record JsCallResult(boolean isIntercepted, @Nullable JsResponse response) {
    }


    /**
     * Each handled branch either returns early with its own response or falls through to the final
     * ack, which echoes the call's jsCallId with returnCode 0. Branches also fall through when
     * "params" is missing, so a malformed call still gets acked. The early-return branches use
     * createDefaultResponse, which carries code 0 but no callback data, leaving the jsCallId
     * unanswered until an observer replies. Input that is not valid JSON is logged and still
     * reported as intercepted.
     */
    public JsCallResult dispatchJsCall(String jsCall,String clipChatId) {
        boolean isIntercepted = true;
        try {
            JSONObject call = new JSONObject(jsCall);
            String functionName = call.optString("functionName");
            if ("docs.getViewportData".equals(functionName)) {
                // optString returns an empty string for a missing key, so the stored id is never
                // null.
                String ackCallId = StringUtils.safeString(call.optString("jsCallId"));
                viewportCallId.setValue(ackCallId);
            } else if ("docs.changeCloseButtonVisible".equals(functionName)) {
                final JSONObject params = call.optJSONObject("params");
                if (params != null) {
                    // optBoolean defaults to false, so a missing "visible" hides the close button.
                    boolean show = params.optBoolean("visible");
                    closeButtonVisible.setValue(show);
                }
            } else if ("docs.toggleKeyboard".equals(functionName)) {
                final JSONObject params = call.optJSONObject("params");
                if (params != null) {
                    // A missing "show" key reads as false, which posts a request to hide the
                    // keyboard.
                    boolean show = params.optBoolean("show");
                    keyboardVisible.setValue(show);
                    return new JsCallResult(true, createDefaultResponse());
                }
            } else if ("docs.saveImageToAlbum".equals(functionName)) {

                JSONObject params = call.optJSONObject("params");
                if (params != null) {
                    String strBase64 = params.optString("data");
                    String mimeType = params.optString("mimeType");
                    // Empty image data skips the early return and falls through to the plain ack,
                    // so nothing is saved.
                    if (!StringUtils.isEmptyOrNull(strBase64)) {
                        // strip the "data:image/...;base64," prefix of a data URL
                        if (strBase64.startsWith("data:image") && strBase64.contains(",")) {
                            // The limit of 2 keeps everything after the first comma, so
                            // "data:image/png;base64,AAAA" becomes "AAAA".
                            strBase64 = strBase64.split(",", 2)[1];
                        }
                        String jsCallId = StringUtils.safeString(call.optString("jsCallId"));
                        mimeType = StringUtils.safeString(mimeType);
                        // A payload that fails to decode is only logged inside queueSaveImage, yet
                        // the caller still receives the default success response below.
                        queueSaveImage(strBase64, jsCallId, mimeType);
                        return new JsCallResult(true, createDefaultResponse());
                    }
                }
            } else if ("docs.getPathId".equals(functionName)) {
                final JSONObject params = call.optJSONObject("params");
                if (params != null) {
                    final String fileName = params.optString("fileName");
                    final String jsCallId = call.optString("jsCallId");
                    // Both values come from optString, so they are empty strings rather than null
                    // when absent, which satisfies the record's non-null fields.
                    pathIdRequest.setValue(new FilePathRequest(fileName, jsCallId));
                    return new JsCallResult(true, createDefaultResponse());
                }
            } else if ("docs.saveToFiles".equals(functionName)) {
                final JSONObject params = call.optJSONObject("params");
                if (params != null) {
                    final String pathId = params.optString("pathId");
                    final String jsCallId = call.optString("jsCallId");

                    saveToFilesRequest.setValue(new SaveToFilesRequest(pathId, jsCallId));
                    return new JsCallResult(true, createDefaultResponse());
                }
            } else if ("docs.openInOtherApps".equals(functionName)) {
                final JSONObject params = call.optJSONObject("params");
                if (params != null) {
                    final String pathId = params.optString("pathId");
                    final String jsCallId = call.optString("jsCallId");
                    // The pathId is resolved against clipChatId, the id passed in by the caller
                    // rather than read from the call.
                    return openInOtherApps(pathId, jsCallId, clipChatId);
                }
            }  else if ("docs.openChatShare".equals(functionName)) {
                final JSONObject params = call.optJSONObject("params");
                if (params != null) {
                    final String url = params.optString("url");
                    chatShareUrl.setValue(url);
                }

            } else if ("docs.canStartInAppSubscription".equals(functionName)) {
                final JSONObject params = call.optJSONObject("params");
                if (params != null) {
                    String jsCallId = call.optString("jsCallId");
                    // params is checked but none of its values are read; the reply depends only on
                    // jsCallId.
                    return checkSubscription(jsCallId);
                }
            } else if ("docs.vibrate".equals(functionName)) {
                // The vibration is optional: when the service is not registered, the call still
                // returns the default response.
                IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
                if (mainService!= null) {
                    mainService.vibrateDevice();
                }
                return  new JsCallResult(true,createDefaultResponse() );
            } else if ("docs.showNativeMenu".equals(functionName)) {
                final JSONObject params = call.optJSONObject("params");
                if (params != null) {
                    // getJSONArray throws when "items" is missing or not an array; the catch below
                    // then logs it and the call ends with the plain ack.
                    JSONArray jsonArray = params.getJSONArray("items");
                    ArrayList<ZmDocActionSheet.MenuItem2> itemList = new ArrayList<>();

                    // Each item keeps its position in the array as its id, so entries that are not
                    // objects leave gaps: for [obj, 5, obj] the two items get ids 0 and 2.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject menuObj = jsonArray.optJSONObject(i);
                        if (menuObj != null) {
                            String name = menuObj.optString("name","");
                            String icon = menuObj.optString("icon","");
                            String data = menuObj.optString("data","");
                            int type = menuObj.optInt("type", 0);
                            String disabledToast = menuObj.optString("disabledToast", "");

                            ZmDocActionSheet.MenuItem2 menuItem = new ZmDocActionSheet.MenuItem2(i, name, icon, data, type, disabledToast);
                            itemList.add(menuItem);
                        }
                    }
                    nativeMenuItems.setValue(itemList);
                }
            } else {
                // unknown function: not handled here
                isIntercepted = false;
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "JSONException:=" + JSONException.class.toString());
        }

        // When parsing failed, buildAckResponse fails the same way and returns a response built
        // without data.
        return new JsCallResult(isIntercepted, buildAckResponse(jsCall));
    }
    /**
     * Entry point for observers to hand back a reply they built after finishing the native work.
     */
    public void postResponse(JsResponse response) {
        responseData.setValue(response);
    }

    /**
     * A bare success code with no data, so no JavaScript callback is invoked.
     */
    protected JsResponse createDefaultResponse() {
       return new JsResponse.Builder()
                .setCode(0)
                .build();
    }

    /**
     * Reparses the original call only to pull out its jsCallId; a missing id is sent as an empty
     * string.
     */
    protected JsResponse buildAckResponse(String srcCall) {
        JsResponse.Builder builder = new JsResponse.Builder();
        JSONObject json = new JSONObject();
        try {
            JSONObject jsonObj = new JSONObject(srcCall);
            String ackCallId = StringUtils.safeString(jsonObj.optString("jsCallId"));
            json.put("jsCallId", ackCallId);
            json.put("returnCode", 0);
            builder.setData(Native2JsBridge.INSTANCE.buildNativeToJsCall(json.toString()));
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "JSONException:e=" + e);
        }
        return builder.build();
    }

    /**
     * Build javascript call to return value true or false to JavaScript
     *
     * @param data true or false
     */
    public static JsResponse buildBooleanResponse(boolean data, @NotNull String callId) {
        JsResponse.Builder builder = new JsResponse.Builder();
        JSONObject json = new JSONObject();
        try {
            json.put("jsCallId", callId);
            json.put("returnCode", 0);
            JSONObject result = new JSONObject();
            result.put("result", data);
            json.put("result", result);
            builder.setData(Native2JsBridge.INSTANCE.buildNativeToJsCall(json.toString()));
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "JSONException:e=" + e);
        }
        return builder.build();
    }

    /**
     * Build javascript call to return viewport height to JavaScript
     *
     * @param jsCallId        callId
     * @param topSafeHeight   top safe height
     * @param bottomSafeHeight bottom safe height
     * @param keyboardHeight   keyboard height
     */
    public static JsResponse buildViewportChangedResponse(String jsCallId, int topSafeHeight, int bottomSafeHeight, int keyboardHeight) {
        JsResponse.Builder builder = new JsResponse.Builder();
        try {
            // Construct the result JSON object
            JSONObject json = new JSONObject();
            json.put("jsCallId", jsCallId);
            json.put("returnCode", 0);

            JSONObject result = new JSONObject();
            result.put("notification", "ZMDocsNotif_OnViewportChanged");
            // Construct the viewportData JSON object
            JSONObject viewportData = new JSONObject();
            viewportData.put("topSafeHeight", topSafeHeight);
            viewportData.put("bottomSafeHeight", bottomSafeHeight);
            viewportData.put("keyboardHeight", keyboardHeight);
            result.put("viewportData", viewportData);
            json.put("result", result);

            builder.setData(Native2JsBridge.INSTANCE.buildNativeToJsCall(json.toString()));

        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "JSONException:e=" + e);
        }
        return builder.build();
    }

    /**
     * Unlike the other builders this reply has no jsCallId; it is a notification whose data field
     * holds the given string as is, not parsed as JSON.
     */
    public static JsResponse buildNativeMenuResponse(String listString) {
        JsResponse.Builder builder = new JsResponse.Builder();
        try {
            // Construct the result JSON object
            JSONObject json = new JSONObject();
            json.put("returnCode", 0);

            JSONObject result = new JSONObject();
            result.put("notification", "ZMDocsNotif_onNativeMenuMessage");
            result.put("data", listString);
            json.put("result", result);

            builder.setData(Native2JsBridge.INSTANCE.buildNativeToJsCall(json.toString()));

        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "JSONException:e=" + e);
        }
        return builder.build();
    }

    public LiveDataWrapper<String> getMessageData() {
        return messageData;
    }

    /**
     * Decodes before posting so that observers receive raw bytes; invalid Base64 makes
     * Base64.decode throw IllegalArgumentException, and then no request is posted.
     */
    private void queueSaveImage(String strBase64, String jsCallId, String mimeType) {
        byte[] imageData;
        try {
            imageData = Base64.decode(strBase64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Logger2.error(LOG_TAG, "IllegalArgumentException:e=" + e);
            return;
        }
        saveImageRequest.setValue(new SaveImageRequest(imageData, jsCallId, mimeType));

    }

    /**
     * Resolves the local file path registered for the given pathId.
     */
    protected abstract String resolveFilePath(String clipChatId, String pathId);

    /**
     * canOpen flag only have usage if fileExists is true
     */
    public static JsResponse buildStatusResponse(String jsCallId, boolean fileExists, boolean canOpen) {
        JsResponse.Builder builder = new JsResponse.Builder();
        JSONObject json = new JSONObject();
        try {
            json.put("jsCallId", jsCallId);
            json.put("returnCode", 0);
            JSONObject result = new JSONObject();
            int keepFile = 0;   // 0: Not Keep, 1: Keep&CanOpen, 2: Keep&NoOpen
            if (fileExists) {
                keepFile = canOpen ? 1 : 2;
            }
            result.put("status", keepFile);
            json.put("result", result);
            builder.setData(Native2JsBridge.INSTANCE.buildNativeToJsCall(json.toString()));
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "JSONException:e=" + e);
        }
        return builder.build();
    }

    /**
     * Answers docs.canStartInAppSubscription with the qualification flag under result.data.
     */
    public static JsResponse buildDataResponse(String jsCallId, boolean isQualified) {
        JsResponse.Builder builder = new JsResponse.Builder();
        JSONObject json = new JSONObject();
        try {
            json.put("jsCallId", jsCallId);
            json.put("returnCode", 0);
            JSONObject result = new JSONObject();
            result.put("data", isQualified);
            json.put("result", result);
            builder.setData(Native2JsBridge.INSTANCE.buildNativeToJsCall(json.toString()));
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "JSONException:e=" + e);
        }
        return builder.build();
    }

    public static JsResponse buildPathIdResponse(String pathId, String jsCallId) {
        JsResponse.Builder builder = new JsResponse.Builder();
        JSONObject json = new JSONObject();
        try {
            json.put("jsCallId", jsCallId);
            json.put("returnCode", 0);
            JSONObject result = new JSONObject();
            // A null pathId is sent as an empty string so that the reply always contains the key.
            if (pathId == null)
                pathId = "";
            result.put("pathId", pathId);
            json.put("result", result);
            builder.setData(Native2JsBridge.INSTANCE.buildNativeToJsCall(json.toString()));
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "JSONException:e=" + e);
        }
        return builder.build();
    }

    private JsCallResult checkSubscription(String jsCallId) {
        // Without a jsCallId there is nothing to answer, so the service is not queried and a bare
        // code-0 response is returned.
        if (StringUtils.isEmptyOrNull(jsCallId)) {
            return new JsCallResult(true ,createDefaultResponse() );
        }
        // Defaults to not qualified when the subscription service is not registered.
        boolean qualifyToPurchase = false;
        ISubscriptionQualifyService service = ServiceBridge.getInstance().getService(ISubscriptionQualifyService.class);
        if (service != null) {
            qualifyToPurchase = service.isQualifyToPurchase();
        }

        JsResponse response = buildDataResponse(jsCallId, qualifyToPurchase);

        return new JsCallResult(true, response);
    }

    private JsCallResult openInOtherApps(String pathId, String jsCallId, String clipChatId) {
        // Both ids are needed, one to address the reply and one to resolve the path; if either is
        // empty, a bare code-0 response with no status is returned.
        if (StringUtils.isEmptyOrNull(jsCallId) || StringUtils.isEmptyOrNull(clipChatId)) {
            return new JsCallResult(true, new JsResponse.Builder().setCode(0).build());
        }
        String filePath = "";
        if (pathId != null) {
            filePath = resolveFilePath(clipChatId, pathId);
        }
        Logger2.e(LOG_TAG, "openInOtherApps getRegisteredFilePath webViewId:" + clipChatId +
                ", pathId:" + pathId + ", filePath:" + filePath);
        // An empty filePath gives a File that does not exist, so the reply reports status 0.
        File file = new File(filePath);
        boolean canOpen = false;
        if (file.exists()) {
            Context appContext = ZmBaseApplication.getContext();
            // canOpenFile is only consulted for supported types, so an existing file of an
            // unsupported type reports status 2.
            if (ZmMimeTypeUtils.isSupportedFile(appContext, file)) {
                canOpen = ZmMimeTypeUtils.canOpenFile(appContext, file, true);
            }
        }
        // file.exists() is checked again here, so the reported status follows the file's state at
        // this moment.
        return new JsCallResult(true, buildStatusResponse(jsCallId, file.exists(), canOpen));
    }


    /**
     * Built by queueSaveImage from the decoded data URL payload; mimeType is an empty string when
     * the call gave none.
     */
    public record SaveImageRequest(@NonNull byte[] imageBytes, @NonNull String jsCallId,
                                   @NonNull String mimeType) {
    }

    /**
     * Posted for docs.getPathId; the observer is expected to reply with buildPathIdResponse under
     * the same jsCallId.
     */
    public record FilePathRequest(@NonNull String fileName, @NonNull String jsCallId) {
    }

    /**
     * Posted for docs.saveToFiles; pathId is the value the web view got earlier from a getPathId
     * reply.
     */
    public record SaveToFilesRequest(@NonNull String pathId, @NonNull String jsCallId) {
    }
}
