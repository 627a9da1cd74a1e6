/*
 * Holds three observable values that sidecar screens share: confirm dialog info, the latest CTA
 * status message and a string message. The setters and the event subscriber publish by replacing
 * the wrapped value.
 */
package us.zoom.zapp.sidecar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import com.google.common.eventbus.Subscribe;

import us.zoom.libtools.lifecycle.LiveDataWrapper;
import us.zoom.zapp.internal.InternalTypes;
import us.zoom.zapp.protos.ZappProtos;

/**
 * View model to pass data points between sidecar and its children
 */
public class SidecarViewModel extends ViewModel {

    private final LiveDataWrapper<ZappProtos.ZappSidecarConfirmInfo> confirmInfo = new LiveDataWrapper<>();
    /**
     * Carries the same message type that SidecarCtaHandler.handleCtaStatus accepts: an action key
     * plus a CTA list.
     */
    private final LiveDataWrapper<SidecarMessage<ZappProtos.CTAStatusList>> ctaStatuses = new LiveDataWrapper<>();
    private final LiveDataWrapper<SidecarMessage<String>> messages = new LiveDataWrapper<>();
    
    public void setConfirmInfo(ZappProtos.ZappSidecarConfirmInfo info) {
        confirmInfo.setValue(info);
    }
    
    @NonNull
    public LiveDataWrapper<ZappProtos.ZappSidecarConfirmInfo> getConfirmInfo() {
        return confirmInfo;
    }
    
    @NonNull
    public LiveDataWrapper<SidecarMessage<String>> getMessages() {
        return messages;
    }
    
    @NonNull
    public LiveDataWrapper<SidecarMessage<ZappProtos.CTAStatusList>> getCtaStatuses() {
        return ctaStatuses;
    }

    public void setMessage(@Nullable SidecarMessage<String> message) {
        messages.setValue(message);
    }
    
    public void setCtaStatuses(@Nullable SidecarMessage<ZappProtos.CTAStatusList> ctaStatuses) {
        this.ctaStatuses.setValue(ctaStatuses);
    }
    
    /**
     * A Guava EventBus handler, so it runs only after this view model is registered on a bus.
     */
    @Subscribe
    public void onSidecarOpenRequest(InternalTypes.IntStringPair pair) {
        // Only code 1 is handled. Its label becomes the value of a message keyed openReqIdSidecar,
        // the same string as SidecarJson.OPEN_REQ_ID_SIDECAR; other codes are ignored.
        if (pair.code == 1) {
            //处理openReqIdSidecar，并通知UI
            SidecarMessage<String> message = new SidecarMessage<>();
            message.setKey("openReqIdSidecar");
            message.setValue(pair.label);
            messages.setValue(message);
        }
    }
}
