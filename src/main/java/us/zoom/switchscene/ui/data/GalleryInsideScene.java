package us.zoom.switchscene.ui.data;

/** The scenes shown inside the gallery principle scene. */
public enum GalleryInsideScene implements InsideScene {
    None,
    NormalScene,
    ImmersiveScene;

    @Override
    public String getContentDescription() {
        return name();
    }
}
