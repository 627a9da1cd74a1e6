/*
 * Keeps the current meeting scene as one principle scene plus one inside-scene state per principle
 * scene (drive, main, sign language, gallery), along with a page-indicator state, all held in
 * LiveData. Every change enters through sendUiIntent, which routes each intent by type to a
 * handler. The handlers ask the injected use cases whether a scene may show, pick a "proper"
 * fallback when it may not, and write new state objects that carry a switch reason. Each
 * inside-scene or indicator write republishes the current (principle, inside) pair to the
 * notification use case, and a MediatorLiveData rebuilds the indicator when a scene changes. State
 * is written with setValue, so construction and intent handling must run on the main thread.
 */
package us.zoom.switchscene.viewmodel;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.switchscene.communicator.SceneCommunicator;
import us.zoom.switchscene.data.MainInsideSceneSwitchedReason;
import us.zoom.switchscene.data.PrincipleSceneSwitchedReason;
import us.zoom.switchscene.data.RefreshSceneReason;
import us.zoom.switchscene.data.RefreshViewPagerIndicatorReason;
import us.zoom.switchscene.data.SceneData;
import us.zoom.switchscene.data.SwitchGalleryInsideSceneReason;
import us.zoom.switchscene.data.SwitchMainInsideSceneReason;
import us.zoom.switchscene.data.SwitchPrincipleSceneReason;
import us.zoom.switchscene.external.BaseUiExternalSwitchSceneEventHandler;
import us.zoom.switchscene.notification.SceneSwitchedListener;
import us.zoom.switchscene.ui.data.DriveInsideScene;
import us.zoom.switchscene.ui.data.GalleryInsideScene;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.MainInsideSceneUiStatusChangedReason;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.data.SignLanguageInsideScene;
import us.zoom.switchscene.ui.intent.CompositeSceneIntent;
import us.zoom.switchscene.ui.intent.GalleryInsideSceneSwitchedIntent;
import us.zoom.switchscene.ui.intent.ISwitchSceneIntent;
import us.zoom.switchscene.ui.intent.MainInsideSceneLeavedIntent;
import us.zoom.switchscene.ui.intent.MainInsideSceneSwitchedIntent;
import us.zoom.switchscene.ui.intent.MeetingEventIntent;
import us.zoom.switchscene.ui.intent.PrincipleSceneSwitchedIntent;
import us.zoom.switchscene.ui.intent.RefreshSceneIntent;
import us.zoom.switchscene.ui.intent.RefreshViewPagerIndicatorIntent;
import us.zoom.switchscene.ui.intent.ShareExtraStateIntent;
import us.zoom.switchscene.ui.intent.SignLanguageInsideSceneSwitchedIntent;
import us.zoom.switchscene.ui.intent.SwitchGalleryInsideSceneIntent;
import us.zoom.switchscene.ui.intent.SwitchMainInsideSceneIntent;
import us.zoom.switchscene.ui.intent.SwitchPrincipleSceneIntent;
import us.zoom.switchscene.ui.intent.ViewPagerIndicatorChangedIntent;
import us.zoom.switchscene.ui.state.DriveInsideSceneState;
import us.zoom.switchscene.ui.state.GalleryInsideSceneState;
import us.zoom.switchscene.ui.state.InsideSceneState;
import us.zoom.switchscene.ui.state.MainInsideSceneState;
import us.zoom.switchscene.ui.state.PrincipleSceneState;
import us.zoom.switchscene.ui.state.SelectedIndexListState;
import us.zoom.switchscene.ui.state.SignLanguageInsideSceneState;
import us.zoom.switchscene.usecase.ConfStatusInfoUseCase;
import us.zoom.switchscene.usecase.ExternalUiEventUseCase;
import us.zoom.switchscene.usecase.ViewPagerIndicatorInfoUseCase;
import us.zoom.switchscene.usecase.ViewPagerScrollUseCase;
import us.zoom.switchscene.usecase.sceneinfo.GalleryInsideSceneInfoUseCase;
import us.zoom.switchscene.usecase.sceneinfo.MainInsideSceneInfoUseCase;
import us.zoom.switchscene.usecase.sceneinfo.PrincipleSceneInfoUseCase;
import us.zoom.switchscene.usecase.sceneinfo.SignLanguageInfoUseCase;
import us.zoom.switchscene.usecase.sceneinfo.provider.InstanceType;
import us.zoom.switchscene.usecase.switching.SwitchMainInsideSceneUseCase;
import us.zoom.switchscene.usecase.switching.SwitchPrincipleSceneUseCase;
import us.zoom.switchscene.usecase.switching.SwitchSceneNotificationUseCase;

/**
 * The injected use cases make every availability check and every choice of a "proper" scene. This
 * class decides the order of steps, the fallbacks, and which LiveData to write.
 */
public class SwitchSceneViewModel extends ViewModel {
    private static final String TAG = "SwitchSceneViewModel";
    /**
     * This is the source of truth for the principle scene. getCurrentPrincipleScene and
     * shouldIgnorePrincipleSwitched read it directly rather than through principleSceneLive, so a
     * read right after setValue sees the new state even when nothing observes the wrapper.
     */
    @NonNull
    private final MutableLiveData<PrincipleSceneState> principleSceneData = new MutableLiveData<>();
    /**
     * In the code shown, only initScenes writes this field, setting it to DefaultScene.
     * getInsideSceneFor reads it while DriveScene is the principle scene.
     */
    @NonNull
    private final MutableLiveData<DriveInsideSceneState> driveSceneData = new MutableLiveData<>();
    /**
     * Written by setMainInsideScene from many paths, such as switches, recoveries and refreshes.
     * refreshImmersiveScene and updateSwitchedSceneIfNecessary read it back through
     * mainInsideSceneLive.
     */
    @NonNull
    private final MutableLiveData<MainInsideSceneState> mainInsideSceneData = new MutableLiveData<>();
    /**
     * Only initScenes writes this field, setting it to DefaultScene. Sign-language changes are
     * checked at the principle level instead.
     */
    @NonNull
    private final MutableLiveData<SignLanguageInsideSceneState> signLanguageSceneData = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<GalleryInsideSceneState> gallerySceneData = new MutableLiveData<>();
    /**
     * Merges the principle wrapper and the four inside-scene wrappers into one indicator state.
     * Source callbacks run only while the mediator has an active observer, which is why
     * setViewPagerIndicatorState and refreshViewPagerIndicator also write it directly.
     */
    @NonNull
    private final MediatorLiveData<SelectedIndexListState> viewPagerIndicatorData = new MediatorLiveData<>();

    /**
     * The constructor wraps these in distinctUntilChanged, so UI observers are called only when a
     * new state is not equals() to the last one. An equal write still updates the backing field
     * and still republishes the pair.
     */
    public final LiveData<PrincipleSceneState> principleSceneLive;
    public final LiveData<DriveInsideSceneState> driveSceneLive;
    public final LiveData<MainInsideSceneState> mainInsideSceneLive;
    public final LiveData<SignLanguageInsideSceneState> signLanguageSceneLive;
    public final LiveData<GalleryInsideSceneState> gallerySceneLive;
    public final LiveData<SelectedIndexListState> viewPagerIndicatorLive;


    /**
     * Several fields are named differently from their types. sceneInfoUseCase holds the
     * sign-language use case, shareFocusUseCase the external UI event use case, sceneIntentUseCase
     * the conference status use case, and galleryModeUseCase the view-pager scroll use case.
     */
    private final PrincipleSceneInfoUseCase principleSceneUseCase;
    private final MainInsideSceneInfoUseCase mainInsideSceneUseCase;
    private final SignLanguageInfoUseCase sceneInfoUseCase;
    private final GalleryInsideSceneInfoUseCase gallerySceneUseCase;
    private final SwitchPrincipleSceneUseCase principleSwitchingUseCase;
    private final SwitchMainInsideSceneUseCase mainInsideSwitchingUseCase;
    private final ViewPagerIndicatorInfoUseCase viewPagerIndicatorUseCase;
    private final SwitchSceneNotificationUseCase sceneStateUseCase;
    private final ExternalUiEventUseCase shareFocusUseCase;
    private final ConfStatusInfoUseCase sceneIntentUseCase;
    private final ViewPagerScrollUseCase galleryModeUseCase;
    /**
     * Both are set through setters and may stay null. onCleared calls onCleared on each only when
     * it is non-null, then drops the reference.
     */
    private BaseUiExternalSwitchSceneEventHandler externalListener;
    private SceneCommunicator sceneCommunicator;

    /**
     * The six wrappers are built first because initScenes registers them as mediator sources.
     * Every use case is stored before initScenes because it queries them. Since initScenes calls
     * setValue, the view model has to be constructed on the main thread.
     */
    public SwitchSceneViewModel(@NonNull PrincipleSceneInfoUseCase sceneInfoUseCase,
                                @NonNull MainInsideSceneInfoUseCase mainInsideSceneUseCase,
                                @NonNull SignLanguageInfoUseCase signLanguageInfoUseCase,
                                @NonNull GalleryInsideSceneInfoUseCase gallerySceneUseCase,
                                @NonNull SwitchPrincipleSceneUseCase switchPrincipleSceneUseCase,
                                @NonNull SwitchMainInsideSceneUseCase switchMainInsideSceneUseCase,
                                @NonNull ViewPagerIndicatorInfoUseCase viewPagerIndicatorInfoUseCase,
                                @NonNull SwitchSceneNotificationUseCase switchSceneNotificationUseCase,
                                @NonNull ExternalUiEventUseCase externalUiEventUseCase,
                                @NonNull ConfStatusInfoUseCase confStatusInfoUseCase,
                                @NonNull ViewPagerScrollUseCase viewPagerScrollUseCase
    ) {
        this.principleSceneLive = Transformations.distinctUntilChanged(principleSceneData);
        this.driveSceneLive = Transformations.distinctUntilChanged(driveSceneData);
        this.mainInsideSceneLive = Transformations.distinctUntilChanged(mainInsideSceneData);
        this.signLanguageSceneLive = Transformations.distinctUntilChanged(signLanguageSceneData);
        this.gallerySceneLive = Transformations.distinctUntilChanged(gallerySceneData);
        this.viewPagerIndicatorLive = Transformations.distinctUntilChanged(viewPagerIndicatorData);
        this.principleSceneUseCase = sceneInfoUseCase;
        this.mainInsideSceneUseCase = mainInsideSceneUseCase;
        this.sceneInfoUseCase = signLanguageInfoUseCase;
        this.gallerySceneUseCase = gallerySceneUseCase;
        this.principleSwitchingUseCase = switchPrincipleSceneUseCase;
        this.mainInsideSwitchingUseCase = switchMainInsideSceneUseCase;
        this.viewPagerIndicatorUseCase = viewPagerIndicatorInfoUseCase;
        this.sceneStateUseCase = switchSceneNotificationUseCase;
        this.shareFocusUseCase = externalUiEventUseCase;
        this.sceneIntentUseCase = confStatusInfoUseCase;
        this.galleryModeUseCase = viewPagerScrollUseCase;
        initScenes();
    }

    /**
     * The principle state is applied first. Until the inside state of the chosen principle scene
     * exists, every publishCurrentScene call finds no complete pair and does nothing. For example,
     * with MainScene as the default, setDriveScene publishes nothing and setMainInsideScene
     * publishes the first pair. With GalleryViewScene, applyPrincipleSceneState already fills the
     * gallery state, and setGalleryScene later rewrites it with the proper gallery scene.
     */
    private void initScenes() {
        // Passes true for the flag that other callers fill from isCurrentShownSceneValid.
        PrincipleScene defaultPrincipleScene = principleSceneUseCase.getProperPrincipleScene(true);
        applyPrincipleSceneState(new PrincipleSceneState(defaultPrincipleScene));
        setDriveScene(new DriveInsideSceneState(DriveInsideScene.DefaultScene));
        setMainInsideScene(new MainInsideSceneState(mainInsideSceneUseCase.getProperMainInsideScene()));
        setSignLanguageScene(new SignLanguageInsideSceneState(SignLanguageInsideScene.DefaultScene));
        setGalleryScene(new GalleryInsideSceneState(gallerySceneUseCase.getProperGalleryInsideScene()));

        // Rebuilds the indicator from the principle scene carried by the emitted state rather than
        // from the field.
        viewPagerIndicatorData.addSource(principleSceneLive, new Observer<PrincipleSceneState>() {
            @Override
            public void onChanged(PrincipleSceneState insideSceneState) {
                setViewPagerIndicatorState(getViewPagerIndicatorStateByScene(insideSceneState.scene));
            }
        });
        // Each inside-scene source first passes the new inside scene to the principle use case's
        // description update, then rebuilds the indicator from the current principle scene. An
        // unchanged indicator is rewritten with an equal value, which viewPagerIndicatorLive
        // filters out.
        viewPagerIndicatorData.addSource(driveSceneLive, new Observer<DriveInsideSceneState>() {
            @Override
            public void onChanged(DriveInsideSceneState insideSceneState) {
                principleSceneUseCase.updatePrincipleSceneDescription(insideSceneState.scene);
                setViewPagerIndicatorState(getProperViewPagerIndicatorState());
            }
        });

        viewPagerIndicatorData.addSource(mainInsideSceneLive, new Observer<MainInsideSceneState>() {
            @Override
            public void onChanged(MainInsideSceneState insideSceneState) {
                principleSceneUseCase.updatePrincipleSceneDescription(insideSceneState.scene);
                setViewPagerIndicatorState(getProperViewPagerIndicatorState());
            }
        });
        viewPagerIndicatorData.addSource(signLanguageSceneLive, new Observer<SignLanguageInsideSceneState>() {
            @Override
            public void onChanged(SignLanguageInsideSceneState insideSceneState) {
                principleSceneUseCase.updatePrincipleSceneDescription(insideSceneState.scene);
                setViewPagerIndicatorState(getProperViewPagerIndicatorState());
            }
        });
        viewPagerIndicatorData.addSource(gallerySceneLive, new Observer<GalleryInsideSceneState>() {
            @Override
            public void onChanged(GalleryInsideSceneState insideSceneState) {
                principleSceneUseCase.updatePrincipleSceneDescription(insideSceneState.scene);
                setViewPagerIndicatorState(getProperViewPagerIndicatorState());
            }
        });
        // Sets the initial indicator explicitly, because the source callbacks above fire only once
        // the mediator becomes active.
        setViewPagerIndicatorState(getViewPagerIndicatorStateByScene(defaultPrincipleScene));

    }

    /**
     * publishCurrentScene reports the current pair no matter which field changed. For example,
     * writing drive state while MainScene is current re-sends the unchanged main pair.
     */
    private void setDriveScene(@NonNull DriveInsideSceneState insideSceneState) {
        driveSceneData.setValue(insideSceneState);
        publishCurrentScene();
    }

    private void setMainInsideScene(@NonNull MainInsideSceneState insideSceneState) {
        mainInsideSceneData.setValue(insideSceneState);
        publishCurrentScene();
    }

    private void setSignLanguageScene(@NonNull SignLanguageInsideSceneState insideSceneState) {
        signLanguageSceneData.setValue(insideSceneState);
        publishCurrentScene();
    }

    private void setGalleryScene(@NonNull GalleryInsideSceneState insideSceneState) {
        gallerySceneData.setValue(insideSceneState);
        publishCurrentScene();
    }

    /**
     * Accepts null. Because it republishes, every mediator callback republishes the current pair
     * as well.
     */
    private void setViewPagerIndicatorState(@Nullable SelectedIndexListState uiState) {
        viewPagerIndicatorData.setValue(uiState);
        publishCurrentScene();
    }

    /**
     * Returns a new Pair each call, or null while either the principle state or that principle
     * scene's inside state is missing.
     */
    @Nullable
    public Pair<PrincipleScene, InsideScene> getCurrentSceneSnapshot() {
        return getCurrentScenePair();
    }

    /**
     * Handlers are tried in a fixed order, and the first that returns true ends dispatch. An
     * intent of a type no handler matches is only logged. Several handlers call sendUiIntent
     * again, so one intent can set off nested dispatches that all finish before this call returns.
     */
    public void sendUiIntent(@NonNull ISwitchSceneIntent uiIntent) {
        Logger2.debug(TAG, "[sendUiIntent] intent:" + uiIntent);
        if (dispatchPrincipleIntent(uiIntent)) {
            return;
        }
        if (dispatchSceneSwitchedIntent(uiIntent)) {
            return;
        }
        if (handleRefreshSceneIntent(uiIntent)) {
            return;
        }
        if (tryHandleViewPagerIndicatorChanged(uiIntent)) {
            return;
        }
        if (handleRefreshViewPagerIndicatorIntent(uiIntent)) {
            return;
        }
        if (handleMeetingEventIntent(uiIntent)) {
            return;
        }
        if (dispatchMainInsideLeavedIntent(uiIntent)) {
            return;
        }
        handleShareExtraStateIntent(uiIntent);
    }

    /**
     * Claims only RefreshSceneIntent; any other type returns false so sendUiIntent tries the next
     * handler.
     */
    private boolean handleRefreshSceneIntent(@NonNull ISwitchSceneIntent uiIntent) {
        if (uiIntent instanceof RefreshSceneIntent) {
            handleRefreshScene((RefreshSceneIntent) uiIntent);
            return true;
        }
        return false;
    }

    /**
     * Claims only RefreshViewPagerIndicatorIntent, whose reason is used only for logging.
     */
    private boolean handleRefreshViewPagerIndicatorIntent(@NonNull ISwitchSceneIntent uiIntent) {
        if (uiIntent instanceof RefreshViewPagerIndicatorIntent) {
            handleRefreshViewPagerIndicator((RefreshViewPagerIndicatorIntent) uiIntent);
            return true;
        }
        return false;
    }

    /**
     * For a composite intent, handleCompositeIntent runs first, while the principle scene from
     * before either nested intent is still current. The principle part then runs before the inside
     * part, and either part is skipped when null. Nested parts go back into this method rather
     * than sendUiIntent, so they take effect only if they are composite, principle-switch,
     * main-inside-switch or gallery-switch intents.
     */
    private boolean dispatchPrincipleIntent(@NonNull ISwitchSceneIntent uiIntent) {
        if (uiIntent instanceof CompositeSceneIntent) {
            CompositeSceneIntent compositeSceneIntent = (CompositeSceneIntent) uiIntent;
            handleCompositeIntent(compositeSceneIntent);
            SwitchPrincipleSceneIntent principleSceneIntent = compositeSceneIntent.getPrincipleIntent();
            ISwitchSceneIntent sceneIntent = compositeSceneIntent.getInsideSceneIntent();
            if (principleSceneIntent != null) {
                dispatchPrincipleIntent(principleSceneIntent);
            }
            if (sceneIntent != null) {
                dispatchPrincipleIntent(sceneIntent);
            }
            return true;
        } else if (uiIntent instanceof SwitchPrincipleSceneIntent) {
            handlePrincipleSceneIntent((SwitchPrincipleSceneIntent) uiIntent);
            return true;
        } else if (uiIntent instanceof SwitchMainInsideSceneIntent) {
            handleMainInsideSceneIntent((SwitchMainInsideSceneIntent) uiIntent);
            return true;
        } else if (uiIntent instanceof SwitchGalleryInsideSceneIntent) {
            handleSwitchGalleryIntent(((SwitchGalleryInsideSceneIntent) uiIntent));
        }
        return false;
    }

    /**
     * Tried last in sendUiIntent; its boolean result is not used there.
     */
    private boolean handleShareExtraStateIntent(@NonNull ISwitchSceneIntent uiIntent) {
        if (uiIntent instanceof ShareExtraStateIntent) {
            handleShareExtraState((ShareExtraStateIntent) uiIntent);
            return true;
        }
        return false;
    }

    /**
     * Only main and gallery get their inside scene recomputed with reason Refresh. Drive and
     * sign-language inside states are left as they are.
     */
    private void refreshSceneByPrinciple(@NonNull PrincipleScene scene) {
        switch (scene) {
            case MainScene:
                showProperMainInsideScene(SwitchMainInsideSceneReason.Refresh);
                break;
            case GalleryViewScene:
                showProperGalleryInsideScene(SwitchGalleryInsideSceneReason.Refresh);
                break;
            default:
                break;
        }
    }

    /**
     * The notification use case is told the new principle scene before the LiveData changes.
     * Entering GalleryViewScene recomputes the gallery inside scene, which already publishes once.
     * The final publish then reports the new pair, so a gallery switch publishes twice.
     */
    private void applyPrincipleSceneState(@NonNull PrincipleSceneState principleSceneState) {
        onPrincipleSceneStateChanged(principleSceneState);
        //update current principle scene;
        principleSceneData.setValue(principleSceneState);
        PrincipleScene principleScene = principleSceneState.scene;
        if (principleScene == PrincipleScene.GalleryViewScene) {
            showProperGalleryInsideScene(SwitchGalleryInsideSceneReason.PrincipleSceneSwitchingToGalleryScene);
        }
        //publish new principle scene and inside scene
        publishCurrentScene();
    }

    /**
     * If gallery is showing but no longer allowed, falls back to the proper principle scene.
     * Otherwise only the indicator is refreshed, through a nested intent. Does nothing while the
     * pair is incomplete.
     */
    private void checkGallerySceneValidation() {
        Pair<PrincipleScene, InsideScene> stateSnapshot = getCurrentScenePair();
        if (stateSnapshot == null) {
            return;
        }
        Logger2.verbose(TAG, "[checkGallerySceneValidation] current scene:" + stateSnapshot);
        if (stateSnapshot.first == PrincipleScene.GalleryViewScene && !principleSceneUseCase.canSwitchToPrincipleScene(PrincipleScene.GalleryViewScene)) {
            //gallery scene is shown but no longer available, switch to the proper principle scene.
            showProperPrincipleScene(SwitchPrincipleSceneReason.GallerySceneStateChanged);
        } else {
            sendUiIntent(new RefreshViewPagerIndicatorIntent(RefreshViewPagerIndicatorReason.CheckGallerySceneState));
        }
    }

    /**
     * Passes whether DriveScene is the current principle scene. Nothing is checked before any
     * principle state exists.
     */
    private void checkAttendeesWaitingTip() {
        Logger2.verbose(TAG, "[checkToShowAttendeesWaitingTip]");
        PrincipleScene principleScene = getCurrentPrincipleScene();
        if (principleScene == null) {
            return;
        }
        shareFocusUseCase.checkToShowAttendeesWaitingTip(principleScene == PrincipleScene.DriveScene ? true : false);
    }

    /**
     * switchMainInsideScene writes either the tip scene or, when the tip cannot show, the proper
     * main inside scene, so this step always rewrites the main inside state. The sign-language use
     * case is told only while SignLanguageScene is current.
     */
    private void onUserListOrRoleChanged() {
        Logger2.verbose(TAG, "[OnUserListOrRoleChanged]");
        checkAttendeesWaitingTip();
        switchMainInsideScene(MainInsideScene.HostWillBeBackTipScene, SwitchMainInsideSceneReason.OnUserListOrRoleChanged);
        PrincipleScene principleScene = getCurrentPrincipleScene();
        if (principleScene == null) {
            return;
        }
        if (principleScene == PrincipleScene.SignLanguageScene) {
            sceneInfoUseCase.onUserListOrRoleChanged();
        }
    }

    /**
     * Returns false when the pair is incomplete or the principle scene is not allowed. Main and
     * gallery also need an inside scene of their own type that its use case still allows. Drive
     * and sign language pass on the principle check alone. For example, (GalleryViewScene,
     * ImmersiveScene) is valid only if gallery is allowed and
     * canShowGalleryInsideScene(ImmersiveScene) is true.
     */
    private boolean isCurrentShownSceneValid() {
        Pair<PrincipleScene, InsideScene> currentScene = getCurrentScenePair();
        if (currentScene == null) {
            Logger2.verbose(TAG, "[isCurrentShownSceneValid] currentScene is null");
            return false;
        }
        boolean isValid = true;
        PrincipleScene principleScene = currentScene.first;
        if (!principleSceneUseCase.canSwitchToPrincipleScene(principleScene)) {
            Logger2.verbose(TAG, "[isCurrentShownSceneValid] invalid principle scene:" + principleScene);
            //principle scene check not pass
            return false;
        }
        InsideScene insideScene = currentScene.second;
        switch (currentScene.first) {
            case MainScene:
                isValid = insideScene instanceof MainInsideScene && mainInsideSceneUseCase.canMainInsideSceneShowWithPriority((MainInsideScene) insideScene);
                break;
            case GalleryViewScene:
                isValid = insideScene instanceof GalleryInsideScene && gallerySceneUseCase.canShowGalleryInsideScene((GalleryInsideScene) insideScene);
                break;
            case DriveScene:
            case SignLanguageScene:
                isValid = true;
                break;
            default:
                isValid = false;
        }
        Logger2.verbose(TAG, "[isCurrentShownSceneValid] current shown scene:" + currentScene + ", is valid:" + isValid);
        return isValid;
    }

    /**
     * Forwards the current principle and inside scenes to the conference status use case. Does
     * nothing while the pair is incomplete.
     */
    private void onHostChangedIntent() {
        Logger2.debug(TAG, "[handleHostChanged]");
        Pair<PrincipleScene, InsideScene> currentScenePair = getCurrentScenePair();
        if (currentScenePair == null) {
            return;
        }
        sceneIntentUseCase.onHostChanged(currentScenePair.first, currentScenePair.second);
    }

    /**
     * Like handleReceiveVideoPrivilegeChanged, forwards the whole current pair and returns early
     * when it is incomplete.
     */
    private void handleAudioSourceChanged() {
        Logger2.debug(TAG, "[handleReceiveVideoPrivilegeChanged]");
        Pair<PrincipleScene, InsideScene> currentScenePair = getCurrentScenePair();
        if (currentScenePair == null) {
            return;
        }
        sceneIntentUseCase.onMyAudioSourceTypeChanged(currentScenePair);
    }

    private void handleReceiveVideoPrivilegeChanged() {
        Logger2.debug(TAG, "[handleReceiveVideoPrivilegeChanged]");
        Pair<PrincipleScene, InsideScene> currentScenePair = getCurrentScenePair();
        if (currentScenePair == null) {
            return;
        }
        sceneIntentUseCase.onReceiveVideoPrivilegeChanged(currentScenePair);
    }

    /**
     * The host-will-be-back tip has priority whenever it may show. Otherwise, the current
     * principle scene is compared with the proper one for the current validity. For example, if
     * gallery is current and the proper scene is MainScene, the principle scene switches. If they
     * match, the main inside scene is reset to the proper one with reason Recover.
     */
    private void refreshPresentingAndWatchWebinar() {
        Logger2.debug(TAG, "[handleRefreshPresentingAndWatchWebinar]");
        if (mainInsideSceneUseCase.canMainInsideSceneShowWithPriority(MainInsideScene.HostWillBeBackTipScene)) {
            switchMainInsideScene(MainInsideScene.HostWillBeBackTipScene, SwitchMainInsideSceneReason.RefreshPresentingAndWatchWebinar);
        } else {
            PrincipleScene currentScene = getCurrentPrincipleScene();
            boolean isCurrentShownSceneValid = isCurrentShownSceneValid();
            if (currentScene != principleSceneUseCase.getProperPrincipleScene(isCurrentShownSceneValid)) {
                showProperPrincipleScene(SwitchPrincipleSceneReason.RefreshPresentingAndWatchWebinar);
            } else {
                recoverMainInsideScene();
            }
        }
    }

    /**
     * Compares with equals, and a null old value counts as changed. Unlike
     * setViewPagerIndicatorState, it writes without republishing the scene pair.
     */
    private void refreshViewPagerIndicator() {
        Logger2.verbose(TAG, "[refreshViewPagerIndicatorUiState]");
        SelectedIndexListState oldIndicatorState = viewPagerIndicatorData.getValue();
        SelectedIndexListState newIndicatorState = getProperViewPagerIndicatorState();
        if (!newIndicatorState.equals(oldIndicatorState)) {
            Logger2.debug(TAG, "[refreshViewPagerIndicatorUiState] indicator changed, new:" + newIndicatorState);
            viewPagerIndicatorData.setValue(newIndicatorState);
        }
    }

    /**
     * Only delegates to the external UI event use case; no scene state changes here.
     */
    private void handleShareFocusWhitelistChanged() {
        Logger2.debug(TAG, "[handleShareFocusWhitelistChanged]");
        shareFocusUseCase.handleShareFocusWhitelistChanged();
    }

    /**
     * canShowCurrentMyself comes from whether the normal gallery inside scene may show. A true
     * first value refreshes attendee control without recovery. A returned intent is dispatched and
     * then followed by a refresh intent, so the resulting scene is revalidated.
     */
    private void handleUserUiEvent() {
        Logger2.debug(TAG, "[handleUserUIEventReceived]");
        Pair<PrincipleScene, InsideScene> currentSnapshot = getCurrentScenePair();
        if (currentSnapshot == null) {
            return;
        }
        boolean canShowCurrentMyself = gallerySceneUseCase.canShowGalleryInsideScene(GalleryInsideScene.NormalScene);
        Pair<Boolean, ISwitchSceneIntent> result = sceneIntentUseCase.onUserUIEventReceived(
                currentSnapshot.first, currentSnapshot.second, canShowCurrentMyself);
        if (result.first) {
            Logger2.debug(TAG, "[handleUserUIEventReceived] need check attendee control");
            refreshAttendeeControl(false);
        }
        if (result.second != null) {
            sendUiIntent(result.second);
            sendUiIntent(new RefreshSceneIntent(RefreshSceneReason.OnUserUIEventReceived));
        }
    }

    /**
     * Does nothing before any principle state exists.
     */
    private void handleRefreshScene(@NonNull RefreshSceneIntent intent) {
        PrincipleScene currentPrincipleScene = getCurrentPrincipleScene();
        if (currentPrincipleScene == null) {
            return;
        }
        boolean isCurrentShownSceneValid;
        // An immersive mode change is handled entirely by refreshImmersiveScene.
        if (intent.reason == RefreshSceneReason.ImmersiveModeChanged) {
            refreshImmersiveScene();
            return;
        } else if (intent.reason == RefreshSceneReason.OnShareViewClosed) {
            isCurrentShownSceneValid = isCurrentShownSceneValid();
            if (currentPrincipleScene != principleSceneUseCase.getProperPrincipleScene(isCurrentShownSceneValid)) {
                showProperPrincipleScene(SwitchPrincipleSceneReason.RecoverWhenCloseShareView);
                return;
            }
        }

        // Only the principle scene is checked here, not the inside scene. OnViewPagerShowContent
        // re-applies the same principle with reason ForceRefresh, and other reasons recompute the
        // main or gallery inside scene.
        isCurrentShownSceneValid = principleSceneUseCase.canSwitchToPrincipleScene(currentPrincipleScene);
        if (isCurrentShownSceneValid) {
            switch (intent.reason) {
                case OnViewPagerShowContent:
                    forceRefreshPrincipleScene(currentPrincipleScene);
                    break;
                default:
                    refreshSceneByPrinciple(currentPrincipleScene);
                    break;
            }

        } else {
            showProperPrincipleScene(SwitchPrincipleSceneReason.Refresh);
        }
    }

    /**
     * Claims only MeetingEventIntent and hands its event to handleMeetingEvent.
     */
    private boolean handleMeetingEventIntent(@NonNull ISwitchSceneIntent uiIntent) {
        if (uiIntent instanceof MeetingEventIntent) {
            handleMeetingEvent((MeetingEventIntent) uiIntent);
            return true;
        }
        return false;
    }

    /**
     * Join, leave, host and group status events update tips and the main inside scene and then
     * recheck gallery. Visibility and immersive events only recheck gallery. Events not listed are
     * ignored.
     */
    private void handleMeetingEvent(@NonNull MeetingEventIntent intent) {
        switch (intent.event) {
            case AttendeeUserListChanged:
                checkAttendeesWaitingTip();
                break;
            case RefreshPresentingAndWatchWebinar:
                refreshPresentingAndWatchWebinar();
                break;
            case ParcticeSessionStatusChanged:
                switchMainInsideScene(MainInsideScene.OffAirScene, SwitchMainInsideSceneReason.ParcticeSessionStatusChanged);
                break;
            case ConfParcticeSessionChangedForAttendee:
                switchMainInsideScene(MainInsideScene.OffAirScene, SwitchMainInsideSceneReason.ConfParcticeSessionChangedForAttendee);
                break;
            case OnUserUIEventReceived:
                handleUserUiEvent();
                break;
            case OnHostChanged:
                onHostChangedIntent();
                break;
            case OnUserVideoOrderChanged:
                onUserVideoOrderChanged();
                break;
            case UserJoin:
            case UserLeft:
            case HostChanged:
            case UserGrStatusChanged:
                onUserListOrRoleChanged();
                checkGallerySceneValidation();
                break;
            case ShowOrHideMyself:
            case ShowOrHideParticipantVideo:
            case UpdateImmesiveMode:
            case ReloadImmersiveMode:
                checkGallerySceneValidation();
                break;
            case OnReceiveVideoPrivilegeChanged:
                handleReceiveVideoPrivilegeChanged();
                break;
            case OnMyAudioSourceTypeChanged:
                handleAudioSourceChanged();
                break;
            case OnVideoStatusChanged:
                onVideoStatusChanged();
                break;
            case OnShareFocusWhitelistChanged:
                handleShareFocusWhitelistChanged();
                break;
            case RefreshAttendeeControl:
                refreshAttendeeControl(false);
                break;
            default:
                break;
        }
    }
    /**
     * Outside gallery, only the indicator is refreshed. In gallery, the principle scene falls back
     * when gallery can no longer be entered. Attendee control is refreshed without recovery in
     * every case, even with no complete pair.
     */
    private void onVideoStatusChanged() {
        Pair<PrincipleScene, InsideScene> currentSnapshot = getCurrentScenePair();
        if (currentSnapshot != null) {
            if (currentSnapshot.first == PrincipleScene.GalleryViewScene) {
                if (!principleSceneUseCase.canSwitchToGalleryViewScene()) {
                    showProperPrincipleScene(SwitchPrincipleSceneReason.CanNotStayInGalleryScene);
                }
            } else {
                sendUiIntent(new RefreshViewPagerIndicatorIntent(RefreshViewPagerIndicatorReason.OnVideoStatusChanged));
            }
        }
        refreshAttendeeControl(false);
    }

    /**
     * Recomputes the main inside scene from the main inside use case with reason
     * OnUserVideoOrderChanged.
     */
    private void onUserVideoOrderChanged() {
        Logger2.debug(TAG, "[handleHostChanged]");
        showProperMainInsideScene(SwitchMainInsideSceneReason.OnUserVideoOrderChanged);
    }

    /**
     * Releases the notification use case first, then the listener and communicator. Those two are
     * null-checked because their setters may never have been called.
     */
    @Override
    protected void onCleared() {
        sceneStateUseCase.onCleared();
        if (externalListener != null) {
            externalListener.onCleared();
        }
        externalListener = null;
        if (sceneCommunicator != null) {
            sceneCommunicator.onCleared();
        }
        sceneCommunicator = null;
        super.onCleared();
    }

    /**
     * Passes the activity to the principle info, notification, external UI event, conference
     * status and view-pager scroll use cases. The other use cases get none here.
     */
    public void bindActivity(FragmentActivity activity) {
        principleSceneUseCase.bindActivity(activity);
        sceneStateUseCase.attachActivity(activity);
        shareFocusUseCase.bindActivity(activity);
        sceneIntentUseCase.bindActivity(activity);
        galleryModeUseCase.bindActivity(activity);
    }

    /**
     * Returns true when there is no complete pair; otherwise returns the scroll use case's
     * shouldInterceptViewPagerScroll result for that position.
     */
    public boolean canShowGalleryModeAt(int position) {
        Pair<PrincipleScene, InsideScene> currentSnapshot = getCurrentScenePair();
        if (currentSnapshot == null) {
            return true;
        }
        return galleryModeUseCase.shouldInterceptViewPagerScroll(currentSnapshot, position);
    }

    /**
     * Returns 0 only when the pair is incomplete. (MainScene, SpotlightScene) gives 3,
     * (GalleryViewScene, ImmersiveScene) gives 2, and ProctoringModeViewerScene or the normal
     * gallery scene gives 1. Any other pair, such as (DriveScene, DefaultScene), logs a warning
     * and also returns 1.
     */
    private int getCurrentGalleryModeImpl() {
        Pair<PrincipleScene, InsideScene> currentSceneState = getCurrentScenePair();
        if (currentSceneState == null) {
            return 0;
        }

        if (currentSceneState.first == PrincipleScene.MainScene) {
            if (currentSceneState.second == MainInsideScene.SpotlightScene) {
                return 3;
            } else if (currentSceneState.second == MainInsideScene.ProctoringModeViewerScene) {
                return 1;
            }
        } else if (currentSceneState.first == PrincipleScene.GalleryViewScene) {
            if (currentSceneState.second == GalleryInsideScene.NormalScene) {
                return 1;
            } else if (currentSceneState.second == GalleryInsideScene.ImmersiveScene) {
                return 2;
            }
        }
        Logger2.warn(TAG, "[getCurrentGalleryModeImpl] Incorrect state! Use default mode: NORMAL_GALLERY_VIEW.");
        return 1;
    }

    /**
     * First corrects the main inside scene if it is outdated, then leaves gallery for MainScene.
     * If no main inside state exists, it returns before the gallery step. switchPrincipleScene can
     * still fall back when MainScene is not allowed.
     */
    private void refreshImmersiveScene() {
        MainInsideSceneState mainInsideSceneState = mainInsideSceneLive.getValue();
        if (mainInsideSceneState == null) {
            return;
        }
        MainInsideScene currentInsideScene = (MainInsideScene) mainInsideSceneState.scene;
        MainInsideScene properInsideScene = mainInsideSceneUseCase.getProperMainInsideScene();
        Logger2.verbose(TAG, "[refreshImmersiveSceneWhenModeChanged] currentInsideScene:" + currentInsideScene + ", properInsideScene:" + properInsideScene);
        if (currentInsideScene != properInsideScene) {
            Logger2.warn(TAG, "[refreshImmersiveSceneWhenModeChanged] switch to proper scene.");
            MainInsideSceneState newState = new MainInsideSceneState(properInsideScene);
            newState.switchReason = SwitchMainInsideSceneReason.CurrentSceneIsOutdate;
            setMainInsideScene(newState);
        }
        Pair<PrincipleScene, InsideScene> currentSnapshot = getCurrentScenePair();
        if (currentSnapshot == null) {
            return;
        }
        if (currentSnapshot.first == PrincipleScene.GalleryViewScene) {
            switchPrincipleScene(PrincipleScene.MainScene, SwitchPrincipleSceneReason.ImmsieveTemplateReloadWhileStayInGalleryScene);
        }
    }

    /**
     * Delegates to canSwitchSignLanguageSceneImpl after a verbose log.
     */
    public boolean canSwitchSignLanguageScene() {
        Logger2.verbose(TAG, "[canSwitchSignLanguageScene]");
        return canSwitchSignLanguageSceneImpl();
    }

    /**
     * Compares both scenes by identity against the current pair. The result is false while the
     * pair is incomplete.
     */
    public boolean isSceneShowing(@NonNull PrincipleScene scene, @NonNull InsideScene insideScene) {
        Logger2.verbose(TAG, "[isSceneShowing] request principle scene:" + scene + ", insideScene:" + insideScene);
        return isInsideSceneShowingImpl(scene, insideScene);
    }

    /**
     * Checks only the principle scene, so it can be true before that principle scene's inside
     * state exists.
     */
    public boolean isSceneShowingByPrinciple(@NonNull PrincipleScene scene) {
        Logger2.verbose(TAG, "[isSceneShowing] request principle scene:" + scene);
        return isPrincipleSceneShowing(scene);
    }

    /**
     * Returns false, with a warning, before any principle state exists.
     */
    private boolean isPrincipleSceneShowing(@NonNull PrincipleScene scene) {
        PrincipleScene curScene = getCurrentPrincipleScene();
        if (curScene == null) {
            Logger2.warn(TAG, "[isSceneShowingImpl] current principle scene is null");
            return false;
        }
        boolean result = curScene == scene;
        Logger2.verbose(TAG, "[isSceneShowingImpl] result:" + result);
        return result;
    }

    /**
     * Needs the complete pair; a missing inside state gives false even when the principle scene
     * matches.
     */
    private boolean isInsideSceneShowingImpl(@NonNull PrincipleScene scene, @NonNull InsideScene insideScene) {
        Pair<PrincipleScene, InsideScene> curSceneSnapshot = getCurrentScenePair();
        if (curSceneSnapshot == null) {
            Logger2.warn(TAG, "[isSceneShowingImpl] current scene is null");
            return false;
        }
        boolean result = curSceneSnapshot.first == scene && curSceneSnapshot.second == insideScene;
        Logger2.verbose(TAG, "[isSceneShowingImpl] result:" + result);
        return result;
    }

    /**
     * Returns false when the pair is incomplete; otherwise asks the principle use case's phone
     * check with the current pair.
     */
    private boolean canSwitchSignLanguageSceneImpl() {
        Pair<PrincipleScene, InsideScene> curSceneSnapshot = getCurrentScenePair();
        if (curSceneSnapshot == null) {
            return false;
        }
        boolean result = principleSceneUseCase.canSwitchSceneInPhone(curSceneSnapshot);
        Logger2.debug(TAG, "[canSwitchSignLanguageSceneImpl] result:" + result);
        return result;
    }

    public boolean checkSwitchDrivingSceneOnConfReady() {
        Logger2.verbose(TAG, "[checkSwitchDrivingSceneOnConfReady]");
        return checkSwitchDrivingSceneOnConfReadyImpl();
    }

    /**
     * A blocked drive switch returns false without asking for recovery. Otherwise, returns true
     * only when the failover recovery produced an intent, which is dispatched before returning.
     */
    private boolean checkSwitchDrivingSceneOnConfReadyImpl() {
        Logger2.verbose(TAG, "[checkSwitchDrivingSceneOnConfReadyImpl]");
        if (sceneIntentUseCase.isSwitchDriveSceneBlocked()) {
            return false;
        }
        ISwitchSceneIntent sceneIntent = sceneIntentUseCase.recoverFromFailOver();
        if (sceneIntent != null) {
            sendUiIntent(sceneIntent);
            return true;
        }
        return false;
    }

    /**
     * Adds a debug log around getCurrentGalleryModeImpl; see that method for the value mapping.
     */
    public int getCurrentGalleryMode() {
        int result = getCurrentGalleryModeImpl();
        Logger2.debug(TAG, "[getCurrentGalleryMode] mode:" + result);
        return result;
    }

    /**
     * Returns the principle use case's getCurrentPosition result, passing updateData through
     * unchanged.
     */
    public int getPrincipleSceneCount(boolean updateData) {
        Logger2.verbose(TAG, "[getPrincipleSceneCount]");
        int result = principleSceneUseCase.getCurrentPosition(updateData);
        Logger2.debug(TAG, "[getPrincipleSceneCount] need refresh:" + updateData + ", count:" + result);
        return result;
    }

    /**
     * The position-to-scene mapping belongs to the principle use case; a position with no scene
     * returns whatever that use case returns.
     */
    public PrincipleScene getPrincipleSceneByPosition(int position) {
        Logger2.verbose(TAG, "[getPrincipleSceneByPosition]");
        PrincipleScene result = principleSceneUseCase.getPrincipleSceneByPosition(position);
        Logger2.debug(TAG, "[getPrincipleSceneByPosition] position:" + position + ", scene:" + result);
        return result;
    }

    /**
     * The reverse of getPrincipleSceneByPosition, also owned by the principle use case.
     */
    public int getPrincipleScenePosition(@NonNull PrincipleScene scene) {
        Logger2.verbose(TAG, "[getPrincipleScenePosition]");
        int result = principleSceneUseCase.getPositionByPrincipleScene(scene);
        Logger2.debug(TAG, "[getPrincipleScenePosition] scene:" + scene + ", position:" + result);
        return result;
    }

    public boolean couldShowViewPagerIndicator() {
        Logger2.verbose(TAG, "[couldShowViewPagerIndicator]");
        boolean result = couldShowViewPagerIndicatorImpl();
        Logger2.debug(TAG, "[couldShowViewPagerIndicator] result:" + result);
        return result;
    }

    /**
     * Returns false, with a warning, when the pair is incomplete; otherwise the indicator use case
     * decides from the current pair.
     */
    private boolean couldShowViewPagerIndicatorImpl() {
        Pair<PrincipleScene, InsideScene> currentSceneSnapshot = getCurrentScenePair();
        if (currentSceneSnapshot == null) {
            Logger2.warn(TAG, "[couldShowViewPagerIndicatorImpl] currentScene is null");
            return false;
        }
        return viewPagerIndicatorUseCase.couldShowViewPagerIndicator(currentSceneSnapshot);
    }

    /**
     * Unlike couldSwitchScene, this also checks that the inside scene fits the principle scene and
     * may show.
     */
    public boolean couldSwitchSceneInside(@NonNull PrincipleScene scene, @NonNull InsideScene insideScene) {
        Logger2.debug(TAG, "[couldSwitchScene] request principle scene:" + scene + ", insideScene:" + insideScene);
        return couldSwitchSceneImpl(scene, insideScene);
    }

    public boolean couldSwitchScene(@NonNull PrincipleScene principleScene) {
        Logger2.debug(TAG, "[couldSwitchScene] request principle scene:" + principleScene);
        return canSwitchPrincipleScene(principleScene);
    }

    /**
     * Every case needs an inside scene of the matching type and an allowed principle scene. Main
     * and gallery also ask their use case whether that inside scene may show. A principle value
     * not listed leaves the result false. For example, (DriveScene, a GalleryInsideScene value) is
     * false on the type check alone.
     */
    private boolean couldSwitchSceneImpl(@NonNull PrincipleScene scene, @NonNull InsideScene insideScene) {
        boolean result = false;
        switch (scene) {
            case MainScene:
                result = insideScene instanceof MainInsideScene
                        && principleSceneUseCase.canSwitchToPrincipleScene(PrincipleScene.MainScene)
                        && mainInsideSceneUseCase.canMainInsideSceneShowWithPriority((MainInsideScene) insideScene);
                break;
            case DriveScene:
                result = insideScene instanceof DriveInsideScene && principleSceneUseCase.canSwitchToPrincipleScene(PrincipleScene.DriveScene);
                break;
            case SignLanguageScene:
                result = insideScene instanceof SignLanguageInsideScene && principleSceneUseCase.canSwitchToPrincipleScene(PrincipleScene.SignLanguageScene);
                break;
            case GalleryViewScene:
                result = insideScene instanceof GalleryInsideScene && principleSceneUseCase.canSwitchToPrincipleScene(PrincipleScene.GalleryViewScene)
                        && gallerySceneUseCase.canShowGalleryInsideScene((GalleryInsideScene) insideScene);
                break;
        }
        Logger2.debug(TAG, "[couldSwitchSceneImpl] result:" + result);
        return result;
    }


    /**
     * Checks only whether the principle use case allows SignLanguageScene, not which scene is
     * current.
     */
    public boolean isSignLanguageSceneAvailable() {
        return principleSceneUseCase.canSwitchToPrincipleScene(PrincipleScene.SignLanguageScene);
    }

    /**
     * Reads the last-shown record kept by the switching use case, not the LiveData here, and
     * compares only the principle scene.
     */
    public boolean isLastSceneShowed(@NonNull PrincipleScene principleScene) {
        Logger2.debug(TAG, "[isLastSceneShowed] principle scene:" + principleScene);
        return isPrincipleSceneRecorded(principleScene);
    }

    /**
     * The two-argument form also requires the recorded inside scene to match.
     */
    private boolean isLastSceneShowed(@NonNull PrincipleScene principleScene, @NonNull InsideScene insideScene) {
        Logger2.debug(TAG, "[isLastSceneShwoed] principle scene:" + principleScene + ", insideScene:" + insideScene);
        return isSceneRecordedAsShowing(principleScene, insideScene);
    }

    /**
     * The share edit and remote-control flags are stored in the main inside use case through
     * handleShareExtraState.
     */
    public boolean isInShareEditMode() {
        Logger2.verbose(TAG, "[isInShareEditMode]");
        return mainInsideSceneUseCase.isInShareEditMode();
    }

    public boolean isInShareRemoteControlMode() {
        Logger2.verbose(TAG, "[isInShareRemoteControlMode]");
        return mainInsideSceneUseCase.isInShareRemoteControlMode();
    }

    /**
     * Stored without null checks; onCleared is the only place in this class that uses it.
     */
    public void setExternalListener(BaseUiExternalSwitchSceneEventHandler handler) {
        this.externalListener = handler;
    }

    public void setSceneCommunicator(SceneCommunicator communicator) {
        this.sceneCommunicator = communicator;
    }

    /**
     * Logs and delegates to onInstanceTypeChangedImpl, which also recomputes the main inside
     * scene.
     */
    public void onInstanceTypeChanged(@NonNull InstanceType instanceType) {
        Logger2.verbose(TAG, "[onInstanceTypeChanged]");
        onInstanceTypeChangedImpl(instanceType);
    }

    /**
     * Returns false when the pair is incomplete; otherwise the principle use case's tablet check
     * decides.
     */
    public boolean canSwitchSceneInTablet() {
        Logger2.verbose(TAG, "[canSwitchSceneInTablet]");
        return canSwitchSceneInTabletImpl();
    }

    /**
     * The lifecycle owner may be null and is passed on unchanged to the notification use case.
     */
    public void registerSceneSwitchedListener(@Nullable LifecycleOwner lifecycleOwner, @NonNull SceneSwitchedListener sceneSwitchedListener) {
        Logger2.verbose(TAG, "[registerSceneSwitchedListener]");
        sceneStateUseCase.registerSceneSwitchedListener(lifecycleOwner, sceneSwitchedListener);
    }

    private boolean canSwitchPrincipleScene(@NonNull PrincipleScene principleScene) {
        return principleSceneUseCase.canSwitchToPrincipleScene(principleScene);
    }

    /**
     * An explicit scene is switched to directly. With no scene, OnSignLanguageSceneCannotShow goes
     * to MainScene, SwitchBetweenMainSceneAndGalleryScene toggles between main and gallery, and
     * any other reason is ignored.
     */
    private void handlePrincipleSceneIntent(@NonNull SwitchPrincipleSceneIntent intent) {
        PrincipleScene scene = intent.scene;
        if (scene != null) {
            switchPrincipleScene(scene, intent.reason);
        } else {
            switch (intent.reason) {
                case OnSignLanguageSceneCannotShow:
                    switchPrincipleScene(PrincipleScene.MainScene, intent.reason);
                    break;
                case SwitchBetweenMainSceneAndGalleryScene:
                    switchMainAndGalleryScene();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Leaving gallery goes to MainScene, and any other principle scene, drive and sign language
     * included, goes to gallery. The tracking call runs after the switch attempt even when the
     * target was not allowed and recovery happened instead.
     */
    private void switchMainAndGalleryScene() {
        Logger2.debug(TAG, "[switchPrincipleSceneBetweenMainSceneAndGalleryScene]");
        PrincipleScene principleScene = getCurrentPrincipleScene();
        if (principleScene == null) {
            Logger2.error(TAG, "[switchPrincipleSceneBetweenMainSceneAndGalleryScene] principleScene is null");
            return;
        }
        if (principleScene == PrincipleScene.GalleryViewScene) {
            //switch to main scene
            PrincipleScene targetPrincipleScene = PrincipleScene.MainScene;
            SwitchPrincipleSceneReason reason = SwitchPrincipleSceneReason.SwitchBetweenMainSceneAndGalleryScene;
            switchPrincipleScene(targetPrincipleScene, reason);
            principleSwitchingUseCase.trackInMeetingSwitchScene(targetPrincipleScene, reason);
            return;
        }
        //switch to gallery scene.
        PrincipleScene targetPrincipleScene = PrincipleScene.GalleryViewScene;
        SwitchPrincipleSceneReason reason = SwitchPrincipleSceneReason.SwitchBetweenMainSceneAndGalleryScene;
        switchPrincipleScene(targetPrincipleScene, reason);
        principleSwitchingUseCase.trackInMeetingSwitchScene(targetPrincipleScene, reason);
    }

    /**
     * A disallowed target writes no state for it and goes down the recovery path instead.
     */
    private void switchPrincipleScene(@NonNull PrincipleScene targetScene, SwitchPrincipleSceneReason reason) {
        Logger2.debug(TAG, "[switchPrincipleScene] target scene:" + targetScene + ", reson:" + reason);
        boolean canSwitch = principleSceneUseCase.canSwitchToPrincipleScene(targetScene);
        Logger2.debug(TAG, "[switchPrincipleScene] can switch to target scene:" + canSwitch);
        if (canSwitch) {
            PrincipleSceneState state = new PrincipleSceneState(targetScene);
            state.switchReason = reason;
            applyPrincipleSceneState(state);
            restorePrincipleSceneIfNeeded(targetScene, reason);
        } else {
            recoverPrincipleScene();
        }
    }

    /**
     * Gives the principle use case the composite intent and the principle scene current before its
     * parts apply, which may be null.
     */
    private void handleCompositeIntent(@NonNull CompositeSceneIntent intent) {
        PrincipleScene principleScene = getCurrentPrincipleScene();
        principleSceneUseCase.markAutoSwitchToShareIntent(intent, principleScene);
    }

    /**
     * After a switch to SignLanguageScene caused by RecreateViewPagerAdapter, the switching use
     * case is told at once that the switch happened, with reason Init, rather than waiting for a
     * switched report.
     */
    private void restorePrincipleSceneIfNeeded(@NonNull PrincipleScene targetScene, @NonNull SwitchPrincipleSceneReason reason) {
        if (targetScene == PrincipleScene.SignLanguageScene && reason == SwitchPrincipleSceneReason.RecreateViewPagerAdapter) {
            principleSwitchingUseCase.onPrincipleSceneSwitched(targetScene, PrincipleSceneSwitchedReason.Init);
        }
    }

    /**
     * Handles reports that a scene switch already happened, as opposed to requests to switch.
     */
    private boolean dispatchSceneSwitchedIntent(@NonNull ISwitchSceneIntent uiIntent) {
        if (uiIntent instanceof PrincipleSceneSwitchedIntent) {
            onPrincipleSceneSwitched((PrincipleSceneSwitchedIntent) uiIntent);
            return true;
        } else if (uiIntent instanceof MainInsideSceneSwitchedIntent) {
            onMainInsideSceneSwitched((MainInsideSceneSwitchedIntent) uiIntent);
            return true;
        } else if (uiIntent instanceof SignLanguageInsideSceneSwitchedIntent) {
            onSignLanguageInsideSceneSwitched((SignLanguageInsideSceneSwitchedIntent) uiIntent);
            return true;
        } else if (uiIntent instanceof GalleryInsideSceneSwitchedIntent) {
            onGalleryInsideSceneSwitched((GalleryInsideSceneSwitchedIntent) uiIntent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * An accepted report updates the switching use case first, then re-applies the scene as state
     * with reason SwitchedDone. A report for a scene no longer allowed leads to recovery instead.
     */
    private void onPrincipleSceneSwitched(@NonNull PrincipleSceneSwitchedIntent intent) {
        if (shouldIgnorePrincipleSwitched(intent)) {
            Logger2.warn(TAG, "[onPrincipleSceneSwitched] ignore:" + intent);
            return;
        }
        PrincipleScene scene = intent.scene;
        PrincipleSceneSwitchedReason reason = intent.reason;
        boolean sceneValidation = principleSceneUseCase.canSwitchToPrincipleScene(scene);
        Logger2.debug(TAG, "[onPrincipleSceneSwitched] scene validation:" + sceneValidation);
        if (sceneValidation) {
            principleSwitchingUseCase.onPrincipleSceneSwitched(scene, reason);
            PrincipleSceneState state = new PrincipleSceneState(scene);
            state.switchReason = SwitchPrincipleSceneReason.SwitchedDone;
            applyPrincipleSceneState(state);
        } else {
            recoverPrincipleScene();
        }
    }

    /**
     * Drops a DriveScene OnRealResumed report while SignLanguageScene is current from a
     * RecreateViewPagerAdapter switch. For example, after the adapter is recreated on sign
     * language, a resumed drive page cannot pull the state back to drive.
     */
    private boolean shouldIgnorePrincipleSwitched(@NonNull PrincipleSceneSwitchedIntent intent) {
        return intent.scene == PrincipleScene.DriveScene && intent.reason == PrincipleSceneSwitchedReason.OnRealResumed &&
                principleSceneData.getValue() != null && principleSceneData.getValue().scene == PrincipleScene.SignLanguageScene &&
                principleSceneData.getValue().switchReason == SwitchPrincipleSceneReason.RecreateViewPagerAdapter;
    }

    /**
     * If attendee control produced intents, they decide the scene and the generic fallback is
     * skipped. Otherwise, the proper principle scene is shown with reason Recover.
     */
    private void recoverPrincipleScene() {
        Logger2.warn(TAG, "[recoverToProperPrincipleScene]");
        if (refreshAttendeeControl(true)) {
            Logger2.debug(TAG, "[recoverToProperPrincipleScene] should under attendee control");
            return;
        }
        showProperPrincipleScene(SwitchPrincipleSceneReason.Recover);
    }

    /**
     * The proper scene depends on whether the currently shown pair is still valid, so it is
     * computed before any state changes. The result is applied even if it equals the current
     * scene.
     */
    private void showProperPrincipleScene(@NonNull SwitchPrincipleSceneReason reason) {
        PrincipleScene properPrinicpleScene = principleSceneUseCase.getProperPrincipleScene(isCurrentShownSceneValid());
        Logger2.warn(TAG, "[showProperPrincipleScene] proper scene:" + properPrinicpleScene + ", reason:" + reason);
        PrincipleSceneState state = new PrincipleSceneState(properPrinicpleScene);
        state.switchReason = reason;
        applyPrincipleSceneState(state);
    }


    /**
     * Returns true whenever the use case returned any intent, and each one is dispatched in list
     * order. With isRecover set, a principle switch that names a scene is re-sent with reason
     * Recover, and one without a scene is sent unchanged. For example, a list holding a switch to
     * DriveScene becomes a switch to DriveScene with reason Recover.
     */
    private boolean refreshAttendeeControl(boolean isRecover) {
        Logger2.verbose(TAG, "[refreshAttendeeControl] isRecover:" + isRecover);
        Pair<PrincipleScene, InsideScene> curSceneSnapshot = getCurrentScenePair();
        if (curSceneSnapshot == null) {
            return false;
        }
        List<ISwitchSceneIntent> intents = sceneIntentUseCase.refreshAttendeeControl(curSceneSnapshot);
        if (intents.isEmpty()) {
            return false;
        }
        for (ISwitchSceneIntent intent : intents) {
            if (isRecover && intent instanceof SwitchPrincipleSceneIntent) {
                PrincipleScene targetScene = ((SwitchPrincipleSceneIntent) intent).scene;
                if (targetScene == null) {
                    sendUiIntent(intent);
                } else {
                    sendUiIntent(new SwitchPrincipleSceneIntent(targetScene, SwitchPrincipleSceneReason.Recover));
                }
            } else {
                sendUiIntent(intent);
            }
        }
        return true;
    }

    /**
     * Re-applies the given principle scene with reason ForceRefresh, so the notification use case
     * is updated and the pair republished even though the scene did not change.
     */
    private void forceRefreshPrincipleScene(@NonNull PrincipleScene principleScene) {
        Logger2.debug(TAG, "[forceRefreshPrincipleScene]");
        PrincipleSceneState state = new PrincipleSceneState(principleScene);
        state.switchReason = SwitchPrincipleSceneReason.ForceRefresh;
        applyPrincipleSceneState(state);
    }

    /**
     * When the target cannot show at its priority, the proper main inside scene is shown with
     * reason Recover instead of the target.
     */
    private void switchMainInsideScene(@NonNull MainInsideScene targetScene, SwitchMainInsideSceneReason reason) {
        Logger2.debug(TAG, "[MainInsideScene] target scene:" + targetScene + ", reson:" + reason);
        boolean canSwitch = mainInsideSceneUseCase.canMainInsideSceneShowWithPriority(targetScene);
        Logger2.debug(TAG, "[MainInsideScene] can switch to target scene:" + canSwitch);
        if (canSwitch) {
            MainInsideSceneState state = new MainInsideSceneState(targetScene);
            state.switchReason = reason;
            setMainInsideScene(state);
        } else {
            recoverMainInsideScene();
        }
    }

    /**
     * The recovery target is whatever the main inside use case currently calls proper.
     */
    private void recoverMainInsideScene() {
        Logger2.warn(TAG, "[recoverToProperMainInsideScene]");
        showProperMainInsideScene(SwitchMainInsideSceneReason.Recover);
    }

    /**
     * Returns false when the pair is incomplete; otherwise the principle use case's tablet check
     * decides.
     */
    private boolean canSwitchSceneInTabletImpl() {
        Pair<PrincipleScene, InsideScene> curSceneSnapshot = getCurrentScenePair();
        if (curSceneSnapshot == null) {
            return false;
        }
        boolean result = principleSceneUseCase.canSwitchSceneInTablet(curSceneSnapshot);
        Logger2.debug(TAG, "[canSwitchSceneInTabletImpl] result:" + result);
        return result;
    }

    /**
     * The instance type is updated first, so the proper main inside scene picked next reflects it.
     */
    private void onInstanceTypeChangedImpl(@NonNull InstanceType instanceType) {
        Logger2.debug(TAG, "[onInstanceTypeChangedImpl] instanceType:" + instanceType);
        mainInsideSceneUseCase.updateInstanceType(instanceType);
        showProperMainInsideScene(SwitchMainInsideSceneReason.OnInstanceTypeChanged);
    }

    /**
     * Comes from the principle use case and does not depend on the current state here.
     */
    public PrincipleScene getDefaultPrincipleScene() {
        Logger2.verbose(TAG, "[getDefaultPrincipleScene]");
        return principleSceneUseCase.getDefaultPrincipleScene();
    }

    /**
     * An explicit scene goes through the priority check. With no scene, only
     * OnMainSceneConfigurationChanged recomputes the proper scene, and other reasons are ignored.
     */
    private void handleMainInsideSceneIntent(@NonNull SwitchMainInsideSceneIntent intent) {
        MainInsideScene scene = intent.scene;
        if (scene != null) {
            switchMainInsideScene(scene, intent.reason);
        } else {
            switch (intent.reason) {
                case OnMainSceneConfigurationChanged:
                    showProperMainInsideScene(intent.reason);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Claims only MainInsideSceneLeavedIntent and hands it to handleMainInsideSceneLeaved.
     */
    private boolean dispatchMainInsideLeavedIntent(@NonNull ISwitchSceneIntent uiIntent) {
        if (uiIntent instanceof MainInsideSceneLeavedIntent) {
            handleMainInsideSceneLeaved((MainInsideSceneLeavedIntent) uiIntent);
            return true;
        }
        return false;
    }

    /**
     * Only OnRealPause is forwarded, mapped to the UI status reason OnRealPaused. Other leave
     * reasons are ignored.
     */
    private void handleMainInsideSceneLeaved(@NonNull MainInsideSceneLeavedIntent intent) {
        Logger2.verbose(TAG, "[handleMainInsideSceneLeavedIntentImpl] intent:" + intent);
        switch (intent.reason) {
            case OnRealPause: {
                sceneStateUseCase.onMainInsideSceneUiStateChanged(intent.scene, MainInsideSceneUiStatusChangedReason.OnRealPaused);
                break;
            }
            default:
                break;
        }
    }

    /**
     * For an accepted switch, the stored state is brought in line with the reported scene before
     * the switching use case is told.
     */
    private void onMainInsideSceneSwitched(@NonNull MainInsideSceneSwitchedIntent intent) {
        MainInsideScene scene = intent.scene;
        MainInsideSceneSwitchedReason reason = intent.reason;
        boolean sceneValidation = mainInsideSceneUseCase.canMainInsideSceneShowWithPriority(scene);
        Logger2.debug(TAG, "[onMainInsideSceneSwitched] scene validation:" + sceneValidation);
        if (sceneValidation) {
            updateSwitchedSceneIfNecessary(scene);
            mainInsideSwitchingUseCase.onMainInsideSceneSwitched(scene, reason);
        } else {
            recoverMainInsideScene();
        }
    }

    /**
     * Writes only when the stored scene differs from the reported one, or when no state exists
     * yet, using reason UpdateSwitchedScene.
     */
    private void updateSwitchedSceneIfNecessary(MainInsideScene switchedScene) {
        MainInsideSceneState currScene = mainInsideSceneLive.getValue();
        MainInsideScene currentInsideScene = (currScene != null) ? (MainInsideScene) currScene.scene : null;
        if (currentInsideScene != switchedScene) {
            Logger2.warn(TAG, "[updateSwitchedSceneIfNecessary] current:" + currentInsideScene + ", switched:" + switchedScene);
            MainInsideSceneState newState = new MainInsideSceneState(switchedScene);
            newState.switchReason = SwitchMainInsideSceneReason.UpdateSwitchedScene;
            setMainInsideScene(newState);
        }
    }

    /**
     * Always writes a new state, even when the proper scene is already current. The distinct
     * wrapper drops the equal emission, but the pair is still republished.
     */
    private void showProperMainInsideScene(SwitchMainInsideSceneReason reason) {
        MainInsideScene properMainInsideScene = mainInsideSceneUseCase.getProperMainInsideScene();
        Logger2.debug(TAG, "[showProperMainInsideScene] proper scene:" + properMainInsideScene + ", reason:" + reason);
        MainInsideSceneState newState = new MainInsideSceneState(properMainInsideScene);
        newState.switchReason = reason;
        setMainInsideScene(newState);
    }

    /**
     * Only checks whether SignLanguageScene is still allowed and recovers the principle scene if
     * not. The intent's own inside scene is not read.
     */
    private void onSignLanguageInsideSceneSwitched(@NonNull SignLanguageInsideSceneSwitchedIntent intent) {
        boolean sceneValidation = principleSceneUseCase.canSwitchToPrincipleScene(PrincipleScene.SignLanguageScene);
        Logger2.debug(TAG, "[onSignLanguageInsideSceneSwitched] sign language scene validation:" + sceneValidation);
        if (!sceneValidation) {
            recoverPrincipleScene();
        }
    }

    /**
     * A principle scene that is no longer allowed recovers at the principle level. An allowed
     * principle scene with a disallowed inside scene resets only the gallery inside scene.
     */
    private void onGalleryInsideSceneSwitched(@NonNull GalleryInsideSceneSwitchedIntent intent) {
        boolean sceneValidation = principleSceneUseCase.canSwitchToPrincipleScene(PrincipleScene.GalleryViewScene);
        Logger2.debug(TAG, "[onGalleryInsideSceneSwitched] gallery scene validation:" + sceneValidation);
        if (sceneValidation) {
            boolean canShowGalleryInsideScene = gallerySceneUseCase.canShowGalleryInsideScene(intent.scene);
            Logger2.debug(TAG, "[onGalleryInsideSceneSwitched] gallery inside scene validation:" + canShowGalleryInsideScene);
            if (!canShowGalleryInsideScene) {
                recoverGalleryScene();
            }
        } else {
            recoverPrincipleScene();
        }
    }

    /**
     * Resets the gallery inside scene to the proper one with reason Recover.
     */
    private void recoverGalleryScene() {
        showProperGalleryInsideScene(SwitchGalleryInsideSceneReason.Recover);
    }

    /**
     * Logs the intent and passes its scene and reason straight to switchGalleryInsideScene.
     */
    private void handleSwitchGalleryIntent(SwitchGalleryInsideSceneIntent intent) {
        Logger2.debug(TAG, "[handleSwitchGalleryInsideSceneIntent] intent" + intent);
        switchGalleryInsideScene(intent.scene, intent.reason);
    }

    /**
     * A disallowed target falls back to the proper gallery inside scene with reason Recover. The
     * principle scene is not changed here.
     */
    private void switchGalleryInsideScene(@NonNull GalleryInsideScene targetScene, SwitchGalleryInsideSceneReason reason) {
        Logger2.debug(TAG, "[switchGalleryInsideScene] target scene:" + targetScene + ", reson:" + reason);
        boolean canSwitch = gallerySceneUseCase.canShowGalleryInsideScene(targetScene);
        Logger2.debug(TAG, "[switchGalleryInsideScene] can switch to target scene:" + canSwitch);
        if (canSwitch) {
            GalleryInsideSceneState state = new GalleryInsideSceneState(targetScene);
            state.switchReason = reason;
            setGalleryScene(state);
        } else {
            recoverGalleryScene();
        }
    }

    /**
     * Only a Boolean value is used. Any other value type, or an unlisted state, is ignored
     * silently.
     */
    private void handleShareExtraState(@NonNull ShareExtraStateIntent intent) {
        Object value = intent.value;
        switch (intent.state) {
            case ShareExtralStateForEdit:
                if (value instanceof Boolean) {
                    mainInsideSceneUseCase.updateShareExtralStateForEdit((boolean) value);
                }
                break;
            case ShareExtralStateForRemoteControl:
                if (value instanceof Boolean) {
                    mainInsideSceneUseCase.updateShareExtralStateForRemoteControl((boolean) value);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes even when the proper scene equals the stored one, which republishes the pair.
     */
    private void showProperGalleryInsideScene(SwitchGalleryInsideSceneReason reason) {
        GalleryInsideScene properGalleryScene = gallerySceneUseCase.getProperGalleryInsideScene();
        Logger2.debug(TAG, "[showProperGalleryInsideScene] proper scene:" + properGalleryScene + ", reason:" + reason);
        GalleryInsideSceneState state = new GalleryInsideSceneState(properGalleryScene);
        state.switchReason = reason;
        setGalleryScene(state);
    }

    private boolean tryHandleViewPagerIndicatorChanged(@NonNull ISwitchSceneIntent intent) {
        if (intent instanceof ViewPagerIndicatorChangedIntent) {
            handleViewPagerIndicatorChanged((ViewPagerIndicatorChangedIntent) intent);
            return true;
        }
        return false;
    }

    /**
     * The indicator use case maps the index to a principle scene. An index with no match leaves
     * everything unchanged.
     */
    private void handleViewPagerIndicatorChanged(@NonNull ViewPagerIndicatorChangedIntent intent) {
        PrincipleScene principleScene = viewPagerIndicatorUseCase.getMatchedSceneByIndex(intent.index);
        Logger2.debug(TAG, "[handleViewPagerIndicatorChanged] targetScene:" + principleScene);
        if (principleScene != null) {
            switchPrincipleScene(principleScene, SwitchPrincipleSceneReason.ViewPagerIndicatorChanged);
        }
    }

    /**
     * The reason is only logged; every reason triggers the same recomputation.
     */
    private void handleRefreshViewPagerIndicator(@NonNull RefreshViewPagerIndicatorIntent intent) {
        Logger2.debug(TAG, "[handleRefreshViewPagerIndicator] resaon:" + intent.reason);
        refreshViewPagerIndicator();
    }

    /**
     * Never returns null, so getProperViewPagerIndicatorState always yields a value despite its
     * annotation.
     */
    @NonNull
    private SelectedIndexListState getViewPagerIndicatorStateByScene(@NonNull PrincipleScene principleScene) {
        SelectedIndexListState uiState = viewPagerIndicatorUseCase.buildIndicatorState(principleScene);
        Logger2.debug(TAG, "[getViewPagerIndicatorUiStateByPrincipleScene] uiState:" + uiState);
        return uiState;
    }

    /**
     * Both record checks return false when the switching use case holds no record yet.
     */
    private boolean isSceneRecordedAsShowing(@NonNull PrincipleScene principleScene, @NonNull InsideScene insideScene) {
        SceneData record = principleSwitchingUseCase.getLastShownSceneData();
        return record != null && record.principleScene == principleScene && record.insideScene == insideScene;
    }

    private boolean isPrincipleSceneRecorded(@NonNull PrincipleScene principleScene) {
        SceneData record = principleSwitchingUseCase.getLastShownSceneData();
        return record != null && record.principleScene == principleScene;
    }

    /**
     * Runs before principleSceneData is written, so the notification use case learns the scene
     * first.
     */
    private void onPrincipleSceneStateChanged(@NonNull PrincipleSceneState currentState) {
        sceneStateUseCase.updateCurrentPrincipleScene(currentState.scene);
    }

    /**
     * Builds a pair only when the principle state and that principle scene's inside state both
     * exist. For example, with MainScene current but no main inside state yet, it returns null,
     * and every caller treats that as "nothing to act on".
     */
    public Pair<PrincipleScene, InsideScene> getCurrentScenePair() {
        PrincipleScene principleScene = getCurrentPrincipleScene();
        if (principleScene == null) {
            return null;
        }
        InsideScene insideScene = getInsideSceneFor(principleScene);
        if (insideScene == null) {
            return null;
        }
        return new Pair<>(principleScene, insideScene);
    }

    /**
     * A principle scene outside the four listed, or one without state, gives null.
     */
    private InsideScene getInsideSceneFor(PrincipleScene principleScene) {
        InsideSceneState currentState = null;
        switch (principleScene) {
            case DriveScene:
                currentState = driveSceneData.getValue();
                break;
            case MainScene:
                currentState = mainInsideSceneData.getValue();
                break;
            case SignLanguageScene:
                currentState = signLanguageSceneData.getValue();
                break;
            case GalleryViewScene:
                currentState = gallerySceneData.getValue();
                break;
            default:
                break;
        }
        if (currentState != null) {
            return currentState.scene;
        }
        return null;
    }

    /**
     * Null only before the first applyPrincipleSceneState.
     */
    @Nullable
    private PrincipleScene getCurrentPrincipleScene() {
        PrincipleSceneState currentState = principleSceneData.getValue();
        return currentState == null ? null : currentState.scene;
    }

    /**
     * Before any principle state exists, the indicator falls back to the proper principle scene,
     * with the validity flag passed as true.
     */
    @Nullable
    private SelectedIndexListState getProperViewPagerIndicatorState() {
        PrincipleScene currentPrincipleScene = getCurrentPrincipleScene();
        if (currentPrincipleScene == null) {
            Logger2.warn(TAG, "[getProperViewPagerIndicatorUiState] currentPrincipleScene is null.");
            PrincipleScene scene = principleSceneUseCase.getProperPrincipleScene(true);
            return getViewPagerIndicatorStateByScene(scene);
        }
        return getViewPagerIndicatorStateByScene(currentPrincipleScene);
    }

    /**
     * Reports nothing while the pair is incomplete. Otherwise it reports the whole current pair to
     * the notification use case.
     */
    private void publishCurrentScene() {
        Pair<PrincipleScene, InsideScene> currentScene = getCurrentScenePair();
        if (currentScene == null) {
            return;
        }
        sceneStateUseCase.onSceneChanged(currentScene);
    }

}
