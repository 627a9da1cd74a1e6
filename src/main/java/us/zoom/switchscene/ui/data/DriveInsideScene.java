package us.zoom.switchscene.ui.data;

/** The scene shown inside the drive principle scene. */
public enum DriveInsideScene implements InsideScene {
    DefaultScene;

    @Override
    public String getContentDescription() {
        return name();
    }
}
