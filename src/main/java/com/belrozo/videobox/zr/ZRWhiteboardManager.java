package com.belrozo.videobox.zr;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZMServiceHubHelper;
import com.belrozo.videobox.zr.model.PairedRoomInfo;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.zr.IZmZRService;

/** The room system paired with this client: pairing state and room name, and room detection. */
public class ZRWhiteboardManager {
    private static final String TAG = "ZRWhiteboardManager";
    private static final ZRWhiteboardManager instance = new ZRWhiteboardManager();

    /** The board the paired room last opened for this client; null while none is open there. */
    @Nullable
    private String mWbIdOnZr;

    @NonNull
    public static ZRWhiteboardManager getInstance() {
        return instance;
    }

    /** Whether pairing with a room is turned on for the account (web setting). */
    public static boolean isPairRoomEnabled() {
        return ZMServiceHubHelper.getInstance().isPairEnabledOnWeb();
    }

    /** Whether pairing with a room cannot be offered: it is turned off for the account on the web. */
    public boolean isPairingUnavailable() {
        return !isPairRoomEnabled();
    }

    public boolean isPaired() {
        return ZMServiceHubHelper.getInstance().isPaired();
    }

    public String getPairedRoomName() {
        return ZMServiceHubHelper.getInstance().getRoomName();
    }

    /**
     * The number of the meeting the paired room is in (the "meetingNumber" of its get-paired-zr-conf
     * reply); 0 without a reply or a number.
     */
    public long getMeetingNumber() {
        PTAppProtos.ServiceHubActionInput actionInput = PTAppProtos.ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId("get-paired-zr-conf")
                .setJsonParam("")
                .build();
        PTAppProtos.ServiceHubActionResult actionResult =
                ZMServiceHubHelper.getInstance().executeServiceHubAction(actionInput.toByteArray());
        if (actionResult == null || actionResult.getEvent() == null) {
            return 0;
        }
        JsonElement data = JsonParser.parseString(actionResult.getEvent().getJsonData());
        if (!data.isJsonObject()) {
            return 0;
        }
        JsonElement number = data.getAsJsonObject().get("meetingNumber");
        if (number == null || number.isJsonNull() || number.getAsString().isEmpty()) {
            return 0;
        }
        return number.getAsLong();
    }

    /** The room detection state, or null without the room-system service. */
    @Nullable
    public IZmZRService.ZRDetectState getDetectState() {
        IZmZRService service = ServiceBridge.getInstance().getService(IZmZRService.class);
        return service == null ? null : service.getState();
    }

    public void addListener(@NonNull IZmZRService.Listener listener) {
        IZmZRService service = ServiceBridge.getInstance().getService(IZmZRService.class);
        if (service != null) {
            service.addDetectZoomRoomListener(listener);
        }
    }

    public void removeListener(@NonNull IZmZRService.Listener listener) {
        IZmZRService service = ServiceBridge.getInstance().getService(IZmZRService.class);
        if (service != null) {
            service.removeDetectZoomRoomListener(listener);
        }
    }

    /**
     * The paired room as the room service last detected it (its response carries the latest
     * share code and room jid; no original key or jid is known here); null without the service,
     * paired-room info or a readable response.
     */
    @Nullable
    public PairedRoomInfo getPairedRoomInfo() {
        IZmZRService service = ServiceBridge.getInstance().getService(IZmZRService.class);
        if (service == null || !service.hasPairedZRInfo()) {
            return null;
        }
        byte[] bytes = service.getDetectedResponseWithLatestShareCodeAndRoomJidBytes();
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        try {
            PTAppProtos.DetectZoomRoomResponse response = PTAppProtos.DetectZoomRoomResponse.parseFrom(bytes);
            return new PairedRoomInfo(response, null, null);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /** The paired room answered an open-board request: it shows wbId now, or did not (errorMsg tells why). */
    public void onWhiteboardOpened(@Nullable String wbId, @Nullable String errorMsg, boolean success) {
        us.zoom.core.helper.Logger2.info(TAG, "onWhiteboardOpened wbId=" + wbId + " success=" + success + " error=" + errorMsg);
        mWbIdOnZr = success ? wbId : null;
    }

    /**
     * An event the service hub posts for the paired room. A reply about a board ("docId", with "success"
     * and an optional "errorMsg") goes to onWhiteboardOpened; other events are not the whiteboard's.
     */
    public void handleServiceHubEvent(@Nullable PTAppProtos.ServiceHubActionEvent event) {
        if (event == null || event.getJsonData().isEmpty()) {
            return;
        }
        try {
            org.json.JSONObject json = new org.json.JSONObject(event.getJsonData());
            if (json.has("docId")) {
                onWhiteboardOpened(json.optString("docId"), json.optString("errorMsg", null), json.optBoolean("success"));
            }
        } catch (org.json.JSONException e) {
            us.zoom.core.helper.Logger2.error(TAG, e, "handleServiceHubEvent");
        }
    }

    /** Hands a scanned room code (its QR type and the room's ein) to the room service, which pairs or launches the room. */
    public void handleQrCode(@NonNull String type, @Nullable String ein) {
        org.json.JSONObject param = new org.json.JSONObject();
        try {
            param.put("type", type).put("ein", ein == null ? "" : ein);
        } catch (org.json.JSONException e) {
            return;
        }
        PTAppProtos.ServiceHubActionInput actionInput = PTAppProtos.ServiceHubActionInput.newBuilder()
                .setServiceId("zr-service")
                .setActionId("handle-qr-code")
                .setJsonParam(param.toString())
                .build();
        ZMServiceHubHelper.getInstance().executeServiceHubAction(actionInput.toByteArray());
    }
}
