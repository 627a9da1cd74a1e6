/*
 * Turns SDK calls into scene-change intents sent to the meeting screen's SwitchSceneViewModel.
 * Each public method goes through getViewModel, which looks up the front activity at call time, so
 * nothing is cached between calls. Next and previous page work on positions in the view model's
 * principle-scene list and pass no inside scene. Every request is checked with couldSwitchScene
 * and tagged with the MeetingServiceRequest reason.
 */
package com.belrozo.videobox.sdk;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.ZmConfActivity;

import us.zoom.core.helper.Logger2;
import us.zoom.switchscene.data.SwitchSceneReason;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.intent.CompositeSceneIntent;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * Switches the scene of the meeting screen on the SDK user's request. Works only while the meeting
 * activity is in front; otherwise the request is logged and dropped.
 */
public class SceneSwitcher {
    private static final String TAG = "SceneSwitcher";
    /**
     * An eagerly built singleton with a private constructor; it holds no state.
     */
    private static final SceneSwitcher INSTANCE = new SceneSwitcher();

    public static SceneSwitcher getInstance() {
        return INSTANCE;
    }

    private SceneSwitcher() {
    }

    public void switchToActiveSpeaker() {
        // Only the active-speaker switch names an inside scene; the other switches pass null.
        switchTo(PrincipleScene.MainScene, MainInsideScene.SpeakerScene);
    }

    public void switchToDriveScene() {
        switchTo(PrincipleScene.DriveScene, null);
    }

    public void switchToVideoWall() {
        switchTo(PrincipleScene.GalleryViewScene, null);
    }

    public void switchToSignLanguageView() {
        switchTo(PrincipleScene.SignLanguageScene, null);
    }

    /** The principle scene right of the current one, if any. */
    public void switchToNextPage() {
        switchByOffset(1);
    }

    /** The principle scene left of the current one, if any. */
    public void switchToPreviousPage() {
        switchByOffset(-1);
    }

    private void switchByOffset(int offset) {
        SwitchSceneViewModel viewModel = getViewModel();
        if (viewModel == null) {
            return;
        }
        Pair<PrincipleScene, InsideScene> current = viewModel.getCurrentScenePair();
        if (current == null || current.first == null) {
            Logger2.warn(TAG, "switchByOffset: no current scene");
            return;
        }
        // Example: with three principle scenes and the current one at position 2, next gives 3,
        // which fails the bound below. At position 0, previous gives -1. Both requests are dropped
        // without a log, unlike a missing current scene.
        int position = viewModel.getPrincipleScenePosition(current.first) + offset;
        if (position < 0 || position >= viewModel.getPrincipleSceneCount(false)) {
            return;
        }
        PrincipleScene target = viewModel.getPrincipleSceneByPosition(position);
        // A null scene at a valid position is also dropped silently.
        if (target != null) {
            switchTo(viewModel, target, null);
        }
    }

    private void switchTo(@NonNull PrincipleScene scene, @Nullable InsideScene insideScene) {
        SwitchSceneViewModel viewModel = getViewModel();
        if (viewModel != null) {
            switchTo(viewModel, scene, insideScene);
        }
    }

    private void switchTo(@NonNull SwitchSceneViewModel viewModel, @NonNull PrincipleScene scene,
            @Nullable InsideScene insideScene) {
        // The view model decides whether a scene is refused. Here a refusal only produces a
        // warning, and no intent is sent.
        if (!viewModel.couldSwitchScene(scene)) {
            Logger2.warn(TAG, "switchTo: cannot switch to " + scene);
            return;
        }
        viewModel.sendUiIntent(new CompositeSceneIntent(scene, insideScene, SwitchSceneReason.MeetingServiceRequest));
    }

    @Nullable
    private static SwitchSceneViewModel getViewModel() {
        ZMActivity activity = ZMActivity.getFrontActivity();
        // The instanceof test also rejects a null front activity, so having no activity is handled
        // the same as having another activity in front.
        if (!(activity instanceof ZmConfActivity)) {
            Logger2.warn(TAG, "meeting activity is not in front");
            return null;
        }
        return SwitchSceneHelper.getSwitchSceneViewModel(activity);
    }
}
