package us.zoom.switchscene.ui.data;

/** The scene shown inside the sign-language principle scene. */
public enum SignLanguageInsideScene implements InsideScene {
    DefaultScene;

    @Override
    public String getContentDescription() {
        return name();
    }
}
