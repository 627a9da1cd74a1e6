package com.belrozo.annotate;

import androidx.annotation.NonNull;

import us.zoom.feature.annotate.core.info.AnnoInstanceEntry;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.feature.shareout.data.ShareOutContentInfo;

/** The annotation data of one instance, kept in the instance's view state. */
public class AnnoDataMgr {

    @NonNull
    private final AnnoInstanceEntry session;

    public AnnoDataMgr(@NonNull AnnoInstanceEntry session) {
        this.session = session;
    }

    /**
     * The tool is kept in the view state as its ordinal, where the render module's layer data
     * provider reads it.
     */
    public void setCurToolType(@NonNull AnnoToolType toolType) {
        session.getViewState().setZoomLevel(toolType.ordinal());
    }

    /** The edit flag that the native edit-mode event sets on the view state. */
    public boolean isEditMode() {
        return session.getViewState().isEnabled();
    }

    /** Whether the current share content is the blank (whiteboard) type; null content gives false. */
    public boolean isSharingWhiteboard() {
        return SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().getShareOutConfig() instanceof ShareOutContentInfo.BlankContentInfo;
    }
}
