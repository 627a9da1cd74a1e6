/*
 * Implements AnnotationHandle on top of the global annotation singletons, passing each call on as
 * setValue posts to the toolbar and annotation event notifiers. Its state is the context saved by
 * attachAnnoView, the share view set by setShareContentView, a bottom offset, and the entry-point
 * limit rectangle built from these. Entering drawing mode (onToolbarToBar) and leaving it
 * (beforeToolbarSwitchToPoint) are mirror sequences, and most leave paths then call
 * clearToolbarState. Most toolbar operations return early while the share-out content is a camera.
 * Calls that touch the canvas or the dirty state first look up the annotation instance of the
 * share now displayed, and do nothing when there is none.
 */
package us.zoom.component.businessline.meeting.feature.annotate.annohandle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import us.zoom.component.businessline.meeting.feature.annotate.AnnoDrawView;
import us.zoom.component.businessline.meeting.feature.annotate.sharecompant.ShareAnnoCallback;
import us.zoom.component.businessline.meeting.feature.annotate.sharecompant.ShareAnnoView;
import us.zoom.component.businessline.meeting.feature.annotate.sharecompant.ShareBitmapSource;
import us.zoom.component.sdk.annotatedef.PageChangeInfo;
import us.zoom.feature.annotate.core.AnnoCallbacks;
import us.zoom.feature.annotate.core.AnnoInstanceManager;
import us.zoom.feature.annotate.core.AnnoLockPool;
import us.zoom.feature.annotate.core.AnnoManager;
import us.zoom.feature.annotate.core.AnnoViewHandleStore;
import us.zoom.feature.annotate.core.business.IAnnoSourceApi;
import us.zoom.feature.annotate.core.inst.AnnoModuleManager;
import us.zoom.feature.annotate.core.uinotify.AnnoUiEvents;
import us.zoom.feature.annotate.core.uinotify.AnnoViewEvents;
import us.zoom.feature.annotate.core.viewdelegate.SharePresenterState;
import us.zoom.feature.annotate.toolbar.ToolbarManager;
import us.zoom.feature.annotate.toolbar.uinotify.ToolbarEventNotifier;
import us.zoom.feature.annotate.toolbar.uinotify.ToolbarUiNotifier;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.feature.shareout.data.ShareOutContentInfo;
import us.zoom.feature.shareviewer.ShareViewerManager;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.DeviceUtils;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.meeting.sharesource.data.ShareSourceData;
import us.zoom.core.helper.Logger2;
import us.zoom.share.base.ShareBaseSingleton;

public class NewAnnotationHandle implements AnnotationHandle {
    private static final String TAG = "ZmNewAnnotationHandle";
    /**
     * May be null until setShareContentView runs, and every use checks for that. It supplies the
     * share rectangle and receives the drawing-mode flag.
     */
    private ShareAnnoView shareContentView;

    /**
     * Assigned only in attachAnnoView. Session start/stop and the toolbar visibility calls act
     * only when this is a FragmentActivity, so they do nothing while it is still null.
     */
    protected Context context;
    /**
     * A single Rect is reused: the same object is posted to the toolbar rect data on every update,
     * and its fields are overwritten in place.
     */
    private final Rect entryPointShowLimitRect = new Rect(0, 0, 0, 0);
    /*底部偏移量*/
    private int bottomOffset = 0;

    @Override
    public void setShareContentView(ShareAnnoView shareContentView) {
        this.shareContentView = shareContentView;
    }

    @Override
    @Deprecated
    public void setShareDisplayListener(ShareBitmapSource shareBitmapSource) {
        // Do nothing
    }

    @Override
    public void setAnnotateListener(final PageChangeInfo pageChangeInfo) {

    }

    /**
     * True only for camera share-out content; a null config fails the instanceof check and gives
     * false.
     */
    private boolean isShareOutActive() {
        final ShareOutContentInfo contentInfo = getShareOutData();
        return contentInfo instanceof ShareOutContentInfo.CameraContentInfo;
    }


    /**
     * Protected so a subclass can supply the share-out config from elsewhere.
     */
    protected ShareOutContentInfo getShareOutData() {
        return SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().getShareOutConfig();
    }


    /**
     * Marks the share as being edited before anything else. While that flag is set,
     * clearToolbarState skips its reset, so the toolbar keeps its state during drawing.
     */
    private void startAnnotateSession() {
        if (context instanceof FragmentActivity) {
            ShareBaseSingleton.INSTANCE.getDi().getChatController().updateShareExtraState((FragmentActivity) context, true);
            ShareBaseSingleton.INSTANCE.getDi().getChatController().setShareEditStatus(true);
            ShareViewerManager.INSTANCE.getDi().getShareViewerStatusUseCase().stopRemoteControl();
            final IAnnoSourceApi sourceApi = AnnoManager.getInstance().getSourceApi();
            if (sourceApi != null) {
                sourceApi.hideAnnotate((FragmentActivity) context);
            }
        }
    }

    /**
     * The edit flag is cleared and the annotation refreshed only if the chat controller still
     * reports editing, so a second stop refreshes nothing.
     */
    private void stopAnnotateSession() {
        if (context instanceof FragmentActivity) {
            ShareBaseSingleton.INSTANCE.getDi().getChatController().updateShareExtraState((FragmentActivity) context, false);
            if (ShareBaseSingleton.INSTANCE.getDi().getChatController().isEditing()) {
                ShareBaseSingleton.INSTANCE.getDi().getChatController().setShareEditStatus(false);
                final IAnnoSourceApi sourceApi = AnnoManager.getInstance().getSourceApi();
                if (sourceApi != null) {
                    sourceApi.refreshAnnotate((FragmentActivity) context);
                }
            }
        }
    }

    /**
     * Skipped while the share is still in annotation edit mode. The reset event carries no
     * payload.
     */
    private void clearToolbarState() {
        if (!ShareBaseSingleton.INSTANCE.getDi().getChatController().isEditing()) {
            ToolbarEventNotifier moduleNotifier = ToolbarManager.getInstance().getModuleNotifier();
            if (moduleNotifier != null) {
                moduleNotifier.getResetEvent().setValue(null);
            }
        }
    }

    @Override
    public boolean canAnnotate() {
        return true;
    }

    @Override
    @Deprecated
    public void onAnnotateShutDown() {
    }

    @Override
    @Deprecated
    public void onAnnotateStartedUp(boolean z, long j) {
    }

    @Override
    public void setToolbarVisible(boolean visible) {
        // This posts to the annoEnabled state. toolbarVisible is driven separately, by
        // setAnnoUiVisible and switchToolbarToPoint.
        final AnnoUiEvents stateNotifier = AnnoCallbacks.getInstance().getStateNotifier();
        if (stateNotifier != null) {
            stateNotifier.getAnnoEnabled().setValue(visible);
        }
    }

    /**
     * Example: share rect (0,0,1080,1920), padding 24, notify height 120, bottomOffset 60 gives
     * (0,24,1080,1740). The rect is left unchanged and nothing is posted if context, share view or
     * source API is missing, or if the share rect is null.
     */
    private void updateEntryPointShowLimitRect() {
        IAnnoSourceApi annoSourceApi = AnnoManager.getInstance().getSourceApi();
        if (context != null && shareContentView != null && annoSourceApi != null) {
            int padding = annoSourceApi.getNotifyPadding(context);
            int notifyHeight = annoSourceApi.getNotifyHeight(context);
            Rect shareRect = shareContentView.getShareRect();
            if (shareRect == null) {
                return;
            }
            entryPointShowLimitRect.left = shareRect.left;
            entryPointShowLimitRect.top = shareRect.top + padding;
            entryPointShowLimitRect.right = shareRect.right;
            entryPointShowLimitRect.bottom = shareRect.bottom - notifyHeight - bottomOffset;
            Logger2.log(TAG, "refreshEntryPointShowLimitRect: mEntryPointShowLimitRect=" + entryPointShowLimitRect);

            ToolbarEventNotifier moduleNotifier = ToolbarManager.getInstance().getModuleNotifier();
            if (moduleNotifier != null) {
                moduleNotifier.getRectData().setValue(entryPointShowLimitRect);
            }
        }
    }

    @Override
    public void onLayoutChanged(final boolean isSwitchToolbarToPoint) {
        // The isSwitchToolbarToPoint argument is not used; only the camera share-out check gates
        // the recompute.
        if (isShareOutActive()) {
            return;
        }
        updateEntryPointShowLimitRect();
    }

    @Override
    public void refreshLayout() {
        // Resets the toolbar before recomputing the rect. The reset is skipped while editing.
        clearToolbarState();
        updateEntryPointShowLimitRect();
    }

    @Override
    public void switchToolbarToPoint() {
        Logger2.log(TAG, "switchToolbarToPoint");
        if (isShareOutActive()) {
            return;
        }
        // Hides the toolbar right away. beforeToolbarSwitchToPoint then ends the session, so the
        // clearToolbarState that follows sees editing already cleared and can post its reset.
        AnnoUiEvents stateNotifier = AnnoCallbacks.getInstance().getStateNotifier();
        if (stateNotifier != null) {
            stateNotifier.getToolbarVisible().setValue(false);
        }

        beforeToolbarSwitchToPoint();
        clearToolbarState();
    }

    @Override
    public void onToolbarSwitched(boolean switchDrawOrPoint) {
        if (isShareOutActive()) {
            return;
        }
        // When true, drawing mode is torn down and an undo event is posted. In both cases the
        // toolbar reset is attempted afterwards.
        if (switchDrawOrPoint) {
            beforeToolbarSwitchToPoint();
            AnnoViewEvents viewStateNotifier = AnnoCallbacks.getInstance().getViewNotifier();
            if (viewStateNotifier != null) {
                viewStateNotifier.getUndoEvent().setValue(null);
            }
        }
        clearToolbarState();
    }

    @Override
    public boolean handleRequestPermissionResult(int requestCode, String permission, int grantResult) {
        AnnoUiEvents stateNotifier = AnnoCallbacks.getInstance().getStateNotifier();
        if (stateNotifier == null) {
            return false;
        }
        IAnnoSourceApi sourceApi = AnnoManager.getInstance().getSourceApi();
        if (sourceApi == null) {
            return false;
        }
        IAnnoSourceApi.AnnoSaveRequestType requestType = sourceApi.fromSaveRequestCode(requestCode);
        if (requestType == null) {
            return false;
        }
        stateNotifier.getSaveResult().setValue(new AnnoUiEvents.SaveResult(requestType, permission, grantResult));
        return true;
    }

    @Override
    public void onToolbarToBar() {
        Logger2.log(TAG, "onToolbarToBar");
        // Enters drawing mode in the reverse order of beforeToolbarSwitchToPoint: show the UI,
        // start the session, show the notify space, then turn on drawing in the share view.
        setAnnoUiVisible(true);
        startAnnotateSession();
        setSpaceVisible(View.VISIBLE);
        if (shareContentView != null) {
            shareContentView.setDrawingMode(true);
        }
    }

    private void setSpaceVisible(int visibility) {
        IAnnoSourceApi annoSourceApi = AnnoManager.getInstance().getSourceApi();
        if (annoSourceApi != null) {
            annoSourceApi.setNotifySpaceVisible(context, visibility);
        }
    }

    /**
     * Sets the toolbar selected state and the toolbar visibility to the same value, but only when
     * the context is a FragmentActivity.
     */
    private void setAnnoUiVisible(boolean visible) {
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        ToolbarUiNotifier notifier = ToolbarManager.getInstance().getNotifier();
        if (notifier != null) {
            notifier.getSelectedState().setValue(visible);
        }

        AnnoUiEvents stateNotifier = AnnoCallbacks.getInstance().getStateNotifier();
        if (stateNotifier != null) {
            stateNotifier.getToolbarVisible().setValue(visible);
        }
    }

    @Override
    public void updateToolbarState() {
        clearToolbarState();
    }

    @Override
    public boolean isAnnoDataChanged() {
        //判断是否存在实例
        final SharePresenterState presenterState = AnnoViewHandleStore.getInstance().getViewHandle();
        // Returns false when no share is displayed or it has no annotation instance. Otherwise the
        // dirty flag is read inside callLocked, keyed by the session's instance key.
        if (presenterState != null) {
            final AnnoModuleManager manager = AnnoInstanceManager.getInstanceByViewInfo(presenterState);
            if (manager != null) {
                //增加锁
                final Boolean result = AnnoLockPool.getInstance().callLocked(manager.getSession().getInstanceKey(), new AnnoLockPool.LockedCall<Boolean>() {
                    @Override
                    public Boolean call() {
                        return manager.getSession().getViewState().isDirty();
                    }
                });
                return result;
            }
        }
        return false;
    }

    @Override
    public void setAnnotationEnable(boolean enable) {
        Logger2.log(TAG, "setAnnotationEnable: enable = " + enable);
        AppUtils.checkCall("setAnnotationEnable");
        if (isShareOutActive()) {
            return;
        }
        // Only disabling tears down drawing mode; enabling just attempts the toolbar reset.
        if (!enable) {
            beforeToolbarSwitchToPoint();
        }
        clearToolbarState();
    }

    @Override
    public void beforeToolbarSwitchToPoint() {
        Logger2.log(TAG, "beforeToolbarSwitchToPoint");
        // Leaves drawing mode: drawing off, notify space gone, session stopped, toolbar UI hidden.
        if (isShareOutActive()) {
            return;
        }
        if (shareContentView != null) {
            shareContentView.setDrawingMode(false);
        }
        setSpaceVisible(View.GONE);
        stopAnnotateSession();

        setAnnoUiVisible(false);
    }

    @Override
    public void pause() {
        // Posts two resets. The module one through clearToolbarState is skipped while editing; the
        // UI notifier reset and the close-tip event are always posted when their notifiers exist.
        clearToolbarState();
        updateEntryPointShowLimitRect();
        ToolbarUiNotifier notifier = ToolbarManager.getInstance().getNotifier();
        if (notifier != null) {
            notifier.getResetEvent().setValue(null);
        }

        AnnoUiEvents stateNotifier = AnnoCallbacks.getInstance().getStateNotifier();
        if (stateNotifier != null) {
            stateNotifier.getCloseTip().setValue(null);
        }
    }

    @Override
    public void resume() {
        // Requests a layer redraw, resumes the role module of the displayed instance, then runs
        // refreshLayout to reset the toolbar and recompute the rect.
        AnnoUiEvents stateNotifier = AnnoCallbacks.getInstance().getStateNotifier();
        if (stateNotifier != null) {
            stateNotifier.getRedrawLayer().setValue(null);
        }
        //获取当前展示的实例
        SharePresenterState presenterState = AnnoViewHandleStore.getInstance().getViewHandle();
        if (presenterState != null) {
            AnnoModuleManager manager = AnnoInstanceManager.getInstanceByViewInfo(presenterState);
            if (manager != null) {
                manager.getRoleModule().onResume(); //resume时刷新UI
            }
        }
        refreshLayout();
    }

    @Override
    public void attachAnnoView(FrameLayout frameLayout, Context context, ShareAnnoCallback shareAnnoCallback) {
        // Must run before the context-dependent calls take effect. Each call adds a new full-size
        // AnnoDrawView. Its top margin is set to the status bar height when the status bar
        // overlays a full-screen app.
        this.context = context;
        AnnoDrawView annoDrawView = new AnnoDrawView(context);
        annoDrawView.setShareContentViewListener(shareAnnoCallback);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);

        Context appContext = ZmBaseApplication.getAppContext();
        if (appContext != null && DeviceUtils.isStatusBarOverlaid() && UiUtils.isFullScreen(appContext)) {
            layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(appContext);
        }
        frameLayout.addView(annoDrawView, layoutParams);
    }

    @Override
    public void drawAnnotation(Canvas canvas) {
        // Gives the canvas to the role module of the displayed instance; does nothing if there is
        // none.
        SharePresenterState sharePresenterState = AnnoViewHandleStore.getInstance().getViewHandle();
        if (sharePresenterState == null) {
            return;
        }
        AnnoModuleManager instance = AnnoInstanceManager.getInstanceByViewInfo(sharePresenterState);
        if (instance == null) {
            return;
        }
        instance.getRoleModule().attachCanvas(canvas);

    }

    @Override
    public void setBlendCanvas(Canvas canvas) {
        // Same lookup as drawAnnotation, but it reports a changed canvas instead of attaching one.
        SharePresenterState sharePresenterState = AnnoViewHandleStore.getInstance().getViewHandle();
        if (sharePresenterState == null) {
            return;
        }
        AnnoModuleManager instance = AnnoInstanceManager.getInstanceByViewInfo(sharePresenterState);
        if (instance == null) {
            return;
        }
        instance.getRoleModule().onCanvasChanged(canvas);
    }

    @Override
    public void stop() {
        // pause may skip its module reset because editing is still on. switchToolbarToPoint ends
        // the session and tries the reset again. After that, the tool state, view reset and finish
        // events are posted.
        pause();

        switchToolbarToPoint();
        ToolbarEventNotifier moduleNotifier = ToolbarManager.getInstance().getModuleNotifier();
        if (moduleNotifier != null) {
            moduleNotifier.getToolStateData().setValue(null);
        }

        AnnoUiEvents stateNotifier = AnnoCallbacks.getInstance().getStateNotifier();
        if (stateNotifier != null) {
            stateNotifier.getResetView().setValue(null);
        }

        AnnoViewEvents viewNotifier = AnnoCallbacks.getInstance().getViewNotifier();
        if (viewNotifier != null) {
            viewNotifier.getFinishEvent().setValue(null);
        }
    }


    @Override
    public void onDisplayNormalShareChanged(ShareSourceData.NormalShare pastNormalShare, ShareSourceData.NormalShare curNormalShare) {
        Logger2.logFormat(TAG, "onDisplayNormalShareChanged preInfo=%s,currentInfo=%s", pastNormalShare, curNormalShare);
        // A null current share leaves the stored view handle as it was; the previous share is only
        // logged.
        if (curNormalShare != null) {
            AnnoViewHandleStore.getInstance().setViewHandleWithId(curNormalShare.getInstanceType(), curNormalShare.getShareSourceId());
        }
        clearToolbarState();
    }

    /*底部偏移量*/
    public void setBottomOffset(int bottomOffset) {
        // Stored before the recompute so that the new offset is subtracted from the rect bottom.
        this.bottomOffset = bottomOffset;
        updateEntryPointShowLimitRect();
    }

    @Override
    public void refreshEntryPointRect() {
        updateEntryPointShowLimitRect();
    }
}
