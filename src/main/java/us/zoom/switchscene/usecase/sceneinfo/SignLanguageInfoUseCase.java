/*
 * Relays user list or role changes to the repository's enableSignLanguageIfNeeded, which is the
 * only work this class does.
 */
package us.zoom.switchscene.usecase.sceneinfo;

import us.zoom.core.helper.Logger2;
import us.zoom.switchscene.repository.SignLanguageInfoRepository;

public class SignLanguageInfoUseCase {

    private static final String SIGN_LANGUAGE_TAG = "SignLanguageInfoUseCase";

    private final SignLanguageInfoRepository repository;

    public SignLanguageInfoUseCase(final SignLanguageInfoRepository repository) {
        this.repository = repository;
    }

    /**
     * Each call only logs and delegates; no state is kept here.
     */
    public void onUserListOrRoleChanged() {
        Logger2.debug(SIGN_LANGUAGE_TAG, "onUserListOrRoleChanged");
        repository.enableSignLanguageIfNeeded();
    }
}
