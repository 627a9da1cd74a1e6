/*
 * Connects car audio requests to the audio session of the current meeting instance. muteOrUnmute
 * reads the local user's audio type and stops or starts audio only for the combinations it
 * accepts. When an unmute is blocked with reason 256, it passes the request to the disclaimer view
 * models instead. applyRouting feeds muteOrUnmute from the car's silence state. The other methods
 * hand reconnect, hold and status queries to the main service found through the service bridge,
 * and do nothing when that service is absent. The activity is held weakly and dropped by
 * clearActivity.
 */
package com.belrozo.videobox.auto;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.zauto.api.AutoAudioEventCallback;

import java.lang.ref.WeakReference;
import java.util.List;

import us.zoom.aicplus.base.viewmodel.ViewModelRegistry;
import us.zoom.aicplus.conf.viewmodel.AicPlusDisclaimerViewModel;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.PermissionUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.uicommon.activity.ZMActivity;

public class AudioEventCallback implements AutoAudioEventCallback {

    private final String logTag = "ZmConfAutoAudioEventCallback";

    /**
     * Holds only a weak reference, so this callback does not keep the activity from being
     * collected. Only checkRecordPermission needs the activity.
     */
    public AudioEventCallback(ZMActivity activity) {
        this();
        this.activityRef = new WeakReference<>(activity);
    }

    @Nullable
    private WeakReference<ZMActivity> activityRef = null;

    public AudioEventCallback() {
    }

    @Override
    public void muteOrUnmute(boolean isUnmute, boolean isMute) {
        // If there is no audio object, the current user or an audio status, the call returns with
        // no change to audio. Only this first case logs.
        AudioSessionMgr audioMgr = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (audioMgr == null) {
            Logger2.error(logTag, "can not mute/unmute, because connection is on hold or audioMgr is null");
            return;
        }

        int zmConfInstType = ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType();
        CmmUser user = ConfInstMgr.getInstance().getUserList(zmConfInstType).getMyself();
        if (user == null) {
            return;
        }

        ConfAppProtos.CmmAudioStatus audioStatusObj = user.getAudioStatusObj();
        if (audioStatusObj == null) {
            return;
        }
        long audiotype = audioStatusObj.getAudiotype();
        // Acts only when the audio type is 1, or when it is 0 and isUnmute is false; any other
        // type is ignored. Example: applyRouting(false, true) calls muteOrUnmute(false, true), and
        // with type 0 the first clause holds, so stopAudio runs. applyRouting(false, false) calls
        // muteOrUnmute(true, false), and with type 0 both clauses fail, so nothing happens; with
        // type 1 it reaches canUnmuteMyself.
        if ((audiotype == 0 && !isUnmute) || (audiotype == 1)) {
            // isMute takes priority: when it is true, audio stops whatever isUnmute says.
            if (isMute) {
                audioMgr.stopAudio();
            } else {
                // Audio starts only when the result is 0. For 256 the disclaimer view models are
                // shown and audio stays off. Any other value does nothing.
                int cannotUnmuteMyselfReason = audioMgr.canUnmuteMyself();
                if (cannotUnmuteMyselfReason == 0) {
                    audioMgr.startAudio();
                } else if (cannotUnmuteMyselfReason == 256) {
                    List<AicPlusDisclaimerViewModel> viewModels = ViewModelRegistry.getInstance().getViewModelsByClass(AicPlusDisclaimerViewModel.class);
                    for (AicPlusDisclaimerViewModel viewModel : viewModels) {
                        viewModel.triggerAicCustomizedDisclaimer();
                    }
                }
            }

        }
    }

    @Override
    public boolean checkRecordPermission() {
        // Returns false without asking for permission when no activity is attached or it has been
        // collected, because the request needs an activity.
        if (activityRef == null) {
            return false;
        }
        final ZMActivity activity = activityRef.get();
        if (activity == null) {
            return false;
        }
        // If the record-audio permission is missing, a request with code 1016 is made when the
        // meeting service exists, and the method still returns false. A true result comes only
        // from a later call after the permission is granted.
        if (!PermissionUtils.hasPermission(activity, "android.permission.RECORD_AUDIO")) {
            final IZmMeetingService zmMeetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
            if (zmMeetingService != null) {
                zmMeetingService.requestPermission(activity, "android.permission.RECORD_AUDIO",
                        1016, 0);
            }
            return false;
        }
        return true;
    }

    @Override
    public void reconnectAudio() {
        // Only when the meeting uses VoIP audio, it disconnects audio and connects VoIP again for
        // the current conference instance type. Other audio modes are left untouched.
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null && service.isUseAudioVOIP()) {
            service.disconnectAudio();
            service.connectVoIP(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType());
        }
    }

    @Override
    public void changeAudioByHoldingState(boolean onHold) {
        // Logs the flag, then passes the hold state to the main service. If there is no main
        // service, the change is dropped.
        Logger2.info(logTag, "changeAudioByHoldingState(%b)", onHold);

        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null) {
            service.changeAudioByHoldingState(onHold);
        }
    }

    @Override
    public void disconnectAudio() {
        // Runs the same steps as reconnectAudio: VoIP audio is disconnected and then connected
        // again for the current instance type, so VoIP is connected once the call returns.
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null && service.isUseAudioVOIP()) {
            service.disconnectAudio();
            service.connectVoIP(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType());
        }
    }

    @Override
    public boolean isNeedHoldMeetingAudioOnZmPhoneCall() {
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        // Returns false when no main service is registered. isMeetingAudioOn below behaves the
        // same way.
        return service != null && service.isNeedHoldMeetingAudioOnZmPhoneCall();
    }

    @Override
    public boolean isMeetingAudioOn() {
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        return service != null && service.isMeetingAudioJoined();
    }

    @Override
    public void clearActivity() {
        // After this, checkRecordPermission always returns false. No other method here uses the
        // activity.
        this.activityRef = null;
    }

    @Override
    public void applyRouting(boolean held, boolean silenceState) {
        // A held call keeps the meeting audio as the hold left it.
        if (held) {
            return;
        }
        // Silence on means mute. silenceState true becomes isUnmute false and isMute true;
        // silenceState false becomes an unmute request.
        muteOrUnmute(!silenceState, silenceState);
    }
}
