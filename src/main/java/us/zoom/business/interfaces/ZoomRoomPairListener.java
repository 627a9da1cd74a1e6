package us.zoom.business.interfaces;

import us.zoom.module.api.zr.IZmZRService;

/** Told when room-system detection changes state. */
public interface ZoomRoomPairListener {
    void onZoomRoomDetectStateChanged(IZmZRService.ZRDetectState state);

    /** The user asked to pair with a detected room. */
    void onPairWithZoomRoom();

    /** The user asked to pair with a room by entering it manually. */
    void onPairWithZoomRoomManually();
}
