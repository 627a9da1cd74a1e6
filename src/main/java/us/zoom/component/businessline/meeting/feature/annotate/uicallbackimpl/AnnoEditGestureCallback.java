/*
 * Forwards the annotation core's touch and gesture events for one instance to the native window
 * control API, and resets the toolbar's show state when a gesture is reset. Each forward passes
 * its arguments, in the same order, to the method of the same name. There is no page check, so a
 * page id of 0 is forwarded as is.
 */
package us.zoom.component.businessline.meeting.feature.annotate.uicallbackimpl;

import us.zoom.feature.annotate.core.business.IAnnoSourceApi;
import us.zoom.feature.annotate.core.info.AnnoInstanceKey;
import us.zoom.feature.annotate.core.uicallback.AnnoGestureCallback;
import us.zoom.feature.annotate.toolbar.ToolbarManager;
import us.zoom.feature.annotate.toolbar.uinotify.ToolbarEventNotifier;

public class AnnoEditGestureCallback extends BaseAnnoUiCallback implements AnnoGestureCallback {

    public AnnoEditGestureCallback(AnnoInstanceKey annoInfo, IAnnoSourceApi annoSourceApi) {
        super(annoInfo, annoSourceApi);
    }

    @Override
    public void touchDown(long pageId, float x, float y, boolean uptime, int downTime, long eventTime, float downX, float downY) {
        // The window API is looked up through the SDK singleton on every event rather than being
        // cached.
        getAnnoJniEditApi().touchDown(pageId, x, y, uptime, downTime, eventTime, downX, downY);
    }

    @Override
    public void touchMove(long pageId, float x, float y, int uptime, long downTime, float eventTime, float downX) {
        getAnnoJniEditApi().touchMove(pageId, x, y, uptime, downTime, eventTime, downX);
    }

    @Override
    public void touchUp(long pageId, float x, float y, int downTime, long uptime, float pressure, float size) {
        getAnnoJniEditApi().touchUp(pageId, x, y, downTime, uptime, pressure, size);
    }

    @Override
    public void panGesture(long pageId, float x, float y, float tx, float ty) {
        getAnnoJniEditApi().panGesture(pageId, x, y, tx, ty);
    }

    @Override
    public void pinchGesture(long pageId, float x, float y, float scale) {
        getAnnoJniEditApi().pinchGesture(pageId, x, y, scale);
    }

    @Override
    public void updateFeedbackOffset(long pageId, int offset, int offset2, int width, int height) {
        getAnnoJniEditApi().updateFeedbackOffset(pageId, offset, offset2, width, height);
    }

    @Override
    public void onGestureReset() {
        // A gesture reset only touches toolbar state: it publishes a null show event and sends
        // nothing to native code.
        ToolbarEventNotifier notifier = ToolbarManager.getInstance().getModuleNotifier();
        if (notifier != null) {
            notifier.getShowEvent().setValue(null);
        }
    }
}
