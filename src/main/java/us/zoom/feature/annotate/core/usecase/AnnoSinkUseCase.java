/*
 * Turns annotation callbacks, each naming an instance by confInstType and renderViewHandle, into
 * updates on the registered AnnoModuleManager and its UI notifiers. Each lookup builds an
 * AnnoInstanceKey with Long.MIN_VALUE as its second argument. When AnnoInstanceManager has nothing
 * under that key, the call is dropped. An instance's life runs from onInstanceReady, which
 * registers the manager and resumes its role module, to onAnnoStop, which exits edit mode, fires
 * finish and removes the instance and its lock. Notifier updates use LiveData.setValue, so those
 * callbacks must arrive on the main thread.
 */
package us.zoom.feature.annotate.core.usecase;

import us.zoom.component.sdk.annotatedef.PageChangeInfo;
import us.zoom.core.helper.Logger2;
import us.zoom.feature.annotate.core.AnnoCallbacks;
import us.zoom.feature.annotate.core.AnnoInstanceManager;
import us.zoom.feature.annotate.core.AnnoLockPool;
import us.zoom.feature.annotate.core.business.IAnnoSourceApi;
import us.zoom.feature.annotate.core.info.AnnoInstanceKey;
import us.zoom.feature.annotate.core.inst.AnnoModuleManager;
import us.zoom.feature.annotate.core.uinotify.AnnoUiEvents;
import us.zoom.feature.annotate.core.uinotify.AnnoViewEvents;

public class AnnoSinkUseCase implements AnnoSinkUseCaseApi {

    private static final String LOG_TAG = "AnnoSinkUseCaseImpl";

    private final IAnnoSourceApi sourceApi;

    public AnnoSinkUseCase(IAnnoSourceApi sourceApi) {
        this.sourceApi = sourceApi;
    }

    @Override
    public void onScaleChanged(int confInstType, long renderViewHandle, float scale) {
        // not implement
    }

    @Override
    public void onViewHandleChanged(int confInstType, long renderViewHandle, long viewHandle) {
        AnnoModuleManager inst = AnnoInstanceManager.getInstance(new AnnoInstanceKey(confInstType,
                Long.MIN_VALUE, renderViewHandle));
        if (inst == null) return;
        inst.dispatchInfo(i -> i.setViewHandle(viewHandle));
    }

    @Override
    public void onEditModeChanged(int confInstType, long renderViewHandle, boolean isEdit) {
        AnnoInstanceKey instKey = new AnnoInstanceKey(confInstType, Long.MIN_VALUE, renderViewHandle);
        // Lookup and dispatch happen inside AnnoLockPool.runLocked for this key, in the same pool
        // whose idle lock onAnnoStop removes.
        AnnoLockPool.getInstance().runLocked(instKey, () -> {
            AnnoModuleManager inst = AnnoInstanceManager.getInstance(instKey);
            if (inst == null) return;
            inst.dispatchInfo(i -> i.setEditMode(isEdit));
        });
    }

    @Override
    public void onPageEditChanged(int confInstType, long renderViewHandle, boolean isEdit) {
        // not implement
    }

    @Override
    public void onInstanceReady(AnnoModuleManager inst) {
        // The instance is registered under its own session key before the redraw event fires and
        // before its role module resumes; if that module is an AnnoDrawingPresenterDelegate,
        // resuming starts its refresh timer. A null inst throws NullPointerException here.
        AnnoInstanceManager.putInstance(inst.getSession().getInstanceKey(), inst);
        AnnoViewEvents notifier = AnnoCallbacks.getInstance().getViewNotifier();
        if (notifier != null) {
            notifier.getRedrawEvent().setValue(null);
        }
        inst.getRoleModule().onResume();
    }

    @Override
    public void onAnnoStop(int confInstType, long renderViewHandle) {
        AnnoInstanceKey key = new AnnoInstanceKey(confInstType, Long.MIN_VALUE, renderViewHandle);
        AnnoModuleManager inst = AnnoInstanceManager.getInstance(key);
        if (inst == null) {
            Logger2.error(LOG_TAG, "onAnnoStop fail! "
                    + "can't got existed inst! confInstType=%s, renderViewHandle=%s",
                    confInstType, renderViewHandle);
            return;
        }
        // Edit mode is left before the finish event; for a presenter role module this also cancels
        // the refresh timer. The instance is cleared from AnnoInstanceManager before its idle lock
        // is removed from the pool.
        inst.getRoleModule().exitEditMode();
        AnnoViewEvents notifier = AnnoCallbacks.getInstance().getViewNotifier();
        if (notifier != null) {
            notifier.getFinishEvent().setValue(null);
        }
        inst.updateModules();
        AnnoInstanceManager.clearInstance(key);
        AnnoLockPool.getInstance().removeIdleLock(key);
    }


    @Override
    public void onFeedbackOffsetChanged(int confInstType, long renderViewHandle, int offsetX,
            int offsetY, int feedbackWidth, int feedbackHeight) {
        AnnoModuleManager inst = AnnoInstanceManager.getInstance(new AnnoInstanceKey(confInstType,
                Long.MIN_VALUE, renderViewHandle));
        if (inst == null) return;
        // Offsets go through dispatchTransform rather than dispatchInfo, unlike the view handle
        // and edit-mode updates here.
        inst.dispatchTransform(i -> i.setFeedbackOffset(offsetX, offsetY, feedbackWidth, feedbackHeight));
    }

    @Override
    public void onPageChanged(PageChangeInfo pageChangeInfo) {
        long renderViewHandle = pageChangeInfo.renderViewHandle();
        int confInstType = pageChangeInfo.confInstType();
        AnnoModuleManager inst = AnnoInstanceManager.getInstance(new AnnoInstanceKey(confInstType,
                Long.MIN_VALUE, renderViewHandle));
        if (inst == null) {
            Logger2.error(LOG_TAG, "onAnnotationPageChanged fail! "
                    + "can't got existed inst! confInstType=%s, renderViewHandle=%s",
                    confInstType, renderViewHandle);
            return;
        }
        // The multi-page module handles the change first. The role module's onStop comes next,
        // which for a presenter re-enables the view transform's refresh. Only then does the UI
        // learn of the change through pageChanged.
        inst.getMultiPageModule().onPageOperation(pageChangeInfo);
        inst.getRoleModule().onStop();

        AnnoUiEvents uiNotifier =
                AnnoCallbacks.getInstance().getStateNotifier();
        if (uiNotifier != null) {
            uiNotifier.getPageChanged().setValue(pageChangeInfo);
        }
    }
}
