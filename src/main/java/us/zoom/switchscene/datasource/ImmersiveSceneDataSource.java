package us.zoom.switchscene.datasource;

/** The immersive (gallery) layout state of the native conf engine. */
public class ImmersiveSceneDataSource {

    public native boolean isImmersiveOn();

    public native boolean hasImmersiveLayout();

    public native boolean hasImmersiveLayout(int galleryMode);

    public native boolean updateGalleryMode(int galleryMode);
}
