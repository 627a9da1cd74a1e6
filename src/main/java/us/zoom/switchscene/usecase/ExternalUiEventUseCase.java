/*
 * Controls the external UI through the external UI repository. It enables that UI only in the
 * drive scene, and resets it when the share focus whitelist changes. bindActivity initializes the
 * repository with the activity.
 */
package us.zoom.switchscene.usecase;

import androidx.fragment.app.FragmentActivity;

import us.zoom.core.helper.Logger2;
import us.zoom.switchscene.repository.ExternalUiInfoRepository;

/**
 * External Ui Event use case to handle the event like whether to show attendees waiting tip in drive scene.
 */
public class ExternalUiEventUseCase {

    private static final String EXTERNAL_UI_TAG = "ExternalUiEventUseCase";

    private final ExternalUiInfoRepository externalRepository;

    public ExternalUiEventUseCase(ExternalUiInfoRepository externalRepository) {
        this.externalRepository = externalRepository;
    }

    public void bindActivity(FragmentActivity activity) {
        externalRepository.initialize(activity);
    }

    public void checkToShowAttendeesWaitingTip(boolean isInDriveScene) {
        boolean shouldShowTip = externalRepository.isExternalUiVisible();
        Logger2.info(EXTERNAL_UI_TAG, "[checkToShowAttendeesWaitingTip] isInDriveScene" + isInDriveScene + ", should show tip:" + shouldShowTip);
        // A hidden external UI is left untouched. A visible one is enabled inside the drive scene
        // and disabled everywhere else.
        if (shouldShowTip) {
            externalRepository.setExternalUiEnabled(isInDriveScene);
        }
    }

    public void handleShareFocusWhitelistChanged() {
        Logger2.info(EXTERNAL_UI_TAG, "[handleShareFocusWhitelistChanged]");
        externalRepository.resetExternalUi();
    }
}
