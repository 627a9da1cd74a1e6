/*
 * Resolves the scene-switch view model from a View or a FragmentActivity, scoped to the activity,
 * and looks up the switch-scene host service through ServiceBridge. The View overload finds the
 * hosting FragmentActivity and hands it to the activity overload, which serves only ZMActivity
 * instances.
 */
package us.zoom.switchscene.helper;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.api.meeting.ISwitchSceneHost;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModelFactory;
import us.zoom.uicommon.activity.ZMActivity;

public class SwitchSceneHelper {

    private final static String TAG2 = "SwitchSceneHelper";

    @Nullable
    public static SwitchSceneViewModel getSwitchSceneViewModel(@Nullable View view) {
        if (view == null) {
            return null;
        }
        // Returns null when the view is not attached to any FragmentActivity, so callers get null
        // rather than an exception.
        FragmentActivity fragmentActivity = UiUtils.getFragmentActivity(view);
        if (fragmentActivity != null) {
            return getSwitchSceneViewModel(fragmentActivity);
        }
        return null;
    }

    @Nullable
    public static SwitchSceneViewModel getSwitchSceneViewModel(
            @Nullable FragmentActivity activity) {
        // Any other activity, including null, is rejected with an error log and a null result.
        if (activity instanceof ZMActivity) {
            // ViewModelProvider keeps one SwitchSceneViewModel per activity, so repeated calls
            // return the same instance and the factory builds it only the first time.
            SwitchSceneViewModel viewModel = new ViewModelProvider(activity,
                    new SwitchSceneViewModelFactory(activity)).get(SwitchSceneViewModel.class);
            Logger2.info(TAG2, "[getSwitchSceneViewModel] viewModel:" + viewModel);
            return viewModel;
        } else {
            Logger2.error(TAG2, "Should use switch scene in ZmActivity.");
            return null;
        }
    }

    @Nullable
    public static ISwitchSceneHost getSwitchSceneHost() {
        // Null when no ISwitchSceneHost is registered with the bridge.
        return ServiceBridge.getInstance().getService(ISwitchSceneHost.class);
    }
}
