package us.zoom.switchscene.datasource;

/** Reports the shown scene's code, and the tracked main/gallery switches, to the native conf engine. */
public class SceneStateDataSource {

    public native void sendSceneCode(int sceneCode);

    public native void trackSwitchToMainScene();

    public native void trackSwitchToGalleryScene();
}
