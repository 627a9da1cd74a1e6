/*
 * Turns sign language mode on through the scene config data source, and does so only when the mode
 * is not already on.
 */
package us.zoom.switchscene.repository;

import us.zoom.switchscene.datasource.SceneConfigDataSource;

/**
 * 操作手语的基本信息(比如手语Mode的打开、关闭）
 */
public class SignLanguageInfoRepository {

    private static final String TAG = "SignLanguageInfoRepository";

    private final SceneConfigDataSource signLanguageDataSource;

    public SignLanguageInfoRepository(SceneConfigDataSource signLanguageDataSource) {
        this.signLanguageDataSource = signLanguageDataSource;
    }

    /**
     * 开启手语mode
     */
    public void enableSignLanguageIfNeeded() {
        // The check skips the enable call when the mode is already on, so callers can call this
        // repeatedly.
        if (!signLanguageDataSource.isSignLanguageModeOn()) {
            signLanguageDataSource.enableSignLanguageMode();
        }
    }
}
