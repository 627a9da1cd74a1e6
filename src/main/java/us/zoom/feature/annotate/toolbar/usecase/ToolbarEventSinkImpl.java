/*
 * Forwards each sink callback into the LiveData channels reached through the ToolbarManager
 * singleton. Tool state changes and annotation events go to the module notifier, while pointer
 * changes and resets go to the UI notifier. Each method looks its notifier up on every call and
 * drops the event when the notifier is null. setValue is used throughout, so callers must be on
 * the main thread, as LiveData requires.
 */
package us.zoom.feature.annotate.toolbar.usecase;

import androidx.core.util.Pair;

import com.belrozo.annotate.protos.AnnotationProtos;

import java.util.Objects;

import us.zoom.component.sdk.annotatedef.PageChangeInfo;
import us.zoom.feature.annotate.toolbar.ToolbarManager;
import us.zoom.feature.annotate.toolbar.uinotify.ToolbarEventNotifier;
import us.zoom.feature.annotate.toolbar.uinotify.ToolbarUiNotifier;

public class ToolbarEventSinkImpl implements ToolbarEventSink {

    @Override
    public void onToolStateChanged(PageChangeInfo changeInfo) {
        ToolbarEventNotifier notifier = ToolbarManager.getInstance().getModuleNotifier();
        if (Objects.nonNull(notifier)) {
            notifier.getColorData().setValue(changeInfo.totalPageNum());
        }
    }

    @Override
    public void onPointerChanged(int page, long shareUserId, int opCode, int pointerState) {
        ToolbarUiNotifier uiNotifier = ToolbarManager.getInstance().getNotifier();
        if (Objects.nonNull(uiNotifier)) {
            // Packs opCode first and pointerState second, matching the order UI observers unpack.
            uiNotifier.getPointerData().setValue(new Pair<>(opCode, pointerState));
        }
    }

    @Override
    public void onToolReset(int page, long shareUserId) {
        ToolbarUiNotifier uiNotifier = ToolbarManager.getInstance().getNotifier();
        if (Objects.nonNull(uiNotifier)) {
            // Null is the only value a Void channel can hold, and setting it still notifies every
            // active observer.
            uiNotifier.getResetEvent().setValue(null);
        }
    }

    @Override
    public void onAnnoEvent(int page, long shareUserId, AnnotationProtos.AnnoEventInfo annoEvent) {
        ToolbarEventNotifier notifier = ToolbarManager.getInstance().getModuleNotifier();
        if (Objects.nonNull(notifier)) {
            notifier.getEventData().setValue(annoEvent);
        }
    }
}
