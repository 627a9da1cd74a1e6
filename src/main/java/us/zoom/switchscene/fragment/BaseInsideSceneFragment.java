/*
 * Base for fragments shown inside a principle scene; each reports its current inside scene to the
 * activity's SwitchSceneViewModel as the fragment really pauses or resumes. onViewCreated looks
 * the model up, onRealPause sends a leave intent before the superclass pause, and onRealResume
 * sends a switched intent after the superclass resume. Subclasses supply the scene through
 * getCurrentInsideScene, whose runtime type picks which intent class is built.
 */
package us.zoom.switchscene.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.fragment.main.ZmBaseSceneFragment;

import us.zoom.core.helper.Logger2;
import us.zoom.switchscene.data.GalleryInsideSceneSwitchedReason;
import us.zoom.switchscene.data.MainInsideSceneLeavedReason;
import us.zoom.switchscene.data.MainInsideSceneSwitchedReason;
import us.zoom.switchscene.data.SignLanguageInsideSceneSwitchedReason;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.GalleryInsideScene;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.SignLanguageInsideScene;
import us.zoom.switchscene.ui.intent.GalleryInsideSceneSwitchedIntent;
import us.zoom.switchscene.ui.intent.ISwitchSceneIntent;
import us.zoom.switchscene.ui.intent.MainInsideSceneLeavedIntent;
import us.zoom.switchscene.ui.intent.MainInsideSceneSwitchedIntent;
import us.zoom.switchscene.ui.intent.SignLanguageInsideSceneSwitchedIntent;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;

public abstract class BaseInsideSceneFragment<T extends InsideScene> extends ZmBaseSceneFragment {
    private static final String TAG = "BaseInsideSceneFragment";

    /**
     * Null until onViewCreated and whenever the lookup fails; real pause and resume then only log
     * a warning.
     */
    protected SwitchSceneViewModel switchSceneViewModel;

    /**
     * Read on every real pause and resume; its runtime type decides which intent, if any, is sent.
     */
    public abstract T getCurrentInsideScene();

    /**
     * Only a MainInsideScene has a leave intent; for sign-language, gallery or any other scene,
     * pausing sends nothing.
     */
    private void sendLeaveSceneIntent(SwitchSceneViewModel insideSceneViewModel) {
        T insideScene = getCurrentInsideScene();
        MainInsideSceneLeavedIntent intent = null;
        if (insideScene instanceof MainInsideScene) {
            intent = new MainInsideSceneLeavedIntent((MainInsideScene) insideScene, MainInsideSceneLeavedReason.OnRealPause);
        }
        if (intent != null) {
            insideSceneViewModel.sendUiIntent(intent);
        }
    }

    /**
     * Builds the switched intent matching the scene's runtime type, each with reason
     * OnRealResumed. A null scene fails every instanceof test, so it sends nothing, as does any
     * type not listed.
     */
    private void sendSwitchSceneIntent(SwitchSceneViewModel insideSceneViewModel) {
        T insideScene = getCurrentInsideScene();
        ISwitchSceneIntent intent = null;
        if (insideScene instanceof MainInsideScene) {
            intent = new MainInsideSceneSwitchedIntent((MainInsideScene) insideScene, MainInsideSceneSwitchedReason.OnRealResumed);
        } else if (insideScene instanceof SignLanguageInsideScene) {
            intent = new SignLanguageInsideSceneSwitchedIntent((SignLanguageInsideScene) insideScene, SignLanguageInsideSceneSwitchedReason.OnRealResumed);
        } else if (insideScene instanceof GalleryInsideScene) {
            intent = new GalleryInsideSceneSwitchedIntent((GalleryInsideScene) insideScene, GalleryInsideSceneSwitchedReason.OnRealResumed);
        }
        if (intent != null) {
            insideSceneViewModel.sendUiIntent(intent);
        }
    }

    @Override
    protected void onRealPause() {
        if (switchSceneViewModel == null) {
            Logger2.warn(TAG, "[onRealPause] switchSceneViewModel is null");
        } else {
            // Sent before the superclass pause, while onRealResume sends only after the superclass
            // resume, so the model hears of a leave before the fragment's own pause work and of a
            // switch after its resume work.
            sendLeaveSceneIntent(switchSceneViewModel);
        }
        super.onRealPause();
    }

    @Override
    protected void onRealResume() {
        super.onRealResume();
        if (switchSceneViewModel == null) {
            Logger2.warn(TAG, "[onRealResume] switchSceneViewModel is null");
        } else {
            sendSwitchSceneIntent(switchSceneViewModel);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The model is fetched only here, so real pause or resume callbacks that arrive before the
        // view exists find it null.
        switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(requireActivity());
    }
}
