/*
 * Reports whether immersive mode is on, and applies a gallery scene by turning a
 * GalleryInsideScene into an int mode for the immersive data source.
 */
package us.zoom.switchscene.repository;

import androidx.annotation.NonNull;

import us.zoom.core.helper.Logger2;
import us.zoom.switchscene.datasource.ImmersiveSceneDataSource;
import us.zoom.switchscene.ui.data.GalleryInsideScene;

public class GalleryInsideSceneInfoRepository {

    private static final String TAG = "GalleryInsideSceneInfoRepository";

    private final ImmersiveSceneDataSource immersiveSceneDataSource;

    public GalleryInsideSceneInfoRepository(ImmersiveSceneDataSource galleryInsideSceneDataSource) {
        this.immersiveSceneDataSource = galleryInsideSceneDataSource;
    }

    public boolean isImmersiveOn() {
        boolean result = immersiveSceneDataSource.isImmersiveOn();
        Logger2.debug(TAG, "[isImmersiveOn] isOn:" + result);
        return result;
    }

    public boolean applyGallerySceneMode(@NonNull GalleryInsideScene galleryScene) {
        // NormalScene maps to 1 and ImmersiveScene to 2; any other constant falls to 0.
        // ViewPagerScrollRepository sends the same 1 and 2 directly, so changing a value here
        // leaves that class sending the old one.
        int mode;
        switch (galleryScene) {
            case NormalScene:
                mode = 1;
                break;
            case ImmersiveScene:
                mode = 2;
                break;
            default:
                mode = 0;
                break;
        }
        // Returns the data source's answer unchanged.
        return immersiveSceneDataSource.updateGalleryMode(mode);
    }
}
