package com.belrozo.videobox.mainboard.module;

import com.belrozo.videobox.mainboard.IMainBoard;

import us.zoom.biz_wrraper.mainboard.MainboardModule;
import us.zoom.core.model.ZmMainboardType;

/** Creates the mainboard module of a type; this build runs the SDK's. */
public class ZmMainBoardFactory {
    public static MainboardModule createMainBoard(ZmMainboardType type, IMainBoard mainBoard) {
        return type == ZmMainboardType.zSdkApp ? new ZmSdkMainBoard(mainBoard) : null;
    }
}
