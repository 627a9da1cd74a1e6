/*
 * Relays five immersive-mode UI commands (crop change, enable, disable, update, update-reload) to
 * live data keyed by the same command type. Each signal carries only Boolean true, so observers
 * learn which event happened from the channel rather than from the value. handleUICommand gives
 * the base class the first chance, then compares the command type against each of the five in
 * turn.
 */
package com.belrozo.videobox.conference.viewmodel.model.pip;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.BaseConfModel;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.lifecycle.MutableState2;

public class ImmersivePipModel extends BaseConfModel {
    public ImmersivePipModel(@NonNull ZmBaseConfViewModel zmBaseConfViewModel) {
        super(zmBaseConfViewModel);
    }

    @Override // com.belrozo.videobox.conference.viewmodel.model.BaseConfModel
    protected String getTag() {
        return "ZmImmersivePipModel";
    }

    /**
     * Returns true for any of the five immersive commands even when no live data exists for it, so
     * such a command counts as consumed without a listener. Every other type returns false for
     * other models to handle.
     */
    @Override // com.belrozo.videobox.conference.viewmodel.model.BaseConfModel
    public <T> boolean handleUICommand(ConfUICommand<T> confUICommand, T data) {
        if (super.handleUICommand(confUICommand, data)) {
            return true;
        }
        ZmConfUICmdType cmdType = confUICommand.getCmdInfo().getType();
        // Logged at info level for each command the base class did not consume.
        Logger2.info(getTag(), "handleUICommand, type=%s", cmdType.name());
        ZmConfUICmdType zmConfUICmdType = ZmConfUICmdType.IMMERSE_MODE_CROP_CHANGED;
        if (cmdType == zmConfUICmdType) {
            // The payload is ignored and true is posted every time, so repeated commands of one
            // type post the same value again.
            MutableState2 liveData3 = getMutableLiveData(zmConfUICmdType);
            if (liveData3 != null) {
                liveData3.setValue(Boolean.TRUE);
                return true;
            }
            return true;
        }
        ZmConfUICmdType zmConfUICmdType2 = ZmConfUICmdType.IMMERSE_MODE_ENABLE;
        if (cmdType == zmConfUICmdType2) {
            MutableState2 liveData4 = getMutableLiveData(zmConfUICmdType2);
            if (liveData4 != null) {
                liveData4.setValue(Boolean.TRUE);
                return true;
            }
            return true;
        }
        ZmConfUICmdType zmConfUICmdType3 = ZmConfUICmdType.IMMERSE_MODE_DISABLE;
        if (cmdType == zmConfUICmdType3) {
            MutableState2 liveData5 = getMutableLiveData(zmConfUICmdType3);
            if (liveData5 != null) {
                liveData5.setValue(Boolean.TRUE);
                return true;
            }
            return true;
        }
        ZmConfUICmdType zmConfUICmdType4 = ZmConfUICmdType.IMMERSE_MODE_UPDATE;
        if (cmdType == zmConfUICmdType4) {
            MutableState2 liveData6 = getMutableLiveData(zmConfUICmdType4);
            if (liveData6 != null) {
                liveData6.setValue(Boolean.TRUE);
                return true;
            }
            return true;
        }
        ZmConfUICmdType zmConfUICmdType5 = ZmConfUICmdType.IMMERSE_MODE_UPDATE_RELOAD;
        if (cmdType == zmConfUICmdType5) {
            MutableState2 liveData7 = getMutableLiveData(zmConfUICmdType5);
            if (liveData7 != null) {
                liveData7.setValue(Boolean.TRUE);
                return true;
            }
            return true;
        }
        return false;
    }
}
