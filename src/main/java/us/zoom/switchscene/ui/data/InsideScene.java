package us.zoom.switchscene.ui.data;

/** A scene shown inside one principle scene. */
public interface InsideScene {
    String getContentDescription();
}
