/*
 * Maps an instance type to the provider of its main inside scenes. createProvider ignores the
 * type, so even a null type gets a new DefaultProvider on every call. DefaultProvider turns its
 * fixed ORDER array into a priority list and accepts any non-null scene.
 */
package us.zoom.switchscene.usecase.sceneinfo.provider;

import android.util.Pair;

import java.util.ArrayList;

import us.zoom.switchscene.ui.data.MainInsideScene;

/** Creates the scene provider of an instance type. */
public class InstanceProviderFactory {

    public InstanceSceneProvider createProvider(InstanceType type) {
        return new DefaultProvider();
    }

    /** The normal meeting: every main inside scene, the speaker scene as default. */
    private static class DefaultProvider implements InstanceSceneProvider {
        private static final MainInsideScene[] ORDER = {
                MainInsideScene.HostWillBeBackTipScene, MainInsideScene.OffAirScene,
                MainInsideScene.ProctoringModeViewerScene, MainInsideScene.PipCompanionScene,
                MainInsideScene.ProductionStudioScene, MainInsideScene.SharePresentScene,
                MainInsideScene.ShareViewerScene, MainInsideScene.ZoomDocsShareScene,
                MainInsideScene.WhiteboardScene, MainInsideScene.ImmersiveShareScene,
                MainInsideScene.NormalImmersiveScene, MainInsideScene.SpotlightScene,
                MainInsideScene.SpeakerScene};

        @Override
        public ArrayList<Pair<Integer, MainInsideScene>> getScenePriorityList() {
            ArrayList<Pair<Integer, MainInsideScene>> list = new ArrayList<>();
            // Priority counts down from the array length. With 13 entries, HostWillBeBackTipScene
            // gets 13 and SpeakerScene, the last, gets 1, so earlier entries rank higher.
            for (int i = 0; i < ORDER.length; i++) list.add(new Pair<>(ORDER.length - i, ORDER[i]));
            return list;
        }

        @Override
        public boolean isSceneSupported(MainInsideScene scene) {
            return scene != null;
        }
    }
}
