/*
 * The front activity leads to its scene view model, which leads to the scene switcher, and the
 * switcher is asked whether the share viewer is the inside scene shown in the main scene. A break
 * anywhere in that chain gives false: no front activity, no scene model, or no switcher.
 */
package com.belrozo.videobox.utils;

import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.model.SceneModel;

import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;

/** Questions about the meeting's share. */
public class ShareUtils {

    /**
     * No instances; every member is static.
     */
    private ShareUtils() {
    }

    /** Whether the meeting screen in front shows the share viewer now. */
    public static boolean isInShareView() {
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            return false;
        }
        // The lookup is keyed by the activity and the class name of SceneModel, and it can return
        // null.
        SceneModel sceneModel = ConfViewModelMgr.getInstance().getViewModelByKey(activity, SceneModel.class.getName());
        SwitchSceneViewModel switchSceneViewModel = sceneModel == null ? null : sceneModel.getSwitchSceneViewModel();
        return switchSceneViewModel != null
                && switchSceneViewModel.isSceneShowing(PrincipleScene.MainScene, MainInsideScene.ShareViewerScene);
    }
}
