package com.belrozo.videobox.conference.ui.view.share;

import us.zoom.component.businessline.meeting.feature.annotate.annohandle.NewAnnotationHandle;

/**
 * The annotation handle of the share view when the new annotation structure is off: the same annotation engine
 * calls as {@link NewAnnotationHandle}, and it also follows the engine's started-up and shut-down notices that the
 * new structure ignores.
 */
public class ShareAnnotationHandle extends NewAnnotationHandle {

    /** Annotation started on the shown share: the toolbar shows and is laid out for it. */
    @Override
    public void onAnnotateStartedUp(boolean isMySelfAnnotation, long viewHandle) {
        setToolbarVisible(true);
        refreshLayout();
    }

    /** Annotation ended on the shown share: drawing stops and the toolbar hides. */
    @Override
    public void onAnnotateShutDown() {
        stop();
        setToolbarVisible(false);
    }
}
