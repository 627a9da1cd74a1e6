/*
 * Holds the LiveData channels the toolbar UI observes: a pointer pair, a reset event, a selection
 * flag, undo and redo events, and a zoom value. ToolbarEventSinkImpl writes the pointer and reset
 * channels, and the getters return the mutable instances.
 */
package us.zoom.feature.annotate.toolbar.uinotify;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;

public class ToolbarUiNotifier {
    /**
     * The first element of the pair is the opCode and the second is the pointer state, in the
     * order ToolbarEventSinkImpl builds it.
     */
    private final MutableLiveData<Pair<Integer, Integer>> pointerData = new MutableLiveData<>();

    private final MutableLiveData<Void> resetEvent = new MutableLiveData<>();

    private final MutableLiveData<Boolean> selectedState = new MutableLiveData<>();

    private final MutableLiveData<Void> redoEvent = new MutableLiveData<>();
    private final MutableLiveData<Void> undoEvent = new MutableLiveData<>();

    private final MutableLiveData<Integer> zoomData = new MutableLiveData<>();

    public MutableLiveData<Pair<Integer, Integer>> getPointerData() {
        return pointerData;
    }

    public MutableLiveData<Void> getResetEvent() {
        return resetEvent;
    }

    public MutableLiveData<Boolean> getSelectedState() {
        return selectedState;
    }

    public MutableLiveData<Void> getRedoEvent() {
        return undoEvent;
    }

    public MutableLiveData<Void> getUndoEvent() {
        return redoEvent;
    }

    public MutableLiveData<Integer> getZoomData() {
        return zoomData;
    }
}
