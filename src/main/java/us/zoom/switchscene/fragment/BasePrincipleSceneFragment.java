/*
 * Base for top-level scene fragments that report their principle scene to the activity's
 * SwitchSceneViewModel and swap inside scenes through applyScene. onViewCreated sets up the
 * silent-mode observer, fetches the model, observes principleSceneLive and then calls setupViews.
 * A real pause sends a leave intent; a real resume sends a switched intent, held back until
 * onResume when the fragment is in multi-window mode but not yet resumed. Visibility changes and
 * Recover updates for this fragment's own scene drive performResume or performStop.
 */
package us.zoom.switchscene.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;

import java.util.HashMap;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.switchscene.data.PrincipleSceneLeavedReason;
import us.zoom.switchscene.data.PrincipleSceneSwitchedReason;
import us.zoom.switchscene.data.SwitchPrincipleSceneReason;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.intent.PrincipleSceneLeavedIntent;
import us.zoom.switchscene.ui.intent.PrincipleSceneSwitchedIntent;
import us.zoom.switchscene.ui.state.InsideSceneState;
import us.zoom.switchscene.ui.state.PrincipleSceneState;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.fragment.ZmMvvmViewPageFragment;

public abstract class BasePrincipleSceneFragment<T extends InsideScene> extends ZmMvvmViewPageFragment {
    /**
     * Set when a real resume arrives in multi-window mode before the fragment is resumed; onResume
     * then sends the deferred switched intent once and clears the flag.
     */
    private boolean resumePending = false;

    /**
     * Last scene passed to applyScene; switchInsideScene compares against it by reference to skip
     * repeats.
     */
    protected T currentScene = null;

    protected SwitchSceneViewModel switchSceneViewModel = null;
    /**
     * Holds the silent-mode observer; onDestroyView removes all of its observers.
     */
    protected final ConfLiveDataRegistry baseConfLiveData = new ConfLiveDataRegistry();

    protected abstract void applyScene(T scene);

    private void observeSwitchScene() {
        if (switchSceneViewModel != null) {
            switchSceneViewModel.principleSceneLive.observe(getViewLifecycleOwner(), new Observer<PrincipleSceneState>() {
                @Override
                public void onChanged(PrincipleSceneState uiState) {
                    Logger2.info(getTAG(), "[initDefaultSwitchSceneOberver] uiState:" + uiState);
                    // Only a Recover update naming this fragment's own scene, compared by
                    // reference, triggers performResume; other reasons or scenes are ignored.
                    if (uiState.switchReason == SwitchPrincipleSceneReason.Recover && getScene() == uiState.scene) {
                        performResume();
                    }
                }
            });
        }
    }

    private void initBaseConfLiveLiveData() {
        HashMap<ZmConfLiveDataType, Observer> observerHashMap = new HashMap<>();
        observerHashMap.put(ZmConfLiveDataType.CONF_SILENT_MODE_SCENE_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A null value goes to ThrowUtils.throwNullPointer and causes neither a pause nor
                // a resume.
                if (aBoolean == null) {
                    ThrowUtils.throwNullPointer("CONF_SILENT_MODE_SCENE_CHANGED");
                    return;
                }
                // true runs the real-pause path and false the real-resume path, so the scene
                // intents follow the silent-mode flag.
                if (aBoolean) {
                    onRealPause();
                } else {
                    onRealResume();
                }
            }
        });
        baseConfLiveData.addConfLiveDataObservers(requireActivity(), UiUtils.getFragmentLifecycleOwner(this), observerHashMap);
    }

    /**
     * Example: if currentScene is scene A and state.scene is A again, only a warning is logged; a
     * new scene B is stored first and then passed to applyScene.
     */
    protected void switchInsideScene(InsideSceneState<T, ?> state) {
        T scene = state.scene;
        if (scene == currentScene) {
            Logger2.warn(getTAG(), "[switchInsideScene] switch to same scene");
            return;
        }
        this.currentScene = scene;
        this.applyScene(scene);
    }

    @Override
    protected String getTAG() {
        // Including the scene lets log lines from different principle fragments be told apart.
        return "Fragment@" + getScene();
    }

    @Override
    public void onDestroyView() {
        baseConfLiveData.removeAllObservers();
        super.onDestroyView();
    }

    @Override
    protected void onRealPause() {
        if (switchSceneViewModel != null) {
            PrincipleSceneLeavedIntent sceneLeavedIntent = new PrincipleSceneLeavedIntent(getScene(), PrincipleSceneLeavedReason.OnRealPause);
            switchSceneViewModel.sendUiIntent(sceneLeavedIntent);
        }
        super.onRealPause();
    }

    @Override
    protected void onRealResume() {
        super.onRealResume();
        // In multi-window mode the fragment can be really resumed while not yet resumed; sending
        // then is postponed to onResume through resumePending.
        if (isInMultWindowMode() && !isResumed()) {
            resumePending = true;
        } else {
            notifySceneSwitched(PrincipleSceneSwitchedReason.OnRealResumed);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumePending) {
            notifySceneSwitched(PrincipleSceneSwitchedReason.OnRealResumed);
            resumePending = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initBaseConfLiveLiveData();
        // Must come before observeSwitchScene, which does nothing while the model is null.
        switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(requireActivity());
        observeSwitchScene();
        setupViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible runs performResume and becoming hidden runs performStop; this is the
        // only place in this class that calls performStop.
        if (isVisibleToUser) {
            performResume();
        } else {
            performStop();
        }
    }

    public abstract PrincipleScene getScene();

    public abstract void setupViews();

    private void notifySceneSwitched(PrincipleSceneSwitchedReason reason) {
        // With no model found, the switch is silently dropped.
        if (switchSceneViewModel != null) {
            PrincipleSceneSwitchedIntent sceneSwitchedIntent = new PrincipleSceneSwitchedIntent(getScene(), reason);
            switchSceneViewModel.sendUiIntent(sceneSwitchedIntent);
        }
    }
}
