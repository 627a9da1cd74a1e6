/*
 * The three getters reach the conf instance through the ConfInstMgr singleton on each call instead
 * of caching it, so they reflect the instance at that moment. The native methods have no Java body
 * and are bound through JNI, so calling one before its library is loaded throws
 * UnsatisfiedLinkError. The held activity comes from the constructor and can be swapped by
 * initialize.
 */
package us.zoom.switchscene.datasource;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/** The conference status the scenes depend on: conf status/context and myself from ConfInstMgr, share and video state from the native conf engine. */
public class ConfStatusInfoDataSource {
    private FragmentActivity activity;

    public ConfStatusInfoDataSource(FragmentActivity activity) {
        this.activity = activity;
    }

    public void initialize(FragmentActivity activity) {
        this.activity = activity;
    }

    public IDefaultConfStatus getConfStatus() {
        return ConfInstMgr.getInstance().getDefaultConfStatus();
    }

    public IDefaultConfContext getDefaultConfContext() {
        return ConfInstMgr.getInstance().getDefaultConfContext();
    }

    public CmmUser getMyself() {
        // Reads myself from the current conf instance, not from the default status and context
        // that the two getters above use.
        return ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
    }

    public native boolean isShareViewerAvailable();

    public native boolean isScreenSharing();

    public native boolean isScreenSharingAvailable();

    public native boolean isSharingAllowed();

    public native boolean isDriveSceneDisabled();

    public native boolean isDriveModeBlocked();

    public native void updateAttendeeVideoLayout(int layout);

    public native void refreshConfStatus();

    public native void restartSpeakerVideoUI();

    public native void refreshSpeakerVideo();

    public native void updateSpeakerVideoUI();
}
