package us.zoom.zapp.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.zapp.ZappCallbackUi;
import us.zoom.zapp.data.ZappDataEvent;
import us.zoom.zapp.data.ZappVerifyUrlResult;
import us.zoom.zapp.protos.ZappProtos;

/**
 * The callback UI of a zapp view: the zapp contexts (launcher contexts included) and chat-app refresh
 * results the native side reports are handed to the view through LiveData.
 */
public class ZappViewModel extends ViewModel implements ZappCallbackUi {

    private final MutableLiveData<ZappProtos.ZappContext> zappContext = new MutableLiveData<>();
    private final MutableLiveData<ZappDataEvent> dataEvent = new MutableLiveData<>();

    @NonNull
    public LiveData<ZappProtos.ZappContext> getZappContext() {
        return zappContext;
    }

    @NonNull
    public LiveData<ZappDataEvent> getDataEvent() {
        return dataEvent;
    }

    @Override
    public void setZappContext(String requestId, ZappProtos.ZappContext context) {
        zappContext.postValue(context);
    }

    @Override
    public void setZappLauncherContext(String requestId, ZappProtos.ZappContext launchContext) {
        zappContext.postValue(launchContext);
    }

    @Override
    public void setZappChatAppRefreshResult(ZappDataEvent event) {
        dataEvent.postValue(event);
    }

    // Nothing observes the results below on a zapp view.
    @Override
    public void sinkRefreshApp(String softUpdateData) {
    }

    @Override
    public void setOnPostJsEventToApp(JsResponse jsonResponse) {
    }

    @Override
    public void setJsSdkCallDoneMsg(JsResponse jsonResponse) {
    }

    @Override
    public void setOnProductTokenExpired(int reason) {
    }

    @Override
    public void setZappVerifyUrlResult(ZappVerifyUrlResult url) {
    }
}
