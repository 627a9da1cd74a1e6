/*
 * Wraps one native entry point that takes a serialized ServiceHubActionInput and returns a
 * serialized ServiceHubActionResult, and builds typed queries and commands for the "zr-service"
 * service on top of it. Each public method builds an input with a fixed action id and a JSON
 * parameter string, either empty or produced by Gson from a map. It serializes the input, passes
 * it through executeServiceHubAction, and reads the JSON data of the reply's event. Most replies
 * go through the private helpers, so empty or malformed JSON becomes false, "" or fields left
 * unchanged. No state is kept between calls apart from the lazily created singleton.
 */
package com.belrozo.videobox.ptapp;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.view.ZRConfActions;
import com.belrozo.videobox.zr.ZRWhiteboardManager;
import com.belrozo.videobox.zr.model.ZRMeetingSwitchHandler;

import java.util.HashMap;
import java.util.Map;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;

/**
 * Reached only through getInstance, because the private constructor stops any other code from
 * creating instances.
 */
public class ZMServiceHubHelper {
    private static final String TAG = "ZMServiceHubHelper";

    /**
     * Created on the first getInstance call and reused afterwards; it is read and written only
     * inside the synchronized getInstance.
     */
    private static ZMServiceHubHelper instance = null;

    private ZMServiceHubHelper() {
    }

    /**
     * Synchronized on the class, so two threads racing on the first call cannot each create their
     * own instance.
     */
    public static synchronized ZMServiceHubHelper getInstance() {
        if (instance == null) {
            instance = new ZMServiceHubHelper();
        }
        return instance;
    }

    /**
     * Returns null when the native call throws, returns null, returns an empty array, or returns
     * bytes that do not parse, so every caller checks for null before reading the event.
     * actionInput must be non-null, because its length is read for the log before the try block.
     */
    public PTAppProtos.ServiceHubActionResult executeServiceHubAction(byte[] actionInput) {
        Logger2.e(TAG, "onServiceHubEvent, actionInput length:" + actionInput.length);

        PTAppProtos.ServiceHubActionResult result = null;

        // call native method
        try {
            // Catching Throwable rather than Exception also covers Errors raised by the native
            // layer, not only protobuf parse failures.
            byte[] byteArray = executeServiceHubActionImpl(actionInput);
            // An empty reply is treated the same as no reply, so result stays null.
            if (byteArray != null && byteArray.length > 0) {
                result = PTAppProtos.ServiceHubActionResult.parseFrom(byteArray);
            }
        } catch (Throwable e) {
            Logger2.error(TAG, e, "executeServiceHubAction ZMServiceHubHelper failed");
        }

        return result;
    }

    /*
     * 读取已配对 ZR 的会议配置, 按 JSON 中存在的字段填充传入的对象
     * */
    public ZRConfActions.PairedZRConfCapability getPairedZRConfAction(ZRConfActions.PairedZRConfCapability result) {
        // The passed object is mutated and returned, so flags absent from the reply keep whatever
        // defaults the caller set. For example, a reply of {"isSupportSwitchComputer":true} sets
        // only that one flag and leaves the other two as they were.
        PTAppProtos.ServiceHubActionInput actionInput = PTAppProtos.ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId("get-paired-zr-conf")
                .setJsonParam("")
                .build();

        byte[] input = actionInput.toByteArray();

        PTAppProtos.ServiceHubActionResult actionResult = executeServiceHubAction(input);
        if (actionResult != null && actionResult.getEvent() != null) {
            String json = actionResult.getEvent().getJsonData();
            // Null or empty JSON data returns the object untouched, before any parsing is
            // attempted.
            if (StringUtils.isEmptyOrNull(json)) {
                return result;
            }
            JsonObject convertedObject = JsonParser.parseString(json).getAsJsonObject();
            // has() matches keys case-sensitively, so this key must keep its exact spelling
            // "isSupportSWitchComputerOnly" to match the reply.
            if (convertedObject.has("isSupportSWitchComputerOnly")) {
                boolean value = convertedObject.get("isSupportSWitchComputerOnly").getAsBoolean();
                result.setSupportSwitchComputerOnly(value);
            }
            if (convertedObject.has("isSupportConnectCompanionMode")) {
                boolean value = convertedObject.get("isSupportConnectCompanionMode").getAsBoolean();
                result.setSupportConnectCompanionMode(value);
            }
            if (convertedObject.has("isSupportSwitchComputer")) {
                boolean value = convertedObject.get("isSupportSwitchComputer").getAsBoolean();
                result.setSupportSwitchComputer(value);
            }

        }
        return result;
    }

    /**
     * Each of these getters makes its own native call for get-paired-zr-info. They return "" when
     * there is no reply or the value is absent from it.
     */
    public String getRoomDeviceId() {
        // Reads deviceID from the get-paired-zr-info reply. A present non-string value is
        // converted by Gson's getAsString, so a numeric 42 comes back as "42".
        PTAppProtos.ServiceHubActionInput actionInput = PTAppProtos.ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId("get-paired-zr-info")
                .setJsonParam("")
                .build();

        byte[] input = actionInput.toByteArray();
        PTAppProtos.ServiceHubActionResult actionResult = executeServiceHubAction(input);
        if (actionResult != null && actionResult.getEvent() != null) {
            String json = actionResult.getEvent().getJsonData();
            JsonObject convertedObject = parseJsonObject(json);
            String deviceId = getString(convertedObject, "deviceID");
            return deviceId;

        }
        return "";
    }

    public String getRoomName() {
        // Sends the same request as getRoomDeviceId and reads only the name key, so reading
        // several room fields costs one native call each.
        PTAppProtos.ServiceHubActionInput actionInput = PTAppProtos.ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId("get-paired-zr-info")
                .setJsonParam("")
                .build();

        byte[] input = actionInput.toByteArray();
        PTAppProtos.ServiceHubActionResult actionResult = executeServiceHubAction(input);
        if (actionResult != null && actionResult.getEvent() != null) {
            String json = actionResult.getEvent().getJsonData();
            JsonObject convertedObject = parseJsonObject(json);
            String roomName = getString(convertedObject, "name");
            return roomName;

        }
        return "";
    }

    public String getSharingKey() {
        // Reads the sharingKey key, whereas getTransferZRMeetingItem reads a different key,
        // resource, from this same reply.
        PTAppProtos.ServiceHubActionInput actionInput = PTAppProtos.ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId("get-paired-zr-info")
                .setJsonParam("")
                .build();

        byte[] input = actionInput.toByteArray();
        PTAppProtos.ServiceHubActionResult actionResult = executeServiceHubAction(input);
        if (actionResult != null && actionResult.getEvent() != null) {
            String json = actionResult.getEvent().getJsonData();
            JsonObject convertedObject = parseJsonObject(json);
            String sharingKey = getString(convertedObject, "sharingKey");
            return sharingKey;

        }
        return "";
    }

    public ZRMeetingSwitchHandler getTransferZRMeetingItem(ZRMeetingSwitchHandler result) {
        // Fills the handler from two replies in sequence: device id, room name and resource from
        // get-paired-zr-info, then topic and meeting number from get-paired-zr-conf. Each field is
        // set only when its key is present, so missing keys leave the handler's earlier values in
        // place. The handler passed in is the one returned.
        PTAppProtos.ServiceHubActionInput actionInput = PTAppProtos.ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId("get-paired-zr-info")
                .setJsonParam("")
                .build();

        byte[] input = actionInput.toByteArray();
        PTAppProtos.ServiceHubActionResult actionResult = executeServiceHubAction(input);
        if (actionResult != null && actionResult.getEvent() != null) {
            String json = actionResult.getEvent().getJsonData();
            JsonObject convertedObject = parseJsonObject(json);
            if (convertedObject.has("deviceID")) {
                String deviceID = convertedObject.get("deviceID").getAsString();
                result.setDeviceId(deviceID);
            }
            if (convertedObject.has("name")) {
                String roomName = convertedObject.get("name").getAsString();
                result.setRoomName(roomName);
            }
            if (convertedObject.has("resource")) {
                String sharingKey = convertedObject.get("resource").getAsString();
                result.setResource(sharingKey);
            }
            // This request is issued only inside the first reply's branch, so when
            // get-paired-zr-info yields nothing the conference details are never requested.
            PTAppProtos.ServiceHubActionInput actionInputTmp = PTAppProtos.ServiceHubActionInput.newBuilder()
                    .setServiceId("zr-service")
                    .setActionId("get-paired-zr-conf")
                    .setJsonParam("")
                    .build();

            byte[] inputTmp = actionInputTmp.toByteArray();
            PTAppProtos.ServiceHubActionResult actionResultTmp = executeServiceHubAction(inputTmp);
            if (actionResultTmp != null && actionResultTmp.getEvent() != null) {
                String jsonTmp = actionResultTmp.getEvent().getJsonData();
                JsonObject convertedObjectTmp = parseJsonObject(jsonTmp);
                if (convertedObjectTmp.has("title")) {
                    String topic = convertedObjectTmp.get("title").getAsString();
                    result.setTopic(topic);
                }
                // meetingNumber is read as a string, so a numeric JSON value such as 123456789 is
                // stored through setRoomId as "123456789".
                if (convertedObjectTmp.has("meetingNumber")) {
                    String meetingID = convertedObjectTmp.get("meetingNumber").getAsString();
                    result.setRoomId(meetingID);
                }
            }
        }
        return result;
    }

    public boolean isPZR() {
        // Reads isPZR from get-paired-zr-info. An absent key, an unparseable reply and no reply at
        // all each give false.
        PTAppProtos.ServiceHubActionInput actionInput = PTAppProtos.ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId("get-paired-zr-info")
                .setJsonParam("")
                .build();

        byte[] input = actionInput.toByteArray();
        PTAppProtos.ServiceHubActionResult actionResult = executeServiceHubAction(input);
        if (actionResult != null && actionResult.getEvent() != null) {
            String json = actionResult.getEvent().getJsonData();
            JsonObject convertedObject = parseJsonObject(json);
            boolean value = getBoolean(convertedObject, "isPZR");
            return value;

        }
        return false;
    }

    // 检查pair with Web 按钮是否打开
    public boolean isPairEnabledOnWeb() {
        // Uses its own action, is-pair-enabled-on-web, and reads the enable key. false covers both
        // a disabled setting and a missing reply, so callers cannot tell those two apart.
        PTAppProtos.ServiceHubActionInput actionInput = PTAppProtos.ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId("is-pair-enabled-on-web")
                .setJsonParam("")
                .build();

        byte[] input = actionInput.toByteArray();
        PTAppProtos.ServiceHubActionResult actionResult = executeServiceHubAction(input);
        if (actionResult != null && actionResult.getEvent() != null) {
            String json = actionResult.getEvent().getJsonData();
            JsonObject convertedObject = parseJsonObject(json);
            boolean value = getBoolean(convertedObject, "enable");
            return value;

        }
        return false;
    }

    // 检查是否配对到了ZR设备
    public boolean isPaired() {
        // Reads isPaired from the reply to the dedicated is-paired action rather than from
        // get-paired-zr-info, and gives false when no reply arrives.
        PTAppProtos.ServiceHubActionInput actionInput = PTAppProtos.ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId("is-paired")
                .setJsonParam("")
                .build();

        byte[] input = actionInput.toByteArray();
        PTAppProtos.ServiceHubActionResult actionResult = executeServiceHubAction(input);
        if (actionResult != null && actionResult.getEvent() != null) {
            String json = actionResult.getEvent().getJsonData();
            JsonObject convertedObject = parseJsonObject(json);

            return getBoolean(convertedObject, "isPaired");
        }
        return false;
    }

    /*
     * 根据JsonData中的 inMeeting 判断在正常模式是否在中会议中
     * 不需要入参
     */
    public boolean isZrInMeeting() {
        // Uses the same get-paired-zr-conf action as getPairedZRConfAction but reads only the
        // inMeeting key, which is false when absent.
        PTAppProtos.ServiceHubActionInput actionInput = PTAppProtos.ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId("get-paired-zr-conf")
                .setJsonParam("")
                .build();

        byte[] input = actionInput.toByteArray();
        PTAppProtos.ServiceHubActionResult actionResult = executeServiceHubAction(input);
        if (actionResult != null && actionResult.getEvent() != null) {
            String json = actionResult.getEvent().getJsonData();
            JsonObject convertedObject = parseJsonObject(json);
            boolean value = getBoolean(convertedObject, "inMeeting");
            return value;

        }
        return false;
    }

    public void joinMeetingFromZRAndAsCompanion(ScheduledMeetingItem scheduledMeetingItem) {
        // Each optional string goes into the parameters only when it is non-empty, so the
        // receiving side sees a missing key rather than an empty string. The outcome is only
        // logged, and nothing is reported back to the caller.
        String actionId = "join-meeting-from-zr-and-as-companion";

        // A mutable HashMap is used here so the optional keys can be added conditionally, which an
        // immutable Map.of cannot do.
        Map<String, Object> params = new HashMap<>();
        String meetingNo = String.valueOf(scheduledMeetingItem.getMeetingNo());
        if (!StringUtils.isEmptyOrNull(meetingNo)) {
            params.put("meetingNumber", meetingNo);
        }
        String password = scheduledMeetingItem.getPassword();
        if (!StringUtils.isEmptyOrNull(password)) {
            params.put("meetingPassword", password);
        }
        String perLink = scheduledMeetingItem.getPersonalLink();
        if (!StringUtils.isEmptyOrNull(perLink)) {
            params.put("vanityMeetingID", perLink);
        }
        String domain = scheduledMeetingItem.getmJoinUrlDomain();
        if (!StringUtils.isEmptyOrNull(domain)) {
            params.put("joinMeetingDomain", domain);
        }
        String url = scheduledMeetingItem.getJoinMeetingUrl();
        if (!StringUtils.isEmptyOrNull(url)) {
            params.put("eventDirectMeetingJoinUrl", url);
        }
        // Both flags are sent on every call, whether or not any of the optional keys were added.
        params.put("isEventDirectMeeting", scheduledMeetingItem.ismIsEventDirectMeeting());
        params.put("isHost", scheduledMeetingItem.isHostByLabel());
        // Gson writes the Boolean entries as JSON true or false and the strings as quoted values,
        // for example {"meetingNumber":"123","isHost":false,...}. Key order follows HashMap
        // iteration and is not fixed.
        Gson gson = new Gson();
        String jsonStr = gson.toJson(params);

        // only the keys are logged, the data carries the meeting password
        Logger2.e(TAG, " json data: " + params.keySet());

        PTAppProtos.ServiceHubActionInput actionInput = PTAppProtos.ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId(actionId)
                .setJsonParam(jsonStr)
                .build();

        byte[] input = actionInput.toByteArray();
        PTAppProtos.ServiceHubActionResult actionResult = executeServiceHubAction(input);
        if (actionResult != null && actionResult.getEvent() != null) {
            String json = actionResult.getEvent().getJsonData();
            JsonObject convertedObject = parseJsonObject(json);
            boolean success = getBoolean(convertedObject, "success");

            Logger2.e(TAG, " joinMeetingOnZROnly success:" + success);
        }
    }

    public void joinMeetingOnZMCAndAsCompanion(String code) {
        // Sends connect-as-companion with only a meetingNumber parameter. code goes through
        // StringUtils.safeString before reaching Map.of, which throws on null values.
        String actionId = "connect-as-companion";

        // 创建JSON对象并添加参数
        Map<String, Object> params = Map.of("meetingNumber", StringUtils.safeString(code));
        Gson gson = new Gson();
        String jsonStr = gson.toJson(params);

        Logger2.e(TAG, " json data:" + jsonStr);

        // 创建 ServiceHubActionInput 实例
        PTAppProtos.ServiceHubActionInput actionInput = PTAppProtos.ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId(actionId)
                .setJsonParam(jsonStr)
                .build();

        // 将 ServiceHubActionInput 转换为字节数组
        byte[] input = actionInput.toByteArray();
        PTAppProtos.ServiceHubActionResult actionResult = executeServiceHubAction(input);
        if (actionResult != null && actionResult.getEvent() != null) {
            String json = actionResult.getEvent().getJsonData();
            JsonObject convertedObject = parseJsonObject(json);
            boolean success = getBoolean(convertedObject, "success");

            Logger2.e(TAG, " joinMeetingFromZRAndAsCompanion success:" + success);
        }
    }

    /*
     * 加入会议只连接 zR
     * */
    public void joinMeetingOnZROnly(String roomId, String roomPassword, String collaborationID, boolean isHost) {
        // Follows the same pattern as joinMeetingFromZRAndAsCompanion but takes explicit
        // arguments. roomId, roomPassword and collaborationID become meetingNumber,
        // meetingPassword and vanityMeetingID, and each is included only when non-empty. The
        // outcome is logged and not returned.
        String actionId = "join-meeting-from-zr-only";

        Map<String, Object> params = new HashMap<>();
        if (!StringUtils.isEmptyOrNull(roomId)) {
            params.put("meetingNumber", roomId);
        }
        if (!StringUtils.isEmptyOrNull(roomPassword)) {
            params.put("meetingPassword", roomPassword);
        }
        if (!StringUtils.isEmptyOrNull(collaborationID)) {
            params.put("vanityMeetingID", collaborationID);
        }
        params.put("isHost", isHost);
        // fromJoinButton is fixed to true on every call made from this method, and isHost above is
        // always sent.
        params.put("fromJoinButton", true);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(params);

        // only the keys are logged, the data carries the meeting password
        Logger2.e(TAG, " json data: " + params.keySet());

        PTAppProtos.ServiceHubActionInput actionInput = PTAppProtos.ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId(actionId)
                .setJsonParam(jsonStr)
                .build();

        byte[] input = actionInput.toByteArray();
        PTAppProtos.ServiceHubActionResult actionResult = executeServiceHubAction(input);
        if (actionResult != null && actionResult.getEvent() != null) {
            String json = actionResult.getEvent().getJsonData();
            JsonObject convertedObject = parseJsonObject(json);
            boolean success = getBoolean(convertedObject, "success");

            Logger2.e(TAG, " joinMeetingOnZROnly success:" + success);
        }


    }

    /*
     * 打开共享批注 传入wbid
     * */
    public void openWhiteboardOnZR(String wbId) {
        // wbId must be non-null, because Map.of throws NullPointerException on a null value.
        // ZRWhiteboardManager is notified whenever any reply arrives; the success flag is used
        // only for the log.
        String actionId = "open-wb-on-zr";

        // 创建JSON对象并添加参数
        Map<String, Object> params = Map.of("docId", wbId);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(params);

        Logger2.e(TAG, " json data:" + jsonStr);

        // 创建 ServiceHubActionInput 实例
        PTAppProtos.ServiceHubActionInput actionInput = PTAppProtos.ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId(actionId)
                .setJsonParam(jsonStr)
                .build();

        // 将 ServiceHubActionInput 转换为字节数组
        byte[] input = actionInput.toByteArray();
        // Only getInstance can construct this class, so getInstance() returns this same object and
        // the call is equivalent to calling executeServiceHubAction directly.
        PTAppProtos.ServiceHubActionResult actionResult = getInstance().executeServiceHubAction(input);
        if (actionResult != null && actionResult.getEvent() != null) {
            String json = actionResult.getEvent().getJsonData();
            JsonObject convertedObject = parseJsonObject(json);
            boolean success = getBoolean(convertedObject, "success");

            Logger2.e(TAG, "openWhiteboardOnZR success:" + success);
            ZRWhiteboardManager.getInstance().onWhiteboardOpened(wbId, null, true);
        }
    }


    /**
     * Of the commands here, only this one returns the reply's success flag, and false also covers
     * the case of no reply. appId and appName must be non-null for Map.of, while a null targetUrl
     * is sent as "". fromConf is reduced to a boolean: 1 gives true, and 0, 2 or any other value
     * give false.
     */
    public boolean openZoomAppOnZR(String appId, String appName, int fromConf, String targetUrl, boolean isTransfer) {
        String actionId = "open-apps-on-zr";

        // 创建JSON对象并添加参数
        Map<String, Object> params = Map.of("appId", appId, "appName", appName,
                "targetUrl", targetUrl == null ? "" : targetUrl,
                "fromConf", fromConf == 1,
                "isTransfer", isTransfer);
        // Map.of has an unspecified iteration order, so the key order in jsonStr may differ
        // between runs.
        Gson gson = new Gson();
        String jsonStr = gson.toJson(params);

        Logger2.e(TAG, " json data:" + jsonStr);

        // 创建 ServiceHubActionInput 实例
        PTAppProtos.ServiceHubActionInput actionInput = PTAppProtos.ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId(actionId)
                .setJsonParam(jsonStr)
                .build();

        // 将 ServiceHubActionInput 转换为字节数组
        byte[] input = actionInput.toByteArray();
        PTAppProtos.ServiceHubActionResult actionResult = getInstance().executeServiceHubAction(input);
        if (actionResult != null && actionResult.getEvent() != null) {
            String json = actionResult.getEvent().getJsonData();
            JsonObject convertedObject = parseJsonObject(json);
            boolean success = getBoolean(convertedObject, "success");

            Logger2.e(TAG, "openZoomAppOnZR success:" + success);
            return success;
        }
        return false;
    }

    public void saveWbOnZrAction(String docId, boolean isSave) {
        // Sends save-wb-on-zr with docId and the save flag, and discards the reply, so the caller
        // gets no signal whether the action happened. docId must be non-null for Map.of.
        String actionId = "save-wb-on-zr";

        // 创建JSON对象并添加参数
        Map<String, Object> params = Map.of("docId", docId, "save", isSave);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(params);

        Logger2.e(TAG, " json data:" + jsonStr);

        // 创建 ServiceHubActionInput 实例
        PTAppProtos.ServiceHubActionInput actionInput = PTAppProtos.ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId(actionId)
                .setJsonParam(jsonStr)
                .build();

        // 将 ServiceHubActionInput 转换为字节数组
        byte[] input = actionInput.toByteArray();
        getInstance().executeServiceHubAction(input);

    }

    public void switchMeetingC2ZR(String code) {
        // Sends switch-meeting-to-zr with the meeting number. It differs from switchMeetingZR2C
        // only in its action id, and both only log the success flag.
        String actionId = "switch-meeting-to-zr";

        // 创建JSON对象并添加参数
        Map<String, Object> params = Map.of("meetingNumber", StringUtils.safeString(code));
        Gson gson = new Gson();
        String jsonStr = gson.toJson(params);

        Logger2.e(TAG, " json data:" + jsonStr);

        // 创建 ServiceHubActionInput 实例
        PTAppProtos.ServiceHubActionInput actionInput = PTAppProtos.ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId(actionId)
                .setJsonParam(jsonStr)
                .build();

        // 将 ServiceHubActionInput 转换为字节数组
        byte[] input = actionInput.toByteArray();
        PTAppProtos.ServiceHubActionResult actionResult = executeServiceHubAction(input);
        if (actionResult != null && actionResult.getEvent() != null) {
            String json = actionResult.getEvent().getJsonData();
            JsonObject convertedObject = parseJsonObject(json);
            boolean success = getBoolean(convertedObject, "success");

            Logger2.e(TAG, " switchMeetingC2ZR success:" + success);
        }
    }

    public void switchMeetingZR2C(String code) {
        // Sends switch-meeting-to-my-device. The success flag is logged and not returned.
        String actionId = "switch-meeting-to-my-device";

        // 创建JSON对象并添加参数
        Map<String, Object> params = Map.of("meetingNumber", StringUtils.safeString(code));
        Gson gson = new Gson();
        String jsonStr = gson.toJson(params);

        Logger2.e(TAG, " json data:" + jsonStr);

        // 创建 ServiceHubActionInput 实例
        PTAppProtos.ServiceHubActionInput actionInput = PTAppProtos.ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId(actionId)
                .setJsonParam(jsonStr)
                .build();

        // 将 ServiceHubActionInput 转换为字节数组
        byte[] input = actionInput.toByteArray();
        PTAppProtos.ServiceHubActionResult actionResult = executeServiceHubAction(input);
        if (actionResult != null && actionResult.getEvent() != null) {
            String json = actionResult.getEvent().getJsonData();
            JsonObject convertedObject = parseJsonObject(json);
            boolean success = getBoolean(convertedObject, "success");

            Logger2.e(TAG, " switchMeetingZR2C success:" + success);
        }

    }

    public void skipPromptPairedZR() {
        // Sends skip-prompt-paired-zr with an empty parameter string. The reply is parsed, but its
        // content is not used, so only a parse failure leaves a trace, in the log.
        String actionId = "skip-prompt-paired-zr";

        PTAppProtos.ServiceHubActionInput actionInput = PTAppProtos.ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId(actionId)
                .setJsonParam("")
                .build();

        // 将 ServiceHubActionInput 转换为字节数组
        byte[] input = actionInput.toByteArray();
        PTAppProtos.ServiceHubActionResult actionResult = executeServiceHubAction(input);
        if (actionResult != null && actionResult.getEvent() != null) {
            String json = actionResult.getEvent().getJsonData();
            parseJsonObject(json);
        }
    }


    /** Empty, malformed or non-object JSON data reads as an empty object. */
    private static JsonObject parseJsonObject(String json) {
        JsonElement element;
        try {
            // Malformed text throws JsonParseException, or its subclass JsonSyntaxException, and
            // both are caught below.
            element = JsonParser.parseString(json);
        } catch (JsonParseException e) {
            Logger2.e(TAG, e, "parseJsonObject failed");
            return new JsonObject();
        }
        // A valid reply that is an array or a primitive, such as [1,2] or true, also becomes an
        // empty object, so callers can use has() without checking types first.
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    /** A key absent from the reply reads as false. */
    private static boolean getBoolean(JsonObject object, String key) {
        // The && short-circuits, so get() runs only for a present key. Gson converts non-boolean
        // primitives: a string "true" reads as true and "yes" reads as false.
        return object.has(key) && object.get(key).getAsBoolean();
    }

    /** A key absent from the reply reads as "". */
    private static String getString(JsonObject object, String key) {
        // A present number is converted to text, so 7 gives "7".
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    /**
     * Bound at run time to native code. If no binding exists, the call throws
     * UnsatisfiedLinkError, which executeServiceHubAction catches and turns into a null result.
     */
    private native byte[] executeServiceHubActionImpl(byte[] actionInput);

}
