/*
 * Holds no state: every member is a native method, so each answer is computed by native code at
 * the moment of the call. All members except requestLayoutRefresh return a boolean.
 */
package us.zoom.switchscene.datasource;

/** The share session and layout permissions of the main scene, from the native conf engine. */
public class MainSceneInfoDataSource {

    public native boolean hasShareView();

    /**
     * The session checks are separate native calls, so results read one after another can disagree
     * if the session changes in between.
     */
    public native boolean isShareSessionAvailable();

    public native boolean isShareSessionActive();

    public native boolean isShareSessionLocked();

    public native boolean isShareSessionStopped();

    public native boolean isShareSessionCompleted();

    public native boolean isViewOnlyEnabled();

    public native boolean isViewOnlyAllowed();

    public native boolean isFloatingAllowed();

    public native boolean isSingleVideoAllowed();

    public native boolean isGalleryLayoutAllowed();

    public native boolean isSplitAllowed();

    public native boolean isPreviewAllowed();

    public native boolean isNormalImmersiveAllowed();

    public native boolean isImmersiveShareAllowed();

    public native boolean isImmersiveReady();

    public native boolean isProctoringAllowed();

    public native boolean isScreenSharingAllowed();

    public native boolean isMainSceneVisible();

    public native boolean isPipCompanionAllowed();

    public native boolean isSharePresentAllowed();

    public native boolean isSpotlightAllowed();

    public native boolean isProductionStudioAllowed();

    public native boolean isSpeakerAllowed();

    public native boolean isProctoringModeViewerAllowed();

    public native boolean isOffAirAllowed();

    public native boolean isHostWillBeBackTipAllowed();

    /**
     * Returns nothing, so whether a refresh happened cannot be seen here.
     */
    public native void requestLayoutRefresh();
}
