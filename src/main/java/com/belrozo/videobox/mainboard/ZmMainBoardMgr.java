/*
 * Gives the app one shared SDK mainboard and a few static helpers that reach the SDK board module
 * inside it. Every helper goes through getMainboard, which builds the mainboard on first use under
 * the class lock, so callers on any thread share one instance. When the application instance is
 * missing, getMainboard yields null, and each helper turns that into a no-op, a null or false.
 */
package com.belrozo.videobox.mainboard;

import androidx.annotation.Nullable;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.mainboard.module.ZmSdkMainBoard;

import us.zoom.biz_wrraper.BizManager;
import us.zoom.biz_wrraper.mainboard.MainboardModule;
import us.zoom.core.model.ZmMainboardType;

/**
 * Main Board Manager
 */
public class ZmMainBoardMgr {
    private static Mainboard instancePTMainboard = null;
    private static Mainboard instanceConfMainboard = null;
    /**
     * Cached once built. It is read and written only inside the synchronized block of
     * getMainboard.
     */
    private static Mainboard instanceSDKMainboard = null;

    /**
     * Set after the two BizManager registrations, so later calls skip them.
     */
    private static boolean isInitialized = false;

    /**
     * Lazily builds the single SDK mainboard under the class lock and returns null while there is
     * no application instance. The audio and mainboard APIs are handed to BizManager once, before the
     * first mainboard is built. Only the SDK instance is ever created here.
     */
    public static Mainboard getMainboard() {
        synchronized (ZmMainBoardMgr.class) {
            if (VideoBoxApplication.getNonNullSelfInstance() != null) {
                if (!isInitialized) {
                    BizManager.INSTANCE.registerAudioDependentApi(
                            VideoBoxApplication.getNonNullSelfInstance().getBizDependentProvider().getAudioDependentApi());
                    BizManager.INSTANCE.registerMainboardDependentApi(
                            VideoBoxApplication.getNonNullSelfInstance().getBizDependentProvider().getMainBoardDependentApi());
                    isInitialized = true;
                }

                if (instanceSDKMainboard == null) {
                    instanceSDKMainboard = new Mainboard(ZmMainboardType.zSdkApp);
                }
                return instanceSDKMainboard;
            }
            return null;
        }
    }

    /**
     * Returns null when there is no mainboard or when its SDK module is some other MainboardModule
     * type. The instanceof check also covers a null module.
     */
    @Nullable
    public static ZmSdkMainBoard getSdkMainBoard() {
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        if (mainboard == null) {
            return null;
        }
        MainboardModule module = mainboard.getSdkMainBoard();
        if (module instanceof ZmSdkMainBoard) {
            return (ZmSdkMainBoard) module;
        }
        return null;
    }

    /**
     * Forwards the context string to the SDK board, and silently does nothing when getSdkMainBoard
     * returns null.
     */
    public static void createConfAppForSdk(String zoomSdkContext) {
        ZmSdkMainBoard sdkMainBoard = getSdkMainBoard();
        if (sdkMainBoard != null) {
            sdkMainBoard.createConfAppForSdk(zoomSdkContext);
        }
    }

    public static void termConfAppForSDK() {
        ZmSdkMainBoard sdkMainBoard = getSdkMainBoard();
        if (sdkMainBoard != null) {
            sdkMainBoard.termConfAppForSDK();
        }
    }

    /**
     * True only when the board exists, reports itself initialized and has created its conference
     * app. Any missing piece gives false.
     */
    public static boolean isSDKInitialized() {
        ZmSdkMainBoard sdkMainBoard = getSdkMainBoard();

        return sdkMainBoard != null && sdkMainBoard.isInitialized() && sdkMainBoard.isSDKConfAppCreated();
    }

    public static boolean isSDKConfAppCreated() {
        ZmSdkMainBoard sdkMainBoard = getSdkMainBoard();
        return sdkMainBoard != null ? sdkMainBoard.isSDKConfAppCreated() : false;
    }
}
