/*
 * Keeps one SwitchSceneViewModel looked up from an activity and registers itself with that model
 * as its scene communicator. The reference lives from bindSwitchSceneViewModel until onCleared
 * drops it.
 */
package us.zoom.switchscene.communicator;

import androidx.fragment.app.FragmentActivity;

import us.zoom.core.helper.Logger2;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;

public class SwitchSceneCommunicatorImpl implements SwitchSceneCommunicator, SceneCommunicator {
    private static final String TAG = "SwitchSceneCommunicator";

    /**
     * Null until bindSwitchSceneViewModel runs and again after onCleared; getSwitchSceneViewModel
     * returns it as it stands.
     */
    private SwitchSceneViewModel switchSceneViewModel = null;

    @Override
    public void bindSwitchSceneViewModel(FragmentActivity activity) {
        switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
        // The lookup can yield null; then nothing is registered and the log reports success:false.
        if (switchSceneViewModel != null) {
            switchSceneViewModel.setSceneCommunicator(this);
        }
        Logger2.debug(TAG, "[bindSwitchSceneViewModel] success:" + (switchSceneViewModel != null));
    }

    @Override
    public SwitchSceneViewModel getSwitchSceneViewModel() {
        Logger2.debug(TAG, "[getSwitchSceneViewModel]");
        return switchSceneViewModel;
    }

    @Override
    public void onCleared() {
        Logger2.debug(TAG, "[onCleared]");
        switchSceneViewModel = null;
    }
}
