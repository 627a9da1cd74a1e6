/*
 * getContentDescription returns the constant's name, so SpeakerScene yields "SpeakerScene", and
 * renaming a constant changes the text it reports.
 */
package us.zoom.switchscene.ui.data;

/** The scenes shown inside the main principle scene. */
public enum MainInsideScene implements InsideScene {
    SpeakerScene,
    ShareViewerScene,
    SharePresentScene,
    ImmersiveShareScene,
    SpotlightScene,
    HostWillBeBackTipScene,
    ProductionStudioScene,
    OffAirScene,
    WhiteboardScene,
    ProctoringModeViewerScene,
    NormalImmersiveScene,
    ZoomDocsShareScene,
    PipCompanionScene;

    @Override
    public String getContentDescription() {
        return name();
    }
}
