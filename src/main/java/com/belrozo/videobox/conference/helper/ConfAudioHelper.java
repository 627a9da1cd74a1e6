package com.belrozo.videobox.conference.helper;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ConfService;

import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.util.ServiceCommandHelper;

/** Audio actions on a conference instance's audio session. */
public class ConfAudioHelper {

    private ConfAudioHelper() {
    }

    /** Stops the session's audio; false when there is no session or it did not stop. */
    public static boolean stopAudio(@Nullable AudioSessionMgr audioSessionMgr) {
        return audioSessionMgr != null && audioSessionMgr.stopAudio();
    }

    /** Whether the audio of the current share is on, as the native conference status reports it. */
    public static boolean isShareAudioOn() {
        return ConfInstMgr.getInstance().getConfStatusHelper().isShareAudioOn();
    }

    /** Whether audio is being broadcast in the current conference; false without its status object. */
    public static boolean isAudioBroadcasting() {
        CmmConfStatus confStatus = ConfInstMgr.getInstance().getConfStatusObj();
        return confStatus != null && confStatus.isAudioBroadcasting();
    }

    /** My audio type in the conference instance; 2 (no audio) without myself or an audio status. */
    public static long getAudioType(int confInstType) {
        CmmUser myself = ConfInstMgr.getInstance().getConfInst(confInstType).getMyself();
        ConfAppProtos.CmmAudioStatus audioStatus = myself == null ? null : myself.getAudioStatusObj();
        return audioStatus == null ? 2 : audioStatus.getAudiotype();
    }

    /** The audio status of the user with this node id in the conference instance; null without one. */
    @Nullable
    public static ConfAppProtos.CmmAudioStatus getAudioStatus(int confInstType, long nodeId) {
        CmmUser user = ConfInstMgr.getInstance().getConfInst(confInstType).getUserById(nodeId);
        return user == null ? null : user.getAudioStatusObj();
    }

    /**
     * Asks the conference service to add a foreground service type that audio needs: 6 the microphone (recording),
     * 8 the connected device (Bluetooth). The type is the service's command.
     */
    public static void addForegroundServiceType(int type) {
        Bundle args = new Bundle();
        args.putInt("commandType", type);
        ServiceCommandHelper.sendCommand(null, "args", args, ConfService.class);
    }

    /**
     * The conference instance type as the audio manager's calls take it: the audio sessions are kept per conference
     * instance (ZmAudioMultiInstHelper.getAudioObj), so it is the same type.
     */
    public static int convertConfInstType(int confInstType) {
        return confInstType;
    }
}
