/*
 * Listens to the room-system service and turns three of its callbacks into events that carry no
 * data; onZRConfChange is ignored.
 */
package us.zoom.zapp.onzoom;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import us.zoom.libtools.lifecycle.MutableState2;
import us.zoom.module.api.zr.IZmZRService;

/** Turns room-system service callbacks into events for the lobby page: detection state, unpairing, paired room changes. */
public class ZoomRoomViewModel extends ViewModel implements IZmZRService.Listener {
    @NonNull
    private final MutableState2<Object> detectStateEvent = new MutableState2<>();
    @NonNull
    private final MutableState2<Object> unpairedEvent = new MutableState2<>();
    @NonNull
    private final MutableState2<Object> pairInfoChangedEvent = new MutableState2<>();

    @NonNull
    public MutableState2<Object> getDetectStateEvent() {
        return detectStateEvent;
    }

    @NonNull
    public MutableState2<Object> getUnpairedEvent() {
        return unpairedEvent;
    }

    @NonNull
    public MutableState2<Object> getPairInfoChangedEvent() {
        return pairInfoChangedEvent;
    }

    @Override
    public void onZRConfChange() {
    }

    @Override
    public void onPairedZRInfoCleared() {
        // postValue rather than setValue, so this callback can arrive off the main thread.
        unpairedEvent.postValue(new Object());
    }

    @Override
    public void onDetectZoomRoomStateChange() {
        // A fresh Object on each call, so no two events carry an equal value.
        detectStateEvent.postValue(new Object());
    }

    @Override
    public void onMyDeviceListUpdate() {
        pairInfoChangedEvent.postValue(new Object());
    }
}
