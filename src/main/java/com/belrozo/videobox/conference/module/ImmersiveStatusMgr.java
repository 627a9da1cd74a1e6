/*
 * Holds the state of the immersive layout mode: crop mode, current layout and template ids,
 * per-layout download progress, and flags for support, activity, lock, pending reload and the
 * incompatible-version tip. The public entry points first check that layout mode is active and
 * then route each status code to a private handler. Layout and float-layout updates go to
 * checkEnableImmersive when the mode is inactive and to checkUpdateImmersive when it is active.
 * Both need the current layout's package: if it is missing they start a download, and
 * onLayoutDownloadSuccess calls them again for the same layout. UI changes go out as
 * ZmImmersiveEventSender events, and disableImmersive empties layoutId, so immersive mode stays
 * off until a layout update supplies an id again.
 */
package com.belrozo.videobox.conference.module;

import com.belrozo.videobox.confapp.ZmNativeUIMgr;
import com.belrozo.videobox.confapp.meeting.immersive.ZmImmersiveMgr;
import com.belrozo.videobox.confapp.meeting.immersive.events.ZmImmersiveEventSender;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmGalleryDataCache;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.model.data.VideoLayoutDownloadResult;
import com.belrozo.videobox.conference.multiinst.immersive.ImmersiveModeHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.meeting.AttendeeVideoUtil;

import java.util.HashMap;

import us.zoom.core.helper.Logger2;
import us.zoom.share.base.ShareBaseSingleton;

/**
 * 沉浸模式状态管理器
 * 负责处理沉浸模式下的各种状态和事件
 */
public class ImmersiveStatusMgr {

    private static final String TAG = "ZmImmersiveStatusMgr";

    /**
     * One eager instance whose state is shared by every instance type; there is only a single
     * layoutId, whichever instType triggered the update.
     */
    private static ImmersiveStatusMgr instance = new ImmersiveStatusMgr();

    public static ImmersiveStatusMgr getInstance() {
        return instance;
    }

    // 视频布局裁剪模式
    private int cropMode = -1;
    // 是否支持沉浸模式
    private boolean immersiveSupported = false;
    // 沉浸模式是否激活
    private boolean immersiveActive = false;
    // 是否锁定沉浸模式
    private boolean immerseLocked = false;
    // 是否需要重新加载沉浸模式
    private boolean reloadPending = false;
    // 是否显示不兼容提示
    private boolean showIncompatibleTip = true;

    // 当前沉浸模式布局ID
    private String layoutId = "";
    private String templateId = "";
    /**
     * Maps each layout id to a percentage: 1 to 100 while downloading or done, 0 after a failure.
     * Entries stay for every layout seen until reset clears the map.
     */
    private final HashMap<String, Integer> downloadProgress = new HashMap<>();

    private ImmersiveStatusMgr() {

    }

    /**
     * 重置所有状态
     */
    public void reset() {
        // Sends no UI events and leaves ZmImmersiveMgr data untouched, unlike disableImmersive.
        cropMode = -1;
        immersiveSupported = false;
        immersiveActive = false;
        immerseLocked = false;
        reloadPending = false;
        showIncompatibleTip = true;
        layoutId = "";
        downloadProgress.clear();
    }

    /**
     * 设置是否锁定沉浸模式
     *
     * @param locked 是否锁定
     */
    public void setImmerseLocked(boolean locked) {
        // Only isImmerseLocked reads this flag; nothing in this class changes behavior on it.
        immerseLocked = locked;
    }

    /**
     * 设置沉浸画廊锁定状态
     *
     * @param instType     会议实例类型
     * @param galleryLocked 是否锁定画廊
     */
    public void setGalleryLocked(int instType, boolean galleryLocked) {
        // The gallery lock is not stored here; it is only forwarded as an event for that instance
        // type.
        if (galleryLocked) {
            ZmImmersiveEventSender.lockImmersiveGalleryView(instType);
        } else {
            ZmImmersiveEventSender.unlockImmersiveGalleryView(instType);
        }
    }

    /**
     * 判断沉浸模式是否激活
     *
     * @return 是否激活
     */
    public boolean isImmersiveActive() {
        return immersiveActive;
    }

    /**
     * 判断沉浸模式是否锁定
     *
     * @return 是否锁定
     */
    public boolean isImmerseLocked() {
        return immerseLocked;
    }

    /**
     * 获取视频布局裁剪模式
     *
     * @return 裁剪模式
     */
    public int getCropMode() {
        return cropMode;
    }

    /**
     * 获取布局下载进度
     *
     * @return 下载进度
     */
    public int getLayoutProgress() {
        // Looks up the current layout only. For example, an unknown layout or a failed download
        // (stored as 0) both report 0, while a download in flight at 42 reports 42.
        Integer progress = downloadProgress.get(layoutId);
        return progress == null ? 0 : progress;
    }

    // ------------------------------------------------------------------------------------------
    // 各类状态事件处理器
    // ------------------------------------------------------------------------------------------

    /**
     * 处理用户状态变化事件
     *
     * @param instType   会议实例类型
     * @param statusCode 状态码
     *
     * @return 始终为 false
     */
    public boolean onUserStatusChanged2(int instType, int statusCode) {
        if (!ImmersiveModeHelper.isLayoutModeActive()) {
            return false;
        }
        if (ZmImmersiveMgr.getInstance().isImmerseModeDisabled()) {
            Logger2.log(TAG, "onUserStatusChanged() return. isImmerseModeDisabled]");
            return false;
        }
        Logger2.log(TAG, "onUserStatusChanged() called with: instType = ["
                + instType + "], cmd = [" + statusCode + "]");

        // Both codes refresh the gallery after updating the layout, and the method returns false
        // on every path, including after handling them.
        switch (statusCode) {
            case 85: {
                onVideoLayoutUpdate(instType);
                ZmGalleryDataCache.getInstance().onGalleryDataChanged(instType);
                break;
            }
            case 86: {
                onFloatLayoutUpdate(instType);
                ZmGalleryDataCache.getInstance().onGalleryDataChanged(instType);
                break;
            }
        }
        return false;
    }

    /**
     * 处理视频布局下载成功事件
     *
     * @param instType 会议实例类型
     * @param result   下载结果
     */
    private void onLayoutDownloadSuccess(int instType,
            VideoLayoutDownloadResult result) {
        // A non-empty id is always recorded as complete. Further work happens only when it matches
        // the current layout, so a finished download for a layout that has since been replaced is
        // just recorded.
        String layoutId = result.getLayoutId();
        if (layoutId.isEmpty()) {
            Logger2.log(TAG, "processVideoLayoutDownloadSuccess() return. layoutId.isEmpty]");
            return;
        }
        Logger2.log(TAG, "processVideoLayoutDownloadSuccess() called with: instType = ["
                + instType + "], result = [" + result + "]");
        downloadProgress.put(layoutId, 100);

        if (layoutId.equals(this.layoutId)) {
            // The resource path is refreshed before enabling or updating, so the loaders below
            // read from the downloaded package.
            ZmImmersiveMgr.getInstance().getDataMgr().refreshResBasePath(this.layoutId);
            ZmImmersiveEventSender.hideDownloadBar(instType);

            if (immersiveActive) {
                checkUpdateImmersive(instType);
            } else {
                checkEnableImmersive(instType);
            }
        }
    }

    /**
     * 处理视频布局下载失败事件
     *
     * @param instType 会议实例类型
     * @param result   下载结果
     */
    private void onLayoutDownloadFail(int instType,
            VideoLayoutDownloadResult result) {
        String layoutId = result.getLayoutId();
        if (layoutId.isEmpty()) {
            Logger2.log(TAG, "processVideoLayoutDownloadFail() return. layoutId.isEmpty]");
            return;
        }
        Logger2.log(TAG, "processVideoLayoutDownloadFail() called with: instType = ["
                + instType + "], result = [" + result + "]");
        // Storing 0 makes getLayoutProgress report 0 and stops onConfReady from showing the
        // download bar for this layout.
        downloadProgress.put(layoutId, 0);

        if (layoutId.equals(this.layoutId)) {
            ZmImmersiveEventSender.showDownloadFailedTip(instType);
            ZmImmersiveEventSender.hideDownloadBar(instType);
        }
    }

    /**
     * 处理视频布局更新事件
     *
     * @param instType 会议实例类型
     */
    private void onVideoLayoutUpdate(int instType) {
        Logger2.log(TAG, "processVideoLayoutUpdate() called with: instType = [" + instType + "]");

        int newCropMode = ConfInstMgr.getInstance().getDefaultConfInst().getVideoLayoutCropMode();
        // Comparing against the stored mode avoids refreshing the crop and sending a notification
        // when nothing changed.
        if (newCropMode != cropMode) {
            cropMode = newCropMode;
            AttendeeVideoUtil.refreshCropMode();
            ZmImmersiveEventSender.notifyCropModeChange(instType);
        }

        String newLayoutId = ConfInstMgr.getInstance().getDefaultConfInst().getHostVideoLayoutID();
        String newTemplateId = ConfInstMgr.getInstance().getDefaultConfInst().getImmersiveTemplateID();

        // For a new layout both ids are stored and the resource path is refreshed. If the mode is
        // active, only reloadPending is set; the reload itself waits for the next
        // checkUpdateImmersive. Nothing is enabled here when the mode is inactive.
        if (!newLayoutId.equals(layoutId)) {
            layoutId = newLayoutId;
            templateId = newTemplateId;

            ZmImmersiveMgr.getInstance().getDataMgr().refreshResBasePath(layoutId);

            if (immersiveActive) {
                reloadPending = true;
            }
        } else if (!newTemplateId.equals(templateId)) {
            onFloatLayoutUpdate(instType);
        }
    }

    /**
     * 处理浮动布局更新事件
     *
     * @param instType 会议实例类型
     */
    private void onFloatLayoutUpdate(int instType) {
        Logger2.log(TAG, "processFloatLayoutUpdate() called with: instType = [" + instType + "]");

        // The three user sets are cleared before re-evaluating, so they are rebuilt against the
        // new layout.
        ZmImmersiveMgr.getInstance().clearEraseBackgroundUserSet();
        ZmImmersiveMgr.getInstance().clearInSceneUserSet();
        ZmImmersiveMgr.getInstance().clearInSceneNormalUserSet();

        if (immersiveActive) {
            checkUpdateImmersive(instType);
        } else {
            checkEnableImmersive(instType);
        }
    }

    /**
     * 处理布局下载状态事件
     *
     * @param instType 会议实例类型
     * @param result   下载结果
     *
     * @return 是否处理了该事件
     */
    public boolean onLayoutDownloadStatus(int instType,
            VideoLayoutDownloadResult result) {
        if (!ImmersiveModeHelper.isLayoutModeActive()) {
            return false;
        }
        // Returns true for every retCode once layout mode is active, including the codes that are
        // ignored.
        switch (result.getRetCode()) {
            case 0:
                onLayoutDownloadSuccess(instType, result);
                break;
            case 3:
                onLayoutDownloadProgress(result);
                break;
            case 4:
                onLayoutDownloadFail(instType, result);
                break;
            default:
                // 其他状态码不处理
                break;
        }
        return true;
    }

    /**
     * 重新检查是否支持沉浸模式，不支持时禁用沉浸模式
     *
     * @param instType 会议实例类型
     */
    private void onImmerseUnavailable(int instType) {
        // Support is re-read here. If it is still supported nothing changes; otherwise an active
        // mode is disabled, the bar is hidden and the incompatible tip is allowed again.
        immersiveSupported = ImmersiveModeHelper.isImmersiveModeActive();
        if (!immersiveSupported) {
            if (immersiveActive) {
                disableImmersive(instType);
            }
            ZmImmersiveEventSender.hideDownloadBar(instType);
            showIncompatibleTip = true;
        }
    }

    /**
     * 处理布局下载进度事件
     *
     * @param result 下载结果
     */
    private void onLayoutDownloadProgress(VideoLayoutDownloadResult result) {
        Logger2.log(TAG, "processVideoLayoutDownloadInProgress() called with: result = ["
                + result + "]");
        String layoutId = result.getLayoutId();
        int progress = result.getProgress();

        // Clamps into 1 to 100, for example -5 to 1, 0 to 1, 150 to 100 and 42 to 42, so an
        // in-progress entry never reads as the 0 used for failures.
        progress = progress <= 0 ? 1 : progress;
        progress = progress >= 100 ? 100 : progress;
        downloadProgress.put(layoutId, progress);
    }

    /**
     * 处理会议状态准备事件
     *
     * @param instType 会议实例类型
     */
    private void onConfReady(int instType) {
        Integer progress = downloadProgress.get(layoutId);
        if (progress == null) {
            return;
        }
        // The bar is shown only for 1 to 99; a finished (100) or failed (0) download shows
        // nothing.
        if (progress > 0 && progress < 100) {
            Logger2.log(TAG, "processConfReady: progress=" + progress);
            ZmImmersiveEventSender.showDownloadBar(instType);
        }
    }

    /**
     * 处理会议命令状态事件
     *
     * @param instType   会议实例类型
     * @param cmdResult 命令结果
     *
     * @return 是否处理了该事件
     */
    public <T> boolean onConfCmdStatus2(int instType, ConfStatusData cmdResult) {
        if (!ImmersiveModeHelper.isLayoutModeActive()) {
            return false;
        }
        if (ZmImmersiveMgr.getInstance().isImmerseModeDisabled()) {
            Logger2.log(TAG, "onConfCmdStatus() return. isImmerseModeDisabled]");
            return false;
        }
        Logger2.log(TAG, "onConfCmdStatus() called with: instType = ["
                + instType + "], cmdResult = [" + cmdResult + "]");

        int cmdId = cmdResult.getCmd();
        // Command 199 returns true, while command 8 runs onConfReady but still returns false.
        switch (cmdId) {
            case 199:
                onImmerseUnavailable(instType);
                return true;
            case 8:
                onConfReady(instType);
                break;
            default:
                // 其他命令不处理
                break;
        }
        return false;
    }

    /**
     * 尝试启用沉浸模式
     */
    public void tryEnableImmersive() {
        // 沉浸模式被禁用时，不尝试启用沉浸模式
        if (ZmImmersiveMgr.getInstance().isImmerseModeDisabled()) {
            return;
        }
        // Once immersiveSupported is true this method does nothing. Support is re-checked only
        // while it is false, and onImmerseUnavailable can set it back to false.
        if (!immersiveSupported) {
            immersiveSupported = ImmersiveModeHelper.isImmersiveModeActive();
            if (immersiveSupported) {
                // A fixed instance type of 1 is used, then the layout update, the float update and
                // the gallery refresh run in that order, so the ids are set before enabling is
                // attempted.
                int instType = 1;
                onVideoLayoutUpdate(instType);
                onFloatLayoutUpdate(instType);
                ZmGalleryDataCache.getInstance().onGalleryDataChanged(instType);
            }
        }
    }

    // ------------------------------------------------------------------------------------------
    // 沉浸模式启用、更新、禁用和下载检查逻辑
    // ------------------------------------------------------------------------------------------

    /**
     * 检查并启用沉浸模式
     *
     * @param instType 会议实例类型
     */
    private void checkEnableImmersive(int instType) {
        Logger2.log(TAG, "checkEnableImmersiveMode() called with: instType = [" + instType + "]");

        if (!immersiveSupported) {
            return;
        }
        if (layoutId.isEmpty()) {
            return;
        }

        // A missing package starts a download and ends here; onLayoutDownloadSuccess resumes the
        // enable once the download finishes. If the download cannot start, the mode simply stays
        // inactive.
        if (!isPackageDownloaded(layoutId)) {
            downloadPackage(instType, layoutId);
            return;
        }
        ZmImmersiveEventSender.hideDownloadBar(instType);

        String xmlLayoutString = ConfInstMgr.getInstance().getDefaultConfInst()
                .getFloatLayoutAsXml();
        // If the float layout XML fails to load, the mode stays inactive and no event is sent.
        if (!ZmImmersiveMgr.getInstance().getDataMgr()
                .loadCustomLayoutByXmlString(xmlLayoutString)) {
            return;
        }

        // The mode is marked active before the share-lock check, so later updates take the
        // checkUpdateImmersive path even when no enable event was sent.
        showIncompatibleTip = true;
        immersiveActive = true;
        // When the share controller reports its active share as locked, the enable event is
        // withheld although the state is already active.
        if (ShareBaseSingleton.INSTANCE.getDi().getOneDriveController().isActiveShareLocked()) {
            return;
        }
        ZmImmersiveEventSender.enableImmersiveMode(instType, true);
    }

    /**
     * 检查并更新沉浸模式
     *
     * @param instType 会议实例类型
     */
    private void checkUpdateImmersive(int instType) {
        Logger2.log(TAG, "checkUpdateImmersiveMode() called with: instType = [" + instType + "]");

        if (layoutId.isEmpty()) {
            return;
        }

        // Unlike the enable path, a download that cannot start disables the active mode. A started
        // download just waits for the success callback.
        if (!isPackageDownloaded(layoutId)) {
            if (!downloadPackage(instType, layoutId)) {
                disableImmersive(instType);
            }
            return;
        }
        ZmImmersiveEventSender.hideDownloadBar(instType);

        String xmlLayoutString = ConfInstMgr.getInstance().getDefaultConfInst()
                .getFloatLayoutAsXml();
        if (!ZmImmersiveMgr.getInstance().getDataMgr()
                .loadCustomLayoutByXmlString(xmlLayoutString)) {
            disableImmersive(instType);
            return;
        }

        // A pending reload from a layout change triggers a full reload and sets the tip guard
        // again; otherwise only an incremental update is sent.
        if (reloadPending) {
            reloadPending = false;
            showIncompatibleTip = true;
            ZmImmersiveEventSender.reloadImmersiveMode(instType);
        } else {
            ZmImmersiveEventSender.updateImmersiveMode(instType);
        }
    }

    /**
     * 禁用沉浸模式
     *
     * @param instType 会议实例类型
     */
    private void disableImmersive(int instType) {
        Logger2.log(TAG, "checkDisableImmersiveMode() called with: instType = [" + instType + "]");

        immersiveActive = false;
        // With layoutId empty, any non-empty host layout id later counts as new in
        // onVideoLayoutUpdate.
        layoutId = "";

        ZmImmersiveEventSender.hideDownloadBar(instType);
        ZmImmersiveMgr.getInstance().clearData();

        ZmImmersiveEventSender.disableImmersiveMode(instType, true);
    }

    /**
     * 检查沉浸模式包是否已下载
     *
     * @param layoutId 布局ID
     *
     * @return 是否已下载
     */
    private boolean isPackageDownloaded(String layoutId) {
        Logger2.log(TAG, "isImmersePackageDownloaded() called with: layoutId = ["
                + layoutId + "]");
        IDefaultConfContext context =
                ConfInstMgr.getInstance().getDefaultConfContext();
        // A missing conference context counts as not downloaded, which sends callers into
        // downloadPackage, where the same missing context makes it return false.
        if (context == null) {
            return false;
        }
        return context.isImmersePackageDownloaded(layoutId);
    }

    /**
     * 下载沉浸模式包
     *
     * @param instType 会议实例类型
     * @param layoutId 布局ID
     *
     * @return 是否开始下载
     */
    private boolean downloadPackage(int instType, String layoutId) {
        Logger2.log(TAG, "downloadImmersePackage() called with: instType = ["
                + instType + "], layoutId = [" + layoutId + "]");

        if (ConfInstMgr.getInstance().getDefaultConfContext() == null) {
            return false;
        }

        // An incompatible layout shows the tip at most once until the guard is set again, and
        // returns false without downloading.
        if (!ZmNativeUIMgr.getInstance().isLayoutCompatible(layoutId)) {
            if (showIncompatibleTip) {
                showIncompatibleTip = false;
                ZmImmersiveEventSender.showVersionIncompatibleTip(instType);
            }
            return false;
        }

        ConfInstMgr.getInstance().getDefaultConfInst().downloadVideoLayout(this.layoutId);
        // Recording 1 marks the layout as in progress, so getLayoutProgress and onConfReady treat
        // it as a download under way.
        downloadProgress.put(layoutId, 1);
        ZmImmersiveEventSender.showDownloadBar(instType);
        return true;
    }
}
