package com.belrozo.annotate;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.component.businessline.meeting.feature.annotate.AnnoDrawView;
import us.zoom.feature.annotate.core.AnnoInstanceManager;
import us.zoom.feature.annotate.core.AnnoViewHandleStore;
import us.zoom.feature.annotate.core.inst.AnnoModuleManager;
import us.zoom.feature.annotate.core.viewdelegate.SharePresenterState;

/** The conference's annotation drawing view, over the annotation feature's draw view. */
public class ZmBaseAnnoDrawingView extends AnnoDrawView {

    public ZmBaseAnnoDrawingView(Context context) {
        super(context);
    }

    public ZmBaseAnnoDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The draw view takes no default style; defStyleAttr is not applied. */
    public ZmBaseAnnoDrawingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    /** Whether the annotated share is a whiteboard; subclasses that can tell override it. */
    protected boolean isSharingWhiteboard() {
        return false;
    }

    /**
     * A whiteboard saves every page of the current instance; any other share hands the save to the
     * share content listener. Without a view handle, instance or listener nothing is saved.
     */
    protected void saveAnnotation() {
        if (isSharingWhiteboard()) {
            SharePresenterState viewInfo = AnnoViewHandleStore.getInstance().getViewHandle();
            if (viewInfo == null) {
                return;
            }
            AnnoModuleManager instance = AnnoInstanceManager.getInstanceByViewInfo(viewInfo);
            if (instance == null) {
                return;
            }
            instance.getMultiPageModule().updateSaveState(true);
        } else if (shareContentListener != null) {
            shareContentListener.onSavePhoto();
        }
    }
}
