package com.belrozo.videobox.fragment.tablet.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.ptapp.PTUI;

import us.zoom.business.interfaces.DataNetworkListener;

/**
 * Relays the client events the join page reacts to. The fragment registers this model with PTUI
 * and removes it again.
 */
public class ZmJoinConfViewModel extends ViewModel implements DataNetworkListener, PTUI.INotifyGetConfigsForZEListener {

    /** A client event: its type and result. */
    public static class JoinMeetingUpdateEvent {
        private final int type;
        private final long result;

        public JoinMeetingUpdateEvent(int type, long result) {
            this.type = type;
            this.result = result;
        }

        public int getType() {
            return type;
        }

        public long getResult() {
            return result;
        }
    }

    /** The ZE configuration of the domain being joined. */
    public static class ZeConfigResult {
        public final boolean isWithEin;
        public final boolean isDefaultUrl;

        public ZeConfigResult(boolean isWithEin, boolean isDefaultUrl) {
            this.isWithEin = isWithEin;
            this.isDefaultUrl = isDefaultUrl;
        }
    }

    private final MutableLiveData<JoinMeetingUpdateEvent> joinMeetingUpdateEvent = new MutableLiveData<>();
    private final MutableLiveData<ZeConfigResult> zeConfigResult = new MutableLiveData<>();

    public LiveData<JoinMeetingUpdateEvent> getJoinMeetingUpdateEvent() {
        return joinMeetingUpdateEvent;
    }

    public LiveData<ZeConfigResult> getZeConfigResult() {
        return zeConfigResult;
    }

    @Override
    public void onPTAppEvent(int eventId, long result) {
        joinMeetingUpdateEvent.postValue(new JoinMeetingUpdateEvent(eventId, result));
    }
}
