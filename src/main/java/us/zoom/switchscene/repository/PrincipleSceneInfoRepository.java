/*
 * Describes the principle scene pages and their order for the pager: drive, main, an optional sign
 * language page, and gallery. The sign language flag and page names are cached in the local data
 * source. Counts, positions and names therefore change only when refreshPrincipleSceneCollection
 * or updateInsideSceneDescription rebuilds them. Display queries inherited from
 * DefaultPrincipleDisplayStrategy go to a chain of a normal and a view-only strategy. The
 * switchable and idle checks read the share view and share modes directly.
 */
package us.zoom.switchscene.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.List;
import java.util.Objects;

import us.zoom.core.helper.Logger2;
import us.zoom.switchscene.datasource.ConfStatusInfoDataSource;
import us.zoom.switchscene.datasource.ImmersiveSceneDataSource;
import us.zoom.switchscene.datasource.MainSceneInfoDataSource;
import us.zoom.switchscene.datasource.PrincipleSceneInfoDataSource;
import us.zoom.switchscene.datasource.PrincipleSceneInfoLocalDataSource;
import us.zoom.switchscene.datasource.SceneCacheDataSource;
import us.zoom.switchscene.repository.strategy.ChainedPrincipleSceneDisplayStrategy;
import us.zoom.switchscene.repository.strategy.DefaultPrincipleDisplayStrategy;
import us.zoom.switchscene.repository.strategy.PrincipleSceneDisplayNormalStrategy;
import us.zoom.switchscene.repository.strategy.PrincipleSceneDisplayViewOnlyStrategy;
import us.zoom.switchscene.ui.data.DriveInsideScene;
import us.zoom.switchscene.ui.data.GalleryInsideScene;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.data.SignLanguageInsideScene;

public class PrincipleSceneInfoRepository extends DefaultPrincipleDisplayStrategy {

    private static final String TAG = "PrincipleSceneInfoRepository";

    /**
     * Returned by getPrincipleScenePosition for a scene with no page, such as sign language while
     * it is disabled.
     */
    public static final int INVALID_POSITION = -1;

    private final PrincipleSceneInfoLocalDataSource principleSceneInfoLocalDataSource;
    private final PrincipleSceneInfoDataSource principleSceneInfoDataSource;
    private final SceneCacheDataSource shareModeDataSource;
    private final MainSceneInfoDataSource shareSessionDataSource;

    private final ChainedPrincipleSceneDisplayStrategy principleSceneStrategySelector;

    /**
     * Starts true and is changed only by refreshPrincipleSceneCollection.
     */
    private boolean sceneStateValid = true;

    public PrincipleSceneInfoRepository(@NonNull PrincipleSceneInfoLocalDataSource prefDataSource,
                                        @NonNull PrincipleSceneInfoDataSource principleSceneInfoDataSource,
                                        @NonNull MainSceneInfoDataSource shareSessionDataSource,
                                        @NonNull SceneCacheDataSource shareModeDataSource,
                                        @NonNull ImmersiveSceneDataSource galleryInsideSceneDataSource,
                                        @NonNull ConfStatusInfoDataSource confStatusInfoDataSource) {
        this.principleSceneInfoLocalDataSource = prefDataSource;
        this.principleSceneInfoDataSource = principleSceneInfoDataSource;
        this.shareModeDataSource = shareModeDataSource;
        this.shareSessionDataSource = shareSessionDataSource;

        PrincipleSceneDisplayNormalStrategy normalStrategy = new PrincipleSceneDisplayNormalStrategy(prefDataSource, principleSceneInfoDataSource, galleryInsideSceneDataSource);
        PrincipleSceneDisplayViewOnlyStrategy viewOnlyStrategy = new PrincipleSceneDisplayViewOnlyStrategy(shareSessionDataSource, galleryInsideSceneDataSource, confStatusInfoDataSource);

        // Both strategies are fixed here; each canShow override below asks getChainStrategy which
        // one answers.
        principleSceneStrategySelector = new ChainedPrincipleSceneDisplayStrategy(normalStrategy, viewOnlyStrategy);
    }

    @Override
    public boolean canShowGalleryScene() {
        return principleSceneStrategySelector.getChainStrategy().canShowGalleryScene();
    }

    @Override
    public boolean canShowSignLanguageScene() {
        return principleSceneStrategySelector.getChainStrategy().canShowSignLanguageScene();
    }

    @Override
    public boolean canShowMainScene() {
        return principleSceneStrategySelector.getChainStrategy().canShowMainScene();
    }

    @Override
    public boolean canShowDriveScene() {
        return principleSceneStrategySelector.getChainStrategy().canShowDriveScene();
    }

    public boolean isPrincipleSceneSwitchable() {
        // Stricter than isSceneSwitchIdle: a share view on its own also prevents switching.
        return !shareSessionDataSource.hasShareView()
                && !shareModeDataSource.isInShareEditMode()
                && !shareModeDataSource.isInShareRemoteControlMode();
    }

    public boolean isSceneSwitchIdle() {
        // Idle as long as neither share edit nor remote control mode is on; a share view does not
        // matter here.
        return !shareModeDataSource.isInShareEditMode() && !shareModeDataSource.isInShareRemoteControlMode();
    }

    public int getPrincipleSceneCount() {
        // Matches the size of the list built by updatePrincipleSceneNames: 4 with the sign
        // language page, 3 without.
        if (isSignLanguageEnabled()) {
            return 4;
        }
        Logger2.debug(TAG, "[getPrincipleSceneCount] count:3");
        return 3;
    }

    public List<String> getPrincipleSceneNames() {
        // Returns the cached list itself, which updatePrincipleSceneNames clears and refills in
        // place, so a caller holding it sees later changes.
        return principleSceneInfoLocalDataSource.principleSceneNames;
    }

    public boolean isSignLanguageEnabled() {
        // Reads the cached flag, not the live data source, so a change shows here only after
        // refreshPrincipleSceneCollection.
        return principleSceneInfoLocalDataSource.signLanguageEnabled;
    }

    public void refreshPrincipleSceneCollection() {
        Logger2.info(TAG, "[refreshPrincipleSceneCollection]");
        // Compares the cached flag with the live one before overwriting it. For example, cached
        // false and live true leaves sceneStateValid false until a later refresh finds the two
        // equal.
        sceneStateValid = principleSceneInfoLocalDataSource.signLanguageEnabled == principleSceneInfoDataSource.isSignLanguageEnabled();
        principleSceneInfoLocalDataSource.signLanguageEnabled = principleSceneInfoDataSource.isSignLanguageEnabled();
        // The names list is rebuilt on every refresh, even when the flag did not change.
        updatePrincipleSceneNames();
    }

    /**
     * False when the last refresh added or removed the sign language page, so the pages and the
     * scenes shown before no longer match.
     */
    public boolean isSceneStateValid() {
        return sceneStateValid;
    }

    private void updatePrincipleSceneNames() {
        List<String> principleSceneNames = principleSceneInfoLocalDataSource.principleSceneNames;
        // The order here defines the page positions that getPrincipleScenePosition and
        // getPrincipleSceneByPosition spell out as numbers, so all three change together.
        principleSceneNames.clear();
        principleSceneNames.add(principleSceneInfoLocalDataSource.driveSceneDescription); // drive scene
        principleSceneNames.add(principleSceneInfoLocalDataSource.mainSceneDescription); // main/speaker scene
        if (isSignLanguageEnabled()) {
            principleSceneNames.add(principleSceneInfoLocalDataSource.signLanguageSceneDescription); // sign language scene
        }
        principleSceneNames.add(principleSceneInfoLocalDataSource.gallerySceneDescription); // gallery scene
    }

    public void initialize(@NonNull FragmentActivity activity) {
        // Both data sources take the activity: the live source first, then the local cache.
        principleSceneInfoDataSource.initialize(activity);
        principleSceneInfoLocalDataSource.initialize(activity);
    }

    /**
     * Get the position of principle scene
     */
    public int getPrincipleScenePosition(@NonNull PrincipleScene scene) {
        int position = INVALID_POSITION;
        switch (scene) {
            case DriveScene:
                position = 0;
                break;
            case MainScene:
                position = 1;
                break;
            case SignLanguageScene:
                // Sign language has a page only while enabled; otherwise the result is
                // INVALID_POSITION.
                position = isSignLanguageEnabled() ? 2 : INVALID_POSITION;
                break;
            case GalleryViewScene:
                // Gallery is always last: position 3 after the sign language page, or 2 without
                // it.
                position = 3;
                if (!isSignLanguageEnabled()) {
                    position = 2;
                }
                break;
            default:
                // Any other PrincipleScene keeps INVALID_POSITION.
                break;
        }
        Logger2.debug(TAG, "[getPrincipleScenePosition] scene:" + scene + ", position:" + position);
        return position;
    }

    @Nullable
    public PrincipleScene getPrincipleSceneByPosition(int position) {
        PrincipleScene result = null;
        // Inverse of getPrincipleScenePosition. With sign language off, position 2 is gallery and
        // 3 returns null. With it on, 2 is sign language and 3 is gallery. Any other position,
        // including negative ones, returns null.
        switch (position) {
            case 0:
                result = PrincipleScene.DriveScene;
                break;
            case 1:
                result = PrincipleScene.MainScene;
                break;
            case 2:
                result = isSignLanguageEnabled()
                        ? PrincipleScene.SignLanguageScene
                        : PrincipleScene.GalleryViewScene;
                break;
            case 3:
                if (isSignLanguageEnabled()) {
                    result = PrincipleScene.GalleryViewScene;
                }
            default:
                break;
        }
        Logger2.debug(TAG, "[getPrincipleSceneByPosition] position:" + position + ", scene:" + result);
        return result;
    }

    public void updateInsideSceneDescription(@NonNull InsideScene insideScene) {
        String desc = insideScene.getContentDescription();
        // Records whether the matching cached description changed; only a change rebuilds the
        // names list.
        int sceneChangedCount = 0;
        if (insideScene instanceof DriveInsideScene) {
            // Objects.equals handles null on either side, so a null description is stored like any
            // other value when it differs from the cached one.
            if (!Objects.equals(desc, principleSceneInfoLocalDataSource.driveSceneDescription)) {
                principleSceneInfoLocalDataSource.driveSceneDescription = desc;
                sceneChangedCount++;
            }
        } else if (insideScene instanceof MainInsideScene) {
            if (!Objects.equals(desc, principleSceneInfoLocalDataSource.mainSceneDescription)) {
                principleSceneInfoLocalDataSource.mainSceneDescription = desc;
                sceneChangedCount++;
            }
        } else if (insideScene instanceof SignLanguageInsideScene) {
            if (!Objects.equals(desc, principleSceneInfoLocalDataSource.signLanguageSceneDescription)) {
                principleSceneInfoLocalDataSource.signLanguageSceneDescription = desc;
                sceneChangedCount++;
            }
        } else if (insideScene instanceof GalleryInsideScene) {
            if (!Objects.equals(desc, principleSceneInfoLocalDataSource.gallerySceneDescription)) {
                principleSceneInfoLocalDataSource.gallerySceneDescription = desc;
                sceneChangedCount++;
            }
        }
        // A scene of none of the four types leaves the count at 0, so nothing is stored or
        // rebuilt.
        if (sceneChangedCount > 0) {
            updatePrincipleSceneNames();
        }
    }
}
