package com.belrozo.videobox.zr;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMServiceHubHelper;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.zr.IZmZRService;

/** The Zoom Room paired with this client: pairing state and room name, and room detection. */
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

    /** The room detection state, or null without the Zoom Rooms service. */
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
}
