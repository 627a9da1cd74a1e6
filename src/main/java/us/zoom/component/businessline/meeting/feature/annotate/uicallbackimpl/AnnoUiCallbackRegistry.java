/*
 * Builds the five UI callbacks for one annotation instance and installs them into, or clears them
 * from, the toolbar manager, the core callback hub and the meeting-level AnnoManager. All five
 * share the same instance key and source api, so they act on the same instance.
 */
package us.zoom.component.businessline.meeting.feature.annotate.uicallbackimpl;

import us.zoom.component.businessline.meeting.feature.annotate.AnnoManager;
import us.zoom.component.businessline.meeting.feature.annotate.uicallback.AnnoPageCallback;
import us.zoom.feature.annotate.core.AnnoCallbacks;
import us.zoom.feature.annotate.core.business.IAnnoSourceApi;
import us.zoom.feature.annotate.core.info.AnnoInstanceKey;
import us.zoom.feature.annotate.core.uicallback.AnnoDrawingCallback;
import us.zoom.feature.annotate.core.uicallback.AnnoGestureCallback;
import us.zoom.feature.annotate.toolbar.ToolbarManager;
import us.zoom.feature.annotate.toolbar.uicallback.ToolbarUiCallback;
import us.zoom.feature.annotate.toolbar.uicallback.ToolbarUiCallback2;

public class AnnoUiCallbackRegistry {
    private final ToolbarUiCallback toolbarCallback;
    private final ToolbarUiCallback2 toolbarViewCallback;

    private final AnnoDrawingCallback coreCallback;
    private final AnnoGestureCallback coreEditCallback;
    private final AnnoPageCallback meetingCallback;

    public AnnoUiCallbackRegistry(AnnoInstanceKey annoInfo, IAnnoSourceApi shareAnnoSourceApi) {
        // Callbacks are built once per registry; register and unregister only swap references to
        // them.
        toolbarViewCallback = new AnnoToolbarCallback(annoInfo, shareAnnoSourceApi);
        toolbarCallback = new AnnoTextToolCallback(annoInfo, shareAnnoSourceApi);
        coreCallback = new AnnoCoreUiCallback(annoInfo, shareAnnoSourceApi);
        meetingCallback = new AnnoPageUiCallback(annoInfo, shareAnnoSourceApi);
        coreEditCallback = new AnnoEditGestureCallback(annoInfo, shareAnnoSourceApi);
    }

    /**
     * Replaces whatever callbacks the three singletons hold; the gesture callback goes into the
     * dialog slot of the core hub.
     */
    public void register() {
        // toolbar
        ToolbarManager.getInstance().setCallbacks(toolbarViewCallback, toolbarCallback);

        // core callback
        AnnoCallbacks.getInstance().setUiCallback(coreCallback);
        AnnoCallbacks.getInstance().setDialogCallback(coreEditCallback);

        // meeting callback
        AnnoManager.getInstance().setUiCallback(meetingCallback);
    }

    /**
     * Sets every slot to null unconditionally, so calling this on an older registry also clears
     * callbacks that a newer one registered.
     */
    public void unregister() {
        // toolbar
        ToolbarManager.getInstance().setCallbacks(null, null);

        // core callback
        AnnoCallbacks.getInstance().setUiCallback(null);
        AnnoCallbacks.getInstance().setDialogCallback(null);

        // meeting callback
        AnnoManager.getInstance().setUiCallback(null);
    }
}
