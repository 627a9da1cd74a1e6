package us.zoom.switchscene.ui.data;

/** The top-level scenes of the meeting screen, paged left to right. */
public enum PrincipleScene {
    DriveScene,
    MainScene,
    SignLanguageScene,
    GalleryViewScene
}
