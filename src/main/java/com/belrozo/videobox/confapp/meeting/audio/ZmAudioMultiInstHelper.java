/*
 * Looks up audio session objects through ConfInstMgr on every call and caches nothing, so each
 * result follows whichever conference instance ConfInstMgr reports at that moment; the one shared
 * instance holds no state.
 */
package com.belrozo.videobox.confapp.meeting.audio;

import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/** Audio sessions of the conference instances: the default, the current and one by instance type. */
public class ZmAudioMultiInstHelper {

    private static final ZmAudioMultiInstHelper instance = new ZmAudioMultiInstHelper();

    public static ZmAudioMultiInstHelper getInstance() {
        return instance;
    }

    public int getCurrentConfInstType() {
        return ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType();
    }

    public AudioSessionMgr getAudioObj(int confInstType) {
        return ConfInstMgr.getInstance().getConfInst(confInstType).getAudioObj();
    }

    public AudioSessionMgr getCurrentAudioObj() {
        return ConfInstMgr.getInstance().getCurrentConfInst().getAudioObj();
    }

    /**
     * Goes through getBaseDefaultConfInst, not the current instance, so the result can differ from
     * getCurrentAudioObj while another instance is current.
     */
    public AudioSessionMgr getDefaultAudioObj() {
        return ConfInstMgr.getInstance().getBaseDefaultConfInst().getAudioObj();
    }

    public IDefaultConfContext getDefault() {
        return ConfInstMgr.getInstance().getDefaultConfContext();
    }
}
