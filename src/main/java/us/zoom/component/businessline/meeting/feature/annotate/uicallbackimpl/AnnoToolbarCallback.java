/*
 * Answers the annotation toolbar's UI callbacks for one instance: button clicks, tool, color and
 * text settings, and visibility questions. Settings and actions go to the native page API on the
 * shown page and are dropped when no page is shown. Visibility answers come from the draw config
 * (presenter flag, platform), the device type and share state held by other singletons. Toolbar
 * events are published through the toolbar manager's notifiers with null values. Go by the bodies:
 * resetPen and onClickUndo undo, onClickHighlight redoes, onClickPen publishes the undo event and
 * onClickClose publishes the redo event.
 */
package us.zoom.component.businessline.meeting.feature.annotate.uicallbackimpl;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import us.zoom.component.businessline.meeting.feature.annotate.sharecompant.ShareAnnoCallback;
import us.zoom.component.sdk.annotatesdk.AnnoSDKMgr;
import us.zoom.core.helper.Logger2;
import us.zoom.feature.annotate.core.AnnoCallbacks;
import us.zoom.feature.annotate.core.AnnoManager;
import us.zoom.feature.annotate.core.business.IAnnoSourceApi;
import us.zoom.feature.annotate.core.info.AnnoDrawConfig;
import us.zoom.feature.annotate.core.info.AnnoInstanceKey;
import us.zoom.feature.annotate.core.inst.AnnoModuleManager;
import us.zoom.feature.annotate.core.uinotify.AnnoUiEvents;
import us.zoom.feature.annotate.toolbar.enums.ToolbarViewName;
import us.zoom.feature.annotate.toolbar.ToolbarManager;
import us.zoom.feature.annotate.toolbar.uicallback.ToolbarUiCallback2;
import us.zoom.feature.annotate.toolbar.uinotify.ToolbarEventNotifier;
import us.zoom.feature.annotate.toolbar.uinotify.ToolbarUiNotifier;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.feature.shareout.data.ShareOutContentInfo;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.meeting.sharesource.ShareSourceMgr;
import us.zoom.meeting.sharesource.data.ShareSourceData;
import us.zoom.share.base.ShareBaseSingleton;

public class AnnoToolbarCallback extends BaseAnnoUiCallback implements ToolbarUiCallback2 {
    private static final String TAG = "AnnoToolbarCallbackImpl";
    /**
     * Optional listener told before bar or point switches; while it is null those switches notify
     * no one.
     */
    private ShareAnnoCallback shareComponentCallback;

    public AnnoToolbarCallback(AnnoInstanceKey annoInfo, IAnnoSourceApi annoSourceApi) {
        super(annoInfo, annoSourceApi);
    }

    public ShareAnnoCallback getShareComponentCallback() {
        return shareComponentCallback;
    }

    public void setShareComponentCallback(ShareAnnoCallback shareComponentCallback) {
        this.shareComponentCallback = shareComponentCallback;
    }

    @Override
    public void attachView(View view) {
        // Passes the view to the source api this callback was built with.
        annoSourceApi.attachView(view);
    }

    @Override
    public void attachContext(Context context) {
        // The context is not used; the call only publishes the stop-annotate event with null, and
        // it is dropped when there is no state notifier.
        AnnoUiEvents stateNotifier = AnnoCallbacks.getInstance().getStateNotifier();
        if (stateNotifier != null) {
            stateNotifier.getStopAnnotate().setValue(null);
        }
    }

    @Override
    public void selectToolType(int type) {
        // Tool selection has two independent steps: the native tool for the shown page, then the
        // role module's tool type.
        long currentPageId = getCurrentPageId();
        if (currentPageId != 0) {
            getAnnoPageApi().setAnnoTool(currentPageId, type);
        }

        // The role module is updated even when no page is shown, as long as an instance exists.
        AnnoModuleManager instance = getAnnoInstance();
        if (instance != null) {
            instance.getRoleModule().setToolType(type);
        }
    }

    private void resetToolbarState() {
        // Publishes a null show event on the toolbar module notifier; several click handlers call
        // this before they act.
        ToolbarEventNotifier notifier = ToolbarManager.getInstance().getModuleNotifier();
        if (notifier != null) {
            notifier.getShowEvent().setValue(null);
        }
    }

    private boolean isClientDemoPlatform() {
        // False when no instance exists; otherwise the draw config's platform is compared with
        // CLIENT_DEMO.
        AnnoModuleManager annoInstance = getAnnoInstance();
        if (annoInstance == null) {
            return false;
        } else {
            return annoInstance.getSession().getDrawConfig().platform() == AnnoDrawConfig.AnnoPlatform.CLIENT_DEMO;
        }
    }

    private boolean isAnnoAllowed() {
        // True only for the presenter of an existing instance.
        AnnoModuleManager annoInstance = getAnnoInstance();
        return annoInstance != null && annoInstance.getSession().getDrawConfig().presenter();
    }

    @Override
    public void setPenColor(int color) {
        long currentPageId = getCurrentPageId();
        if (currentPageId != 0) {
            // The color is published through the toolbar UI notifier only when the shown page's
            // current tool is 5; otherwise, and with no page, the color is dropped, and it never
            // reaches native code here.
            int currentTool = getAnnoPageApi().getCurrentTool(currentPageId);
            if (currentTool == 5) {
                ToolbarUiNotifier notifier = ToolbarManager.getInstance().getNotifier();
                if (notifier != null) {
                    notifier.getZoomData().setValue(color);
                }
            }
        }
    }

    @Override
    public void setColor2(int color) {
        long currentPageId = getCurrentPageId();
        if (currentPageId != 0) {
            // Sets the color on the native page, whereas setPenColor only notifies the toolbar.
            getAnnoPageApi().setColor(currentPageId, color);
        }
    }

    @Override
    public int getToolType() {
        // Returns a color, not a tool: the native color of the current tool, or a fixed default
        // when no page is shown.
        int color = 0xFFFF1919;
        long currentPageId = getCurrentPageId();
        if (currentPageId != 0) {
            int currentTool = getAnnoPageApi().getCurrentTool(currentPageId);
            color = getAnnoPageApi().getColor(currentPageId, currentTool);
        }
        // Alpha is forced opaque and RGB is kept; e.g. 0x80112233 becomes 0xFF112233.
        return Color.argb(0xFF, Color.red(color), Color.green(color), Color.blue(color));
    }

    @Override
    public boolean isToolSelected(int type) {
        long currentPageId = getCurrentPageId();
        // False when no page is shown; otherwise the native validity check for that tool on the
        // shown page.
        return currentPageId != 0 && getAnnoPageApi().isToolValid(currentPageId, type);
    }

    @Override
    public void resetPen() {
        long currentPageId = getCurrentPageId();
        if (currentPageId != 0) {
            // Undoes on the shown page, the same call that onClickUndo makes.
            getAnnoPageApi().undo(currentPageId);
        }
    }

    @Override
    public boolean isPenMode() {
        // Uses the global source api from the core AnnoManager, not the one this callback holds.
        IAnnoSourceApi sourceApi = (AnnoManager.getInstance()).getSourceApi();
        if (sourceApi == null) {
            return false;
        }
        // When immersive view is applied outside the immersive share fragment, the annotate button
        // is hidden.
        if (sourceApi.isImmersiveViewApplied() && !sourceApi.isInImmersiveShareFragment()) {
            Logger2.d("AnnoToolbarCallbackImpl", "isAnnotateBtnCanShowBase: false -- isImmersiveViewApplied but not isInImmersiveShareFragment");
            return false;
        }
        ShareOutContentInfo mShare = getShareInfo();
        // Sender annotation support from the chat controller is required, except for blank
        // content, which passes without it.
        boolean canIchoreSender = ShareBaseSingleton.INSTANCE.getDi().getChatController().isSenderAnnotationSupported();
        if (canIchoreSender || mShare instanceof ShareOutContentInfo.BlankContentInfo) {
            if (sourceApi.isViewOnlyMeeting()) {
                Logger2.d("AnnoToolbarCallbackImpl", "isAnnotateBtnCanShowBase: false -- isViewOnlyMeeting");
                return false;
            } else if (ShareBaseSingleton.INSTANCE.getDi().getWhiteboardController().isShareInProgress() && mShare == null) {
                Logger2.e("AnnoToolbarCallbackImpl", "isAnnotateBtnCanShowBase: false, isSendingShare but info is null");
                return false;
            } else {
                Context context = ZmBaseApplication.getAppContext();
                if (context == null) {
                    return false;
                }
                // Camera shares are always rejected; bitmap shares need a touch screen.
                if ((mShare instanceof ShareOutContentInfo.CameraContentInfo) || ((mShare instanceof ShareOutContentInfo.BitmapContentInfo) && !ZmDeviceUtils.isTouchScreenSupported(context))) {
                    Logger2.e("AnnoToolbarCallbackImpl", "isAnnotateBtnCanShowBase: false, share camera but not support annotate");
                    return false;
                } else {

                    // If a normal share source exists, its instance type must equal the source
                    // api's share mode: 2 against 2 passes, 2 against 1 returns false. A null
                    // source skips this check and the method returns true.
                    ShareSourceData normalShareSource = ShareSourceMgr.INSTANCE.getDi().shareSourceUseCase().getNormalShareSource();
                    if (normalShareSource != null) {
                        int shareMode = sourceApi.getShareMode();
                        if (normalShareSource.getInstanceType() != shareMode) {
                            Logger2.d("AnnoToolbarCallbackImpl", "isAnnotateBtnCanShowBase: false -- InstTyp not same, share from:%d, cur:%d", new Object[]{Integer.valueOf(normalShareSource.getInstanceType()), Integer.valueOf(shareMode)});
                            return false;
                        }
                    } else if (normalShareSource == null) {
                        Logger2.d("AnnoToolbarCallbackImpl", "isAnnotateBtnCanShowBase skip -- normal share source is null");
                    }
                }
                return true;
            }
        } else {
            Logger2.d("AnnoToolbarCallbackImpl", "isAnnotateBtnCanShowBase: false -- isSenderAnnotationSupported is false, shareInfo=" + mShare);
            return false;
        }
    }

    protected ShareOutContentInfo getShareInfo() {
        // The presenter facade's current share-out config; if it is null, every instanceof test
        // above is false.
        return SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().getShareOutConfig();
    }

    @Override
    public int getLineWidth() {
        long currentPageId = getCurrentPageId();
        if (currentPageId != 0) {
            // Width for the shown page's current tool; 4 when no page is shown.
            int cur = getAnnoPageApi().getCurrentTool(currentPageId);
            return getAnnoPageApi().getLineWidth(currentPageId, cur);
        }
        return 4;
    }

    @Override
    public void switchToBar() {
        if (shareComponentCallback != null) {
            shareComponentCallback.beforeUISwitchToBar();
        }
    }

    @Override
    public boolean isColorEnabled() {
        // Tablets always allow color; other devices only on the client demo platform.
        return ZmDeviceUtils.isTabletNew() || isClientDemoPlatform();
    }

    @Override
    public void onClickPen() {
        // Only publishes the toolbar notifier's undo event with null; nothing is sent to native
        // code here.
        ToolbarUiNotifier notifier = ToolbarManager.getInstance().getNotifier();
        if (notifier != null) {
            notifier.getUndoEvent().setValue(null);
        }
    }

    @Override
    public void onClickClear() {
        // Only resets the toolbar show state; no page content is cleared here.
        resetToolbarState();
    }

    @Override
    public void onClickClose() {
        // Closes the native toolbar for the shown page if there is one, then always publishes the
        // redo event.
        long currentPageId = getCurrentPageId();
        if (currentPageId != 0) {
            getAnnoPageApi().closeToolBar(currentPageId);
        }
        ToolbarUiNotifier notifier = ToolbarManager.getInstance().getNotifier();
        if (notifier != null) {
            notifier.getRedoEvent().setValue(null);
        }
    }

    @Override
    public void onClickPoint() {
        long currentPageId = getCurrentPageId();
        if (currentPageId != 0) {
            // Signals the entry-point click for the shown page, then releases the global source
            // api; the release happens even with no page shown.
            getAnnoPageApi().onEntryPointClick(currentPageId);
        }
        IAnnoSourceApi sourceApi = AnnoManager.getInstance().getSourceApi();
        if (sourceApi != null) {
            sourceApi.release();
        }

    }

    @Override
    public void onNewPageClicked() {
        // The show state is reset before the multi-page module adds a page; with no instance only
        // the reset happens.
        resetToolbarState();
        AnnoModuleManager annoInstance = getAnnoInstance();
        if (annoInstance != null) {
            annoInstance.getMultiPageModule().onAddPage();
        }
    }

    @Override
    public void onPageManagementClicked() {
        // Same order as adding a page: reset first, then the multi-page module enters edit.
        resetToolbarState();
        AnnoModuleManager annoInstance = getAnnoInstance();
        if (annoInstance != null) {
            annoInstance.getMultiPageModule().onEdit();
        }
    }

    @Override
    public boolean canShowViewerClear() {
        // Only presenters are offered the viewer clear option.
        return isAnnoAllowed();
    }

    @Override
    public void onClickHighlight() {
        long currentPageId = getCurrentPageId();
        if (currentPageId != 0) {
            // Redoes on the shown page.
            getAnnoPageApi().redo(currentPageId);
        }
    }

    @Override
    public boolean isEditing() {
        // Reflects the whiteboard controller's share-in-progress flag, not this instance's state.
        return ShareBaseSingleton.INSTANCE.getDi().getWhiteboardController().isShareInProgress();
    }

    @Override
    public boolean isShapeMode() {
        long currentPageId = getCurrentPageId();
        if (currentPageId != 0) {
            // With a shown page, presenters and users that the native UI control reports as host
            // or cohost for that page id get true.
            return (isAnnoAllowed() || AnnoSDKMgr.getInstance().getControlContainer().getNativeContainer().getUiControl().isHostCoHost(currentPageId));
        }
        return false;
    }

    @Override
    public int getColor2() {
        // Returns the shown page's current tool id, not a color; 0 when no page is shown.
        long currentPageId = getCurrentPageId();
        int tool = 0;
        if (currentPageId != 0) {
            tool = getAnnoPageApi().getCurrentTool(currentPageId);
        }
        return tool;
    }

    @Override
    public void switchToPoint() {
        if (shareComponentCallback != null) {
            shareComponentCallback.beforeUISwitchToPoint();
        }
    }

    @Override
    public boolean isPageEditable() {
        // Tablets always; otherwise only the client demo platform, and false with no instance.
        if (ZmDeviceUtils.isTabletNew()) {
            return true;
        }
        AnnoModuleManager annoInstance = getAnnoInstance();
        if (annoInstance != null) {
            return isClientDemoPlatform();
        }
        return false;
    }

    @Override
    public void setBold(boolean bold) {
        // This setter and the thickness, italic and font size setters below forward one value to
        // the native page API and drop it when no page is shown.
        long currentPageId = getCurrentPageId();
        if (currentPageId != 0) {
            getAnnoPageApi().setTextBold(currentPageId, bold);
        }
    }

    @Override
    public void setThickness(int thickness) {
        long currentPageId = getCurrentPageId();
        if (currentPageId != 0) {
            getAnnoPageApi().setLineWidth(currentPageId, thickness);
        }
    }

    @Override
    public void setItalic(boolean italic) {
        long currentPageId = getCurrentPageId();
        if (currentPageId != 0) {
            getAnnoPageApi().setTextItalic(currentPageId, italic);
        }
    }

    @Override
    public void setFontSize(int fontSize) {
        long currentPageId = getCurrentPageId();
        if (currentPageId != 0) {
            getAnnoPageApi().setTextFontSize(currentPageId, fontSize);
        }
    }

    @Override
    public boolean isViewVisible(ToolbarViewName name) {
        AnnoModuleManager annoInstance = getAnnoInstance();
        if (annoInstance == null) {
            return false;
        }
        boolean visible;
        // Unlisted names default to visible, but only once an instance exists; with no instance
        // every view is hidden.
        switch (name) {
            case spotLightBtn:
            case selectBtn:
                visible = isAnnoAllowed();
                break;
            case textBtn:
                visible = ZmDeviceUtils.isTabletNew() || isClientDemoPlatform();
                break;
            case saveBtn:
                // Save is shown when the native UI control allows export for the shown page id,
                // which may be 0, or on the client demo platform.
                visible = AnnoSDKMgr.getInstance().getControlContainer().getNativeContainer().getUiControl().canExport(getCurrentPageId()) || isClientDemoPlatform();
                break;
            default:
                visible = true;
                break;
        }
        return visible;
    }

    // Members the class's own code calls (its piece holding them is missing)
    @Override
    public void onClickUndo() {
        // Same undo as resetPen.
        long currentPageId = getCurrentPageId();
        if (currentPageId != 0) {
            getAnnoPageApi().undo(currentPageId);
        }
    }

    /**
     * Number of pages in the instance's page list; 0 when there is no instance.
     */
    @Override
    public int getPageCount() {
        AnnoModuleManager instance = getAnnoInstance();
        if (instance == null) {
            return 0;
        }
        return instance.getSession().getPageList().getPages().size();
    }

    /**
     * Publishes the toolbar notifier's hide event, the counterpart of the show event that
     * resetToolbarState publishes.
     */
    @Override
    public void hideToolbar() {
        ToolbarEventNotifier notifier = ToolbarManager.getInstance().getModuleNotifier();
        if (notifier != null) {
            notifier.getHideEvent().setValue(null);
        }
    }
}
