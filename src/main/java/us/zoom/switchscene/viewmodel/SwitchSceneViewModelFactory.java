/*
 * Supplies ViewModelProvider with a scene view model, built through a fresh lazy delegate for the
 * stored activity on every create call.
 */
package us.zoom.switchscene.viewmodel;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class SwitchSceneViewModelFactory
        implements ViewModelProvider.Factory {

    private final FragmentActivity activity;

    public SwitchSceneViewModelFactory(FragmentActivity activity) {
        this.activity = activity;
    }

    private SwitchSceneViewModel createSceneViewModel() {
        return new SwitchSceneViewModelLazyDelegate(activity)
                .createViewModel();
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is ignored. Every request returns the delegate-built view model, cast
        // unchecked to T.
        return (T) createSceneViewModel();
    }
}
