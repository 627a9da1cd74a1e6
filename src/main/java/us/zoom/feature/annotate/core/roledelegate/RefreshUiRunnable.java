/*
 * Runs on the main thread after RefreshTask posts it, and sets the view notifier's pageLoaded
 * event to null as a signal to observers; it does nothing when no view notifier is registered.
 */
package us.zoom.feature.annotate.core.roledelegate;

import us.zoom.feature.annotate.core.AnnoCallbacks;
import us.zoom.feature.annotate.core.uinotify.AnnoViewEvents;

class RefreshUiRunnable implements Runnable {
    final RefreshTask refreshTask;

    RefreshUiRunnable(RefreshTask refreshTask) {
        this.refreshTask = refreshTask;
    }

    @Override
    public void run() {
        AnnoViewEvents viewNotifier = AnnoCallbacks.getInstance().getViewNotifier();
        if (viewNotifier == null) return;
        viewNotifier.getPageLoaded().setValue(null);
    }
}
