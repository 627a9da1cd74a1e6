package us.zoom.switchscene.datasource;

/** Reports the shown scene's code to the native conf engine. */
public class SceneStateDataSource {

    public native void sendSceneCode(int sceneCode);
}
