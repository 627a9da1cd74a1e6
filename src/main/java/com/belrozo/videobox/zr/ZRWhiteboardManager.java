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
    private static final ZRWhiteboardManager instance = new ZRWhiteboardManager();

    @NonNull
    public static ZRWhiteboardManager getInstance() {
        return instance;
    }

    /** Whether pairing with a room is turned on for the account (web setting). */
    public static boolean isPairRoomEnabled() {
        return ZMServiceHubHelper.getInstance().isPairEnabledOnWeb();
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
        JsonElement number = JsonParser.parseString(actionResult.getEvent().getJsonData()).getAsJsonObject().get("meetingNumber");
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
}
