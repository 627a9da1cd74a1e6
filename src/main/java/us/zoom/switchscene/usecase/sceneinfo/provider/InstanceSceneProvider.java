package us.zoom.switchscene.usecase.sceneinfo.provider;

import android.util.Pair;

import java.util.ArrayList;

import us.zoom.switchscene.ui.data.MainInsideScene;

/** The main inside scenes an instance type offers, highest priority first; the last entry is the default scene. */
public interface InstanceSceneProvider {
    ArrayList<Pair<Integer, MainInsideScene>> getScenePriorityList();

    boolean isSceneSupported(MainInsideScene scene);
}
