package com.belrozo.videobox.zr;

import us.zoom.module.api.zr.IZmZRService;

/** Told about the paired room system: its meeting, pairing, detection state and device list. */
public interface PairRoomStateListener extends IZmZRService.Listener {
}
