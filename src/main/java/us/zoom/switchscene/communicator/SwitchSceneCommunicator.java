/*
 * Contract for binding an activity's SwitchSceneViewModel and later reading back whatever model
 * that binding produced.
 */
package us.zoom.switchscene.communicator;

import androidx.fragment.app.FragmentActivity;

import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;

public interface SwitchSceneCommunicator {
    public void bindSwitchSceneViewModel(FragmentActivity activity);

    public SwitchSceneViewModel getSwitchSceneViewModel();
}
