/*
 * Exposes meeting status to the scene-switching code by combining three data sources: the
 * conference status source for status, context, self user, speaker video and attendee layout; the
 * main-scene source for share session state and the share view; and the principle-scene source for
 * a drive-scene block. Most methods forward to a single source. isSwitchDriveSceneBlocked is the
 * exception: it refreshes the status and then combines all three. Only the conference status
 * source is handed the activity by initialize.
 */
package us.zoom.switchscene.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

import us.zoom.core.helper.Logger2;
import us.zoom.switchscene.datasource.ConfStatusInfoDataSource;
import us.zoom.switchscene.datasource.MainSceneInfoDataSource;
import us.zoom.switchscene.datasource.PrincipleSceneInfoDataSource;

/**
 * 判断当前会议状态信息(包括各种视频模式等信息及MyselfStatus)
 */
public class ConfStatusInfoRepository {

    private static final String TAG = "ConfStatusInfoRepository";

    private final ConfStatusInfoDataSource confStatusInfoDataSource;
    private final MainSceneInfoDataSource mainSceneInfoDataSource;
    private final PrincipleSceneInfoDataSource principleSceneInfoDataSource;

    public ConfStatusInfoRepository(ConfStatusInfoDataSource confStatusInfoDataSource,
                                    PrincipleSceneInfoDataSource principleSceneInfoDataSource,
                                    MainSceneInfoDataSource mainSceneInfoDataSource) {
        this.confStatusInfoDataSource = confStatusInfoDataSource;
        this.principleSceneInfoDataSource = principleSceneInfoDataSource;
        this.mainSceneInfoDataSource = mainSceneInfoDataSource;
    }

    /**
     * Only the conference status source receives the activity; the main-scene and principle-scene
     * sources are not initialized here.
     */
    public void initialize(@NonNull FragmentActivity activity) {
        confStatusInfoDataSource.initialize(activity);
    }

    @Nullable
    public IDefaultConfStatus getDefaultConfStatus() {
        Logger2.debug(TAG, "[getDefaultConfStatus]");
        return confStatusInfoDataSource.getConfStatus();
    }

    public int getDriveMode() {
        IDefaultConfContext confContext = confStatusInfoDataSource.getDefaultConfContext();
        // -1 is both the fallback when no conference context exists and the default handed to
        // getInt for drivingMode, so callers cannot tell those cases apart from the returned
        // value.
        int result = confContext != null
                ? confContext.getAppContextParams().getInt("drivingMode", -1)
                : -1;
        Logger2.debug(TAG, "[getDriveMode] result:" + result);
        return result;
    }

    public boolean isShareSessionActive() {
        return mainSceneInfoDataSource.isShareSessionActive();
    }

    public boolean isShareSessionLocked() {
        return mainSceneInfoDataSource.isShareSessionLocked();
    }

    public boolean isShareSessionStopped() {
        return mainSceneInfoDataSource.isShareSessionStopped();
    }

    /**
     * Return the state of switching to drive scene
     */
    public boolean isSwitchDriveSceneBlocked() {
        // The refresh runs before any of the checks below, so they see whatever state it loads.
        confStatusInfoDataSource.refreshConfStatus();
        // Blocked unless all four hold: a conference context exists, the drive scene is not
        // disabled, no share view is present, and the principle-scene source does not block it.
        // For example, with a context but a share view present, the inner condition is false and
        // the result is true.
        boolean result = !(confStatusInfoDataSource.getDefaultConfContext() != null
                && !confStatusInfoDataSource.isDriveSceneDisabled()
                && !mainSceneInfoDataSource.hasShareView()
                && !principleSceneInfoDataSource.isDriveSceneBlocked());
        Logger2.debug(TAG, "[isSwitchDriveSceneBlocked] result:" + result);
        return result;
    }

    /**
     * Restart the UI that displays the active speaker's video
     */
    public void restartSpeakerVideoUI() {
        Logger2.debug(TAG, "[restartSpeakerVideoUI]");
        confStatusInfoDataSource.restartSpeakerVideoUI();
    }

    public void refreshSpeakerVideo() {
        confStatusInfoDataSource.refreshSpeakerVideo();
    }

    public boolean isDriveSceneUnavailable() {
        // Unlike isSwitchDriveSceneBlocked, this does not refresh the status. It checks
        // isDriveModeBlocked instead of the context and the disabled flag; either that or a share
        // view makes it true.
        return confStatusInfoDataSource.isDriveModeBlocked() || mainSceneInfoDataSource.hasShareView();
    }

    public void updateAttendeeVideoLayoutToActive() {
        Logger2.debug(TAG, "[updateAttendeeVideoLayoutToActive]");
        // Layout 0 is the value ConfVideoModeHelper.isVideoLayoutActive tests for.
        confStatusInfoDataSource.updateAttendeeVideoLayout(0);
    }

    public void updateAttendeeVideoLayoutToVideoWall() {
        Logger2.debug(TAG, "[updateAttendeeVideoLayoutTotVideoWall]");
        // Layout 1 is the value ConfVideoModeHelper.isVideoLayoutWall tests for.
        confStatusInfoDataSource.updateAttendeeVideoLayout(1);
    }

    public void updateSpeakerVideoUI() {
        Logger2.debug(TAG, "[updateSpeakerVideoUI]");
        confStatusInfoDataSource.updateSpeakerVideoUI();
    }

    @Nullable
    public CmmUser getCmmMyself() {
        Logger2.debug(TAG, "[getCmmMyself]");
        // May be null, as the annotation allows, so callers check before use.
        return confStatusInfoDataSource.getMyself();
    }
}
