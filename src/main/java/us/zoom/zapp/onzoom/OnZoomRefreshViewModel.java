package us.zoom.zapp.onzoom;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import us.zoom.libtools.lifecycle.MutableState2;

/** Refresh requests of the lobby page's title bar, as events for observers in the same fragment. */
public class OnZoomRefreshViewModel extends ViewModel {
    @NonNull
    private final MutableState2<Object> refreshEvent = new MutableState2<>();

    @NonNull
    public MutableState2<Object> getRefreshEvent() {
        return refreshEvent;
    }

    public void requestRefresh(@NonNull Object request) {
        refreshEvent.setValue(request);
    }
}
