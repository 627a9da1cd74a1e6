package us.zoom.switchscene.datasource;

/** The meeting's sign-language mode, kept by the native conf engine. */
public class SceneConfigDataSource {

    public native boolean isSignLanguageModeOn();

    public native void enableSignLanguageMode();
}
