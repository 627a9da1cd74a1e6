package com.belrozo.videobox.conference.helper;

import us.zoom.feature.shareout.SharePresenterMgrFacade;

/**
 * Camera-share actions the camera callbacks trigger, forwarded to the share-out command use case.
 * The use case's members are paired by their log tags ([onVideoRotationChanged], [stopCameraShare]).
 */
public final class ShareCameraHelper {
    private ShareCameraHelper() {
    }

    /** The camera rotation changed while sharing it: the shared stream follows the new rotation. */
    public static void refreshCameraShare() {
        SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().finishShareOut();
    }

    /** The shared camera went away: the camera share ends. */
    public static void stopCameraShare() {
        SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().onShareCompleted();
    }
}
