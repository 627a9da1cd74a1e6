package us.zoom.business.common;

import androidx.annotation.NonNull;

import us.zoom.feature.shareout.SharePresenterMgrFacade;

/** Process-wide business state read by the meeting's delegates. */
public class BusinessContext {
    private static final BusinessContext INSTANCE = new BusinessContext();

    private BusinessContext() {
    }

    @NonNull
    public static BusinessContext getInstance() {
        return INSTANCE;
    }

    /** Whether the share going out now is the camera (or a still image of it). */
    public boolean isCameraShareActive() {
        return SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().isShareOutEnabled();
    }
}
