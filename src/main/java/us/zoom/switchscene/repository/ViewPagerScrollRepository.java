/*
 * Gathers the inputs the principle scene pager needs to decide on scrolling and switching. Scroll,
 * keyboard and consume checks come from the scroll data source, and sign language comes from the
 * live principle source. Share session and share view come from the main scene source, share edit
 * and remote control modes from the scene cache, and gallery mode updates go to the immersive
 * source. initialize hands the activity only to the scroll data source. Each other method reads or
 * forwards to one source, except isInDisableScrollState, which combines four checks.
 */
package us.zoom.switchscene.repository;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.helper.ConfHelper2;

import us.zoom.core.helper.Logger2;
import us.zoom.switchscene.datasource.ImmersiveSceneDataSource;
import us.zoom.switchscene.datasource.MainSceneInfoDataSource;
import us.zoom.switchscene.datasource.PrincipleSceneInfoDataSource;
import us.zoom.switchscene.datasource.SceneCacheDataSource;
import us.zoom.switchscene.datasource.ViewPagerScrollDataSource;

/**
 * 切换各个主场景的滑动相关repo
 */
public class ViewPagerScrollRepository {

    private static final String TAG = "ViewPagerScrollRepository";

    private final ViewPagerScrollDataSource viewPagerScrollDataSource;
    private final PrincipleSceneInfoDataSource principleSceneInfoDataSource;
    private final MainSceneInfoDataSource shareSessionDataSource;
    private final SceneCacheDataSource shareModeDataSource;
    private final ImmersiveSceneDataSource immersiveSceneDataSource;

    public ViewPagerScrollRepository(ViewPagerScrollDataSource viewPagerScrollDataSource,
                                     PrincipleSceneInfoDataSource principleSceneInfoDataSource,
                                     MainSceneInfoDataSource shareSessionDataSource,
                                     SceneCacheDataSource shareModeDataSource,
                                     ImmersiveSceneDataSource galleryInsideSceneDataSource) {
        this.viewPagerScrollDataSource = viewPagerScrollDataSource;
        this.principleSceneInfoDataSource = principleSceneInfoDataSource;
        this.shareSessionDataSource = shareSessionDataSource;
        this.shareModeDataSource = shareModeDataSource;
        this.immersiveSceneDataSource = galleryInsideSceneDataSource;
    }

    public void initialize(@NonNull FragmentActivity activity) {
        viewPagerScrollDataSource.initialize(activity);
    }

    /**
     * 判断界面是否可以显示Drive Scene
     */
    public boolean canShowDriveScene() {
        // Answered entirely by the scroll data source; the share and sign language state held here
        // are not consulted.
        boolean result = viewPagerScrollDataSource.canShowDriveScene();
        Logger2.debug(TAG, "[canShowDriveScene] result:" + result);
        return result;
    }

    /**
     * 判断界面是否可以显示GalleryView Scene
     */
    public boolean canShowGalleryScene() {
        // Returns the result of asking the immersive source to apply mode 2, the same value
        // GalleryInsideSceneInfoRepository sends for ImmersiveScene.
        return immersiveSceneDataSource.updateGalleryMode(2);
    }

    public boolean canShowMainScene() {
        // Mode 1 here matches what GalleryInsideSceneInfoRepository sends for NormalScene.
        return immersiveSceneDataSource.updateGalleryMode(1);
    }

    public boolean isPrincipleSceneSwitchLocked() {
        // Reads the live data source, unlike PrincipleSceneInfoRepository.isSignLanguageEnabled,
        // which reads its cached flag.
        return principleSceneInfoDataSource.isSignLanguageEnabled();
    }

    public boolean isShareSessionAvailable() {
        return shareSessionDataSource.isShareSessionAvailable();
    }

    public boolean isInDisableScrollState() {
        // Any one of the four blocks scrolling. The checks run in order and stop at the first true
        // one, so a shown keyboard skips the share view and conference checks.
        boolean result = viewPagerScrollDataSource.isKeyboardShown() //KeyBoard逻辑
                        || shareSessionDataSource.hasShareView() //存在ShareView
                        || ConfHelper2.isScrollLockedByConf()
                        || ConfHelper2.isInSilentMode();

        Logger2.debug(TAG, "[isInDisableScrollState] result:" + result);
        return result;
    }

    public boolean isInShareEditMode() {
        boolean result = shareModeDataSource.isInShareEditMode();
        Logger2.debug(TAG, "[isInShareEditMode] result:" + result);
        return result;
    }

    public boolean isInShareRemoteControlMode() {
        boolean result = shareModeDataSource.isInShareRemoteControlMode();
        Logger2.debug(TAG, "[isInShareRemoteControlMode] result:" + result);
        return result;
    }

    public boolean canConsumeInShareScene(int position) {
        // The position is passed through unchanged to the scroll data source.
        boolean result = viewPagerScrollDataSource.canConsumeInShareScene(position);
        Logger2.debug(TAG, "[canConsumeInShareScence] result:" + result);
        return result;
    }

    /**
     * 是否可以接受头控的操作
     */
    public boolean canConsumeRemoteControlPanel() {
        // Answered by the scroll data source alone, without the share mode checks above.
        boolean result = viewPagerScrollDataSource.canConsumeRemoteControlPanel();
        Logger2.debug(TAG, "[canConsumeForRemoteControllPanel] result:" + result);
        return result;
    }
}
