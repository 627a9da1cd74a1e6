/*
 * Turns conference status changes into scene-switch intents and attendee video layout updates. The
 * current user and the default conference status come from the conference repository, and gallery
 * availability comes from the scene layout repository. Methods take the current principle and
 * inside scene and return an intent, a list of intents or nothing, leaving the switch itself to
 * the caller. The only state is a saved host attendee layout: onUserUIEventReceived captures it on
 * the first event with a known user, and a later event that allows the gallery applies it once and
 * then clears it.
 */
package us.zoom.switchscene.usecase;

import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.switchscene.data.SwitchPrincipleSceneReason;
import us.zoom.switchscene.data.SwitchSceneReason;
import us.zoom.switchscene.helper.ConfVideoModeHelper;
import us.zoom.switchscene.repository.ConfStatusInfoRepository;
import us.zoom.switchscene.repository.PrincipleSceneInfoRepository;
import us.zoom.switchscene.ui.data.GalleryInsideScene;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.intent.CompositeSceneIntent;
import us.zoom.switchscene.ui.intent.ISwitchSceneIntent;
import us.zoom.switchscene.ui.intent.SwitchPrincipleSceneIntent;

/**
 * Conference status mode event use case.
 * Encapsulate the business logic which it use to decide should handle the status change event or not.
 * These business logic may relate to multiple repositories.
 */
public class ConfStatusInfoUseCase {

    private static final String CONF_STATUS_TAG = "ConfStatusInfoUseCase";
    private final ConfStatusInfoRepository conferenceRepository;
    private final PrincipleSceneInfoRepository sceneLayoutRepository;
    /**
     * Becomes true once initHostVideoLayout finds a current user, host or not. It stays false
     * while the user is null, so the capture is retried on the next UI event.
     */
    private boolean hostLayoutInitialized = false;
    /**
     * Attendee video layout mode captured for the host. It holds UNSET_LAYOUT_MODE when nothing
     * was saved or when restoreHostVideoLayout has already consumed the value.
     */
    private int savedVideoLayoutMode = -1;
    private static final int UNSET_LAYOUT_MODE = -1;

    public ConfStatusInfoUseCase(ConfStatusInfoRepository conferenceRepository, PrincipleSceneInfoRepository sceneLayoutRepository) {
        this.conferenceRepository = conferenceRepository;
        this.sceneLayoutRepository = sceneLayoutRepository;
    }

    public void bindActivity(FragmentActivity activity) {
        conferenceRepository.initialize(activity);
    }

    /**
     * When the host is changed, we might need to force some scenes to switch the
     * "send attendee video list" option to Active mode.
     */
    public void onHostChanged(PrincipleScene principleScene, InsideScene insideScene) {
        // Only the local host pushes a layout change. The speaker view of the main scene, or any
        // drive scene, sets the attendee layout to active. The normal gallery sets it to video
        // wall, and every other scene pair leaves it alone.
        Logger2.debug(CONF_STATUS_TAG, "[onHostChanged]");
        CmmUser user = conferenceRepository.getCmmMyself();
        if (user == null || !user.isHost()) {
            return;
        }

        boolean isSpeakerMainScene = principleScene == PrincipleScene.MainScene && insideScene == MainInsideScene.SpeakerScene;
        boolean isDriveScene = principleScene == PrincipleScene.DriveScene;
        boolean isNormalGalleryView = principleScene == PrincipleScene.GalleryViewScene && insideScene == GalleryInsideScene.NormalScene;

        if (isSpeakerMainScene || isDriveScene) {
            conferenceRepository.updateAttendeeVideoLayoutToActive();
        } else if (isNormalGalleryView) {
            conferenceRepository.updateAttendeeVideoLayoutToVideoWall();
        }
    }

    public boolean isSwitchDriveSceneBlocked() {
        boolean result = conferenceRepository.isSwitchDriveSceneBlocked();
        Logger2.debug(CONF_STATUS_TAG, "[isSwitchDriveSceneBlocked] result:" + result);
        return result;
    }

    public void onMyAudioSourceTypeChanged(Pair<PrincipleScene, InsideScene> currentScene) {
        Logger2.info(CONF_STATUS_TAG, "[onMyAudioSourceTypeChanged]");
        // Only the speaker view inside the main scene reacts; every other scene ignores the
        // change.
        if (currentScene.first == PrincipleScene.MainScene && currentScene.second == MainInsideScene.SpeakerScene) {
            conferenceRepository.updateSpeakerVideoUI();
        }
    }

    public void onReceiveVideoPrivilegeChanged(Pair<PrincipleScene, InsideScene> currentScene) {
        Logger2.info(CONF_STATUS_TAG, "[onReceiveVideoPrivilegeChanged]");
        if (currentScene.first == PrincipleScene.MainScene && currentScene.second == MainInsideScene.SpeakerScene) {
            conferenceRepository.restartSpeakerVideoUI();
        }
    }

    public List<ISwitchSceneIntent> refreshAttendeeControl(Pair<PrincipleScene, InsideScene> currentScene) {
        // The list holds at most one intent, because each branch adds a single
        // SwitchPrincipleSceneIntent with reason UnderAttendeeControl or adds nothing. It stays
        // empty when the drive scene is unavailable, when the current scene's switch is blocked,
        // or when the status is null.
        List<ISwitchSceneIntent> resultList = new ArrayList<>();
        // Skip the check if drive scene is unavailable or switch is blocked.
        if (!conferenceRepository.isDriveSceneUnavailable() && !isSwitchBlocked(currentScene)) {
            IDefaultConfStatus status = conferenceRepository.getDefaultConfStatus();
            if (status != null) {
                // When isVideoControlMode0 holds, any principle scene other than main is sent to
                // the main scene.
                if (ConfVideoModeHelper.isVideoControlMode0(status)) {
                    if (currentScene.first != PrincipleScene.MainScene) {
                        resultList.add(new SwitchPrincipleSceneIntent(PrincipleScene.MainScene, SwitchPrincipleSceneReason.UnderAttendeeControl));
                    }
                } else if (ConfVideoModeHelper.isVideoControlMode1(status)) {
                    if (sceneLayoutRepository.canShowGalleryScene()) {
                        if (currentScene.first != PrincipleScene.GalleryViewScene && !isShareViewerOrImmersive(currentScene)) {
                            resultList.add(new SwitchPrincipleSceneIntent(PrincipleScene.GalleryViewScene, SwitchPrincipleSceneReason.UnderAttendeeControl));
                        }
                    }
                } else if (ConfVideoModeHelper.isVideoLayoutActive(status)) {
                    if (!isShareViewerOrImmersive(currentScene)) {
                        if (ConfVideoModeHelper.isVideoLayoutWall(status)) {
                            if (currentScene.first != PrincipleScene.MainScene) {
                                if (!isShareViewerOrImmersive(currentScene) && !isSpotlightScene(currentScene)) {
                                    resultList.add(new SwitchPrincipleSceneIntent(PrincipleScene.MainScene, SwitchPrincipleSceneReason.UnderAttendeeControl));
                                }
                            }
                        } else if (ConfVideoModeHelper.isVideoLayoutGallery(status)) {
                            if (currentScene.first != PrincipleScene.GalleryViewScene) {
                                if (sceneLayoutRepository.canShowGalleryScene()) {
                                    resultList.add(new SwitchPrincipleSceneIntent(PrincipleScene.GalleryViewScene, SwitchPrincipleSceneReason.UnderAttendeeControl));
                                }
                            }
                        }
                    }
                }
            }
        }
        Logger2.debug(CONF_STATUS_TAG, "[refreshAttendeeControl] resultList:" + resultList);
        return resultList;
    }

    /**
     * @return pair of shouldSwitchGalleryScene and sceneIntent.
     * The first value is true when it is valid to show the Gallery scene,
     * false otherwise. The second value is the intent if a scene switch is needed.
     */
    public Pair<Boolean, ISwitchSceneIntent> onUserUIEventReceived(PrincipleScene currentPrincipleScene, InsideScene currentInsideScene, boolean shouldSwitchGalleryScene) {
        Logger2.debug(CONF_STATUS_TAG, "[onUserUIEventReceived] principle scene:" + currentPrincipleScene +
                ", inside scene:" + currentInsideScene + ", canSwitchToNormalGalleryScene:" + shouldSwitchGalleryScene);

        // Captures the host's layout on the first event that has a known user; the later restore
        // depends on this capture.
        if (!hostLayoutInitialized) {
            initHostVideoLayout();
        }

        // The pair's first value always mirrors shouldSwitchGalleryScene. With the gallery
        // disallowed, only the immersive gallery scene and the drive scene keep their place, so
        // even the normal gallery is sent back to the main scene.
        if (!shouldSwitchGalleryScene) {
            boolean mightNeedRestoreHostVideoLayout = currentPrincipleScene == PrincipleScene.GalleryViewScene &&
                    currentInsideScene == GalleryInsideScene.ImmersiveScene;
            boolean isDriveScene = currentPrincipleScene == PrincipleScene.DriveScene;

            if (mightNeedRestoreHostVideoLayout || isDriveScene) {
                // We don't need to switch scene in this case.
                return new Pair<>(false, null);
            } else {
                // For other principle scene, we decide to switch to the Main scene.
                return new Pair<>(false, new SwitchPrincipleSceneIntent(
                        PrincipleScene.MainScene, SwitchPrincipleSceneReason.OnUserUIEventReceived));
            }
        } else {
            // It is allowed to show the Gallery scene now.
            ISwitchSceneIntent restoreIntent = null;
            // With no saved mode the intent stays null. Otherwise a single restore attempt is
            // made.
            if (hostLayoutInitialized && savedVideoLayoutMode != UNSET_LAYOUT_MODE) {
                restoreIntent = restoreHostVideoLayout(currentPrincipleScene, currentInsideScene);
            }
            return new Pair<>(true, restoreIntent);
        }
    }

    /**
     * @return the intent that restores the saved layout, or null when none is needed.
     */
    private ISwitchSceneIntent restoreHostVideoLayout(PrincipleScene principleScene, InsideScene insideScene) {
        // Returns null without clearing the saved mode when the user is missing or not host, or
        // when the status is null, so a later event can retry.
        Logger2.debug(CONF_STATUS_TAG, "[restoreHostVideoLayout]");
        CmmUser user = conferenceRepository.getCmmMyself();
        if (user == null || !user.isHost()) {
            return null;
        }
        IDefaultConfStatus conferenceStatus = conferenceRepository.getDefaultConfStatus();
        if (conferenceStatus == null) {
            return null;
        }
        ISwitchSceneIntent switchSceneIntent = null;
        // An intent is needed only when the current layout differs from the saved one. A saved 0
        // maps to the main scene, and a saved 1 maps to the normal gallery unless a share is
        // viewed in the main scene. Any other saved value yields null. For example, saved 1,
        // current 0 and main with SpeakerScene gives a composite gallery intent.
        if (conferenceStatus.getAttendeeVideoLayoutMode() != savedVideoLayoutMode) {
            boolean isSharing = isViewSharing(principleScene, insideScene);
            // Build the intent matching the saved layout mode
            if (savedVideoLayoutMode == 0) {
                switchSceneIntent = new SwitchPrincipleSceneIntent(PrincipleScene.MainScene, SwitchPrincipleSceneReason.OnUserUIEventReceived);
            } else if (savedVideoLayoutMode == 1 && !isSharing) {
                switchSceneIntent = new CompositeSceneIntent(PrincipleScene.GalleryViewScene, GalleryInsideScene.NormalScene, SwitchSceneReason.RestoreHostVideoLayout);
            }
        }
        // The saved mode is cleared whether or not an intent was built, so it is applied at most
        // once.
        savedVideoLayoutMode = UNSET_LAYOUT_MODE;
        return switchSceneIntent;
    }

    private void initHostVideoLayout() {
        // A null user leaves hostLayoutInitialized false, so the next event tries again. A
        // non-host user or a null status marks it initialized with nothing saved, so no restore
        // follows.
        Logger2.debug(CONF_STATUS_TAG, "[initHostVideoLayout]");
        CmmUser user = conferenceRepository.getCmmMyself();
        if (user == null) {
            return;
        }
        hostLayoutInitialized = true;
        if (!user.isHost()) {
            return;
        }
        IDefaultConfStatus conferenceStatus = conferenceRepository.getDefaultConfStatus();
        if (conferenceStatus == null) {
            return;
        }
        savedVideoLayoutMode = conferenceStatus.getAttendeeVideoLayoutMode();
    }

    private boolean isSpotlightScene(Pair<PrincipleScene, InsideScene> currentScene) {
        return currentScene.first == PrincipleScene.MainScene && currentScene.second == MainInsideScene.SpotlightScene;
    }

    public ISwitchSceneIntent recoverFromFailOver() {
        // If current drive mode is in effect, recover scene in drive scene.
        if (conferenceRepository.getDriveMode() == 1) {
            conferenceRepository.refreshSpeakerVideo();
            return new SwitchPrincipleSceneIntent(PrincipleScene.DriveScene, SwitchPrincipleSceneReason.RecoverByFailOver);
        }
        return null;
    }

    /**
     * Same test as isViewSharing without the logging: true only for the main scene showing the
     * share viewer or the immersive share.
     */
    private boolean isShareViewerOrImmersive(Pair<PrincipleScene, InsideScene> currentScene) {
        return currentScene.first == PrincipleScene.MainScene
                && (currentScene.second == MainInsideScene.ShareViewerScene
                || currentScene.second == MainInsideScene.ImmersiveShareScene);
    }

    private boolean isViewSharing(PrincipleScene principleScene, InsideScene insideScene) {
        boolean result = principleScene == PrincipleScene.MainScene
                && (insideScene == MainInsideScene.ShareViewerScene
                || insideScene == MainInsideScene.ImmersiveShareScene);
        Logger2.debug(CONF_STATUS_TAG, "[isViewSharing] result:" + result);
        return result;
    }

    /**
     * Each scene has its own rule. Sign language is blocked while a share session is active,
     * production studio while the session is locked, and share presenting while it is stopped.
     * Every other scene is never blocked.
     */
    private boolean isSwitchBlocked(Pair<PrincipleScene, InsideScene> currentScene) {
        if (currentScene.first == PrincipleScene.SignLanguageScene) {
            return conferenceRepository.isShareSessionActive();
        }
        if (currentScene.first == PrincipleScene.MainScene
                && currentScene.second == MainInsideScene.ProductionStudioScene) {
            return conferenceRepository.isShareSessionLocked();
        }
        if (currentScene.first == PrincipleScene.MainScene
                && currentScene.second == MainInsideScene.SharePresentScene) {
            return conferenceRepository.isShareSessionStopped();
        }
        return false;
    }
}
