/*
 * Wires the object graph behind the scene view model by hand. Data sources come first, then
 * repositories over them, then use cases over the repositories, and finally one view model built
 * from eleven use cases. Several sources and repositories are single instances passed to more than
 * one consumer, so those consumers work against the same objects. Sources that need no activity
 * are created in field initializers. Those taking the activity, and everything built on them, are
 * created in the constructor.
 */
package us.zoom.switchscene.viewmodel;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import us.zoom.switchscene.datasource.ConfStatusInfoDataSource;
import us.zoom.switchscene.datasource.ExternalUiInfoDataSource;
import us.zoom.switchscene.datasource.ImmersiveSceneDataSource;
import us.zoom.switchscene.datasource.MainSceneDataSource;
import us.zoom.switchscene.datasource.MainSceneInfoDataSource;
import us.zoom.switchscene.datasource.MeetingSceneDataSource;
import us.zoom.switchscene.datasource.PrincipleSceneInfoDataSource;
import us.zoom.switchscene.datasource.PrincipleSceneInfoLocalDataSource;
import us.zoom.switchscene.datasource.SceneCacheDataSource;
import us.zoom.switchscene.datasource.SceneConfigDataSource;
import us.zoom.switchscene.datasource.SceneStateDataSource;
import us.zoom.switchscene.datasource.SwitchSceneNotificationDataSource;
import us.zoom.switchscene.datasource.ViewPagerScrollDataSource;
import us.zoom.switchscene.external.ExternalUiSwitchSceneEventHandler;
import us.zoom.switchscene.repository.ConfStatusInfoRepository;
import us.zoom.switchscene.repository.ExternalUiInfoRepository;
import us.zoom.switchscene.repository.GalleryInsideSceneInfoRepository;
import us.zoom.switchscene.repository.MainInsideSceneInfoRepository;
import us.zoom.switchscene.repository.PrincipleSceneInfoRepository;
import us.zoom.switchscene.repository.SignLanguageInfoRepository;
import us.zoom.switchscene.repository.SwitchSceneNotificationRepository;
import us.zoom.switchscene.repository.SwitchSceneProcessRepository;
import us.zoom.switchscene.repository.ViewPagerIndicatorInfoRepository;
import us.zoom.switchscene.repository.ViewPagerScrollRepository;
import us.zoom.switchscene.usecase.ConfStatusInfoUseCase;
import us.zoom.switchscene.usecase.ExternalUiEventUseCase;
import us.zoom.switchscene.usecase.ViewPagerIndicatorInfoUseCase;
import us.zoom.switchscene.usecase.ViewPagerScrollUseCase;
import us.zoom.switchscene.usecase.sceneinfo.GalleryInsideSceneInfoUseCase;
import us.zoom.switchscene.usecase.sceneinfo.MainInsideSceneInfoUseCase;
import us.zoom.switchscene.usecase.sceneinfo.PrincipleSceneInfoUseCase;
import us.zoom.switchscene.usecase.sceneinfo.SignLanguageInfoUseCase;
import us.zoom.switchscene.usecase.switching.SwitchMainInsideSceneUseCase;
import us.zoom.switchscene.usecase.switching.SwitchPrincipleSceneUseCase;
import us.zoom.switchscene.usecase.switching.SwitchSceneNotificationUseCase;

public class SwitchSceneViewModelLazyDelegate {

    private static final String TAG = "SwitchSceneViewModelLazyDelegate";

    /**
     * One instance, passed to the principle, main inside scene and view pager scroll repositories.
     */
    @NonNull
    private final SceneCacheDataSource sceneCacheDataSource = new SceneCacheDataSource();

    @NonNull
    private final SceneConfigDataSource sceneConfigDataSource = new SceneConfigDataSource();
    /**
     * One instance, passed to the gallery inside scene, principle, main inside scene and view
     * pager scroll repositories.
     */
    @NonNull
    private final ImmersiveSceneDataSource sceneLayoutDataSource = new ImmersiveSceneDataSource();

    /**
     * This source and sceneStateDataSource are used only by the process repository.
     */
    @NonNull
    private final MeetingSceneDataSource meetingSceneDataSource = new MeetingSceneDataSource();

    @NonNull
    private final SceneStateDataSource sceneStateDataSource = new SceneStateDataSource();

    /**
     * Used only by the indicator info repository held in viewPagerScrollRepository.
     */
    @NonNull
    private final MainSceneDataSource mainSceneDataSource = new MainSceneDataSource();

    /**
     * Takes the activity. Shared by the principle, conference status and view pager scroll
     * repositories.
     */
    @NonNull
    private final PrincipleSceneInfoDataSource principleSceneInfoDataSource;

    /**
     * Takes the activity. Shared by the principle and main inside scene repositories.
     */
    @NonNull
    private final PrincipleSceneInfoLocalDataSource principleSceneInfoLocalDataSource;

    /**
     * Needs no activity but is still built in the constructor. Shared by the principle, main
     * inside scene, conference status and view pager scroll repositories.
     */
    @NonNull
    private final MainSceneInfoDataSource sceneTransitionDataSource;

    /**
     * Its only consumer is the notification repository. The activity is given to it here at
     * construction.
     */
    @NonNull
    private final SwitchSceneNotificationDataSource switchSceneNotificationDataSource;

    @NonNull
    private final ExternalUiInfoDataSource externalUiInfoDataSource;

    /**
     * Shared by the principle, main inside scene and conference status repositories.
     */
    @NonNull
    private final ConfStatusInfoDataSource confStatusInfoDataSource;

    @NonNull
    private final ViewPagerScrollDataSource viewPagerScrollDataSource;

    /**
     * Field initializers run in textual order before the constructor body. These repositories can
     * therefore use only the activity-free sources declared above them.
     */
    @NonNull
    private final SignLanguageInfoRepository sceneInfoRepository = new SignLanguageInfoRepository(
            sceneConfigDataSource);

    @NonNull
    private final GalleryInsideSceneInfoRepository sceneLayoutRepository = new GalleryInsideSceneInfoRepository(
            sceneLayoutDataSource);

    /**
     * One process repository shared by the principle scene info use case and both switching use
     * cases.
     */
    @NonNull
    private final SwitchSceneProcessRepository sceneRepository = new SwitchSceneProcessRepository(
            meetingSceneDataSource, sceneStateDataSource);

    /**
     * Shared by the principle scene info, indicator info and conference status use cases.
     */
    @NonNull
    private final PrincipleSceneInfoRepository principleSceneRepository;

    /**
     * Shared by the main inside scene info use case and the indicator info use case.
     */
    @NonNull
    private final MainInsideSceneInfoRepository principleSceneInfoRepository;

    /**
     * Holds the indicator info repository. Its only consumer is sceneSwitchUseCase.
     */
    @NonNull
    private final ViewPagerIndicatorInfoRepository viewPagerScrollRepository = new ViewPagerIndicatorInfoRepository(
            mainSceneDataSource);

    @NonNull
    private final SwitchSceneNotificationRepository sceneNotificationRepository;

    @NonNull
    private final ExternalUiInfoRepository externalUiRepository;

    @NonNull
    private final ConfStatusInfoRepository confStatusRepository;

    /**
     * Holds the view pager scroll repository. Its only consumer is viewPagerScrollUseCase.
     */
    @NonNull
    private final ViewPagerScrollRepository compositeSceneRepository;

    @NonNull
    private final PrincipleSceneInfoUseCase sceneStatusUseCase;

    @NonNull
    private final MainInsideSceneInfoUseCase principleSceneUseCase;

    @NonNull
    private final SignLanguageInfoUseCase sceneInfoListUseCase;

    @NonNull
    private final GalleryInsideSceneInfoUseCase sceneInfoUseCase;

    @NonNull
    private final SwitchPrincipleSceneUseCase switchPrincipleSceneUseCase;

    @NonNull
    private final SwitchMainInsideSceneUseCase switchMainInsideSceneUseCase;

    @NonNull
    private final ViewPagerIndicatorInfoUseCase sceneSwitchUseCase;

    /**
     * Holds the listener manager and the last-scene state, so every view model from this delegate
     * shares that state.
     */
    @NonNull
    private final SwitchSceneNotificationUseCase switchSceneNotificationUseCase;

    @NonNull
    private final ExternalUiEventUseCase externalUiUseCase;

    /**
     * Created once per delegate. Each view model from createViewModel is bound to it.
     */
    @NonNull
    private final ExternalUiSwitchSceneEventHandler externalUiInfoCache = new ExternalUiSwitchSceneEventHandler();

    @NonNull
    private final ConfStatusInfoUseCase confStatusUseCase;

    @NonNull
    private final ViewPagerScrollUseCase viewPagerScrollUseCase;

    /**
     * Order matters. Activity-based sources are assigned first because the repositories below take
     * them, and each repository is assigned before any use case that receives it. Java requires
     * each final field to be assigned before it is read here.
     */
    public SwitchSceneViewModelLazyDelegate(FragmentActivity activity) {
        principleSceneInfoDataSource = new PrincipleSceneInfoDataSource(activity);
        principleSceneInfoLocalDataSource = new PrincipleSceneInfoLocalDataSource(activity);
        sceneTransitionDataSource = new MainSceneInfoDataSource();
        switchSceneNotificationDataSource = new SwitchSceneNotificationDataSource(activity);
        externalUiInfoDataSource = new ExternalUiInfoDataSource(activity);
        confStatusInfoDataSource = new ConfStatusInfoDataSource(activity);
        viewPagerScrollDataSource = new ViewPagerScrollDataSource(activity);
        // The principle repository draws on six sources, five of them shared with other
        // repositories.
        principleSceneRepository = new PrincipleSceneInfoRepository(
                this.principleSceneInfoLocalDataSource,
                this.principleSceneInfoDataSource,
                this.sceneTransitionDataSource,
                this.sceneCacheDataSource,
                this.sceneLayoutDataSource,
                this.confStatusInfoDataSource);
        principleSceneInfoRepository = new MainInsideSceneInfoRepository(
                this.sceneTransitionDataSource,
                this.sceneCacheDataSource,
                this.principleSceneInfoLocalDataSource,
                this.sceneLayoutDataSource,
                this.confStatusInfoDataSource);

        // Only the notification source is given here.
        // SwitchSceneNotificationUseCase.attachActivity later passes an activity to this
        // repository's initialize.
        sceneNotificationRepository = new SwitchSceneNotificationRepository(
                this.switchSceneNotificationDataSource
        );

        externalUiRepository = new ExternalUiInfoRepository(this.externalUiInfoDataSource);

        // The conference status repository shares its status, principle info and transition
        // sources with the principle repository.
        confStatusRepository = new ConfStatusInfoRepository(
                this.confStatusInfoDataSource,
                this.principleSceneInfoDataSource,
                this.sceneTransitionDataSource);
        compositeSceneRepository = new ViewPagerScrollRepository(
                this.viewPagerScrollDataSource,
                this.principleSceneInfoDataSource,
                this.sceneTransitionDataSource,
                this.sceneCacheDataSource,
                this.sceneLayoutDataSource);

        // sceneRepository is reused by the two switching use cases built next, and
        // principleSceneRepository by the indicator info and conference status use cases.
        sceneStatusUseCase = new PrincipleSceneInfoUseCase(sceneRepository, principleSceneRepository);
        principleSceneUseCase = new MainInsideSceneInfoUseCase(principleSceneInfoRepository);
        sceneInfoListUseCase = new SignLanguageInfoUseCase(sceneInfoRepository);
        sceneInfoUseCase = new GalleryInsideSceneInfoUseCase(sceneLayoutRepository);
        switchPrincipleSceneUseCase = new SwitchPrincipleSceneUseCase(sceneRepository);
        switchMainInsideSceneUseCase = new SwitchMainInsideSceneUseCase(sceneRepository);
        // The only use case that combines three repositories: indicator info, principle info and
        // main inside scene info.
        sceneSwitchUseCase = new ViewPagerIndicatorInfoUseCase(viewPagerScrollRepository, principleSceneRepository,
                principleSceneInfoRepository);
        switchSceneNotificationUseCase = new SwitchSceneNotificationUseCase(
                sceneNotificationRepository
        );
        externalUiUseCase = new ExternalUiEventUseCase(externalUiRepository);

        confStatusUseCase = new ConfStatusInfoUseCase(confStatusRepository, principleSceneRepository);
        viewPagerScrollUseCase = new ViewPagerScrollUseCase(compositeSceneRepository);
    }

    /**
     * Each call builds a new view model over the same use case instances. Two calls on one
     * delegate therefore yield view models that share every use case.
     */
    public SwitchSceneViewModel createViewModel() {
        SwitchSceneViewModel viewModel = new SwitchSceneViewModel(
                sceneStatusUseCase,
                principleSceneUseCase,
                sceneInfoListUseCase,
                sceneInfoUseCase,
                switchPrincipleSceneUseCase,
                switchMainInsideSceneUseCase,
                sceneSwitchUseCase,
                switchSceneNotificationUseCase,
                externalUiUseCase,
                confStatusUseCase,
                viewPagerScrollUseCase
        );
        // Binding happens before the view model is returned, so the handler already holds it when
        // the caller first sees it.
        externalUiInfoCache.bindSwitchSceneViewModel(viewModel);
        return viewModel;
    }
}
