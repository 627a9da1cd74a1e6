/*
 * One tick of the presenter's refresh timer. Under the presenter's lock it does nothing when no
 * module manager exists or the view transform's refresh flag is off; otherwise it posts
 * RefreshUiRunnable to the main handler.
 */
package us.zoom.feature.annotate.core.roledelegate;

import java.util.TimerTask;

import us.zoom.feature.annotate.core.inst.AnnoModuleManager;

class RefreshTask extends TimerTask {
    final AnnoDrawingPresenterDelegate presenter;

    RefreshTask(AnnoDrawingPresenterDelegate presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.runWithLock(() -> {
            AnnoModuleManager inst = presenter.getModuleManager();
            if (inst == null) return;
            if (!inst.getSession().getViewTransform().isRefreshEnabled()) return;
            presenter.mainHandler.post(new RefreshUiRunnable(RefreshTask.this));
        });
    }
}
