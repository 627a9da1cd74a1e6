/*
 * Picks which gallery inside scene to show by asking the repository about candidates in a fixed
 * order: immersive first, then normal, and None when the repository accepts neither.
 * getProperGalleryInsideScene drives the choice and calls canShowGalleryInsideScene once per
 * candidate, so the result depends only on the repository's answers.
 */
package us.zoom.switchscene.usecase.sceneinfo;

import us.zoom.core.helper.Logger2;
import us.zoom.switchscene.repository.GalleryInsideSceneInfoRepository;
import us.zoom.switchscene.ui.data.GalleryInsideScene;

/**
 * A use case for obtain any information about {@link GalleryInsideScene}. For example, get the proper gallery inside
 * scene we should show.
 */
public class GalleryInsideSceneInfoUseCase {

    private static final String GALLERY_TAG = "GalleryInsideSceneInfoUseCase";

    private final GalleryInsideSceneInfoRepository repository;

    public GalleryInsideSceneInfoUseCase(GalleryInsideSceneInfoRepository repository) {
        this.repository = repository;
    }

    /**
     * Stops at the first candidate the repository accepts, so immersive always wins over normal
     * when both are allowed; None is logged as a warning because no scene qualified.
     */
    public GalleryInsideScene getProperGalleryInsideScene() {
        GalleryInsideScene scene = GalleryInsideScene.ImmersiveScene;
        if (canShowGalleryInsideScene(scene)) {
            Logger2.debug(GALLERY_TAG, "[getProperGalleryInsideScene] scene:" + scene);
            return scene;
        }

        GalleryInsideScene tempScene = GalleryInsideScene.NormalScene;
        if (canShowGalleryInsideScene(tempScene)) {
            Logger2.debug(GALLERY_TAG, "[getProperGalleryInsideScene] scene:" + tempScene);
            return tempScene;
        }

        Logger2.warn(GALLERY_TAG, "[getProperGalleryInsideScene] scene:" + GalleryInsideScene.None);
        return GalleryInsideScene.None;
    }

    public boolean canShowGalleryInsideScene(GalleryInsideScene galleryInsideScene) {
        Logger2.debug(GALLERY_TAG,"[canShowGalleryInsideScene]:" + galleryInsideScene);
        return repository.applyGallerySceneMode(galleryInsideScene);
    }
}
