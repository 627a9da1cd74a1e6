package us.zoom.switchscene.datasource;

import us.zoom.switchscene.data.SceneData;

/** The scene shown now and the one shown before it. */
public class MeetingSceneDataSource {
    public SceneData currentShownScene;
    public SceneData lastShownScene;
}
