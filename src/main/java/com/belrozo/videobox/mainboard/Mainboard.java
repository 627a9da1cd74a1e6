package com.belrozo.videobox.mainboard;

import us.zoom.biz_wrraper.BizManager;
import us.zoom.biz_wrraper.mainboard.MainboardModule;
import us.zoom.biz_wrraper.mainboard.dependentapi.MainboardDependentApi;
import us.zoom.component.sdk.loader.LoaderMgr;
import us.zoom.core.model.ZmMainboardType;

/**
 * The mainboard of one type: the native module that runs the meeting, created on first use through the registered
 * MainboardDependentApi.
 */
public class Mainboard implements IMainBoard {
    private final ZmMainboardType type;
    private MainboardModule module;

    public Mainboard(ZmMainboardType type) {
        this.type = type;
    }

    public static Mainboard getMainboard() {
        return ZmMainBoardMgr.getMainboard();
    }

    public synchronized MainboardModule getSdkMainBoard() {
        if (module == null) {
            MainboardDependentApi api = BizManager.INSTANCE.getMainboardDependentApi();
            if (api != null) {
                module = api.createMainBoard2(type, this);
            }
        }
        return module;
    }

    public boolean isInitialized() {
        MainboardModule current = module;
        return current != null && current.isInitialized();
    }

    /** Hands a meeting URL to the native loader. */
    public boolean notifyUrlAction(String url) {
        return LoaderMgr.INSTANCE.getApi().notifyUrlAction(url);
    }
}
