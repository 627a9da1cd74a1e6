/*
 * Holds the LiveData events sent to the annotation view. RefreshUiRunnable fires pageLoaded on
 * each enabled timer tick and resetAnnotation fires pageRefresh. onCanvasChanged publishes the
 * canvas on canvasData. AnnoSinkUseCase fires redrawEvent when an instance is ready and
 * finishEvent when it stops.
 */
package us.zoom.feature.annotate.core.uinotify;

import android.graphics.Canvas;

import androidx.lifecycle.MutableLiveData;

public class AnnoViewEvents {
    private final MutableLiveData<Void> pageLoaded = new MutableLiveData<>();
    private final MutableLiveData<Void> pageRefresh = new MutableLiveData<>();
    private final MutableLiveData<Void> undoEvent = new MutableLiveData<>();
    /**
     * Carries the presenter's current canvas; onCanvasChanged never sets null here.
     */
    private final MutableLiveData<Canvas> canvasData = new MutableLiveData<>(); // set canvas
    private final MutableLiveData<Void> redrawEvent = new MutableLiveData<>();
    private final MutableLiveData<Void> finishEvent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> editEnabled = new MutableLiveData<>();


    public MutableLiveData<Void> getPageLoaded() {
        return pageLoaded;
    }

    public MutableLiveData<Boolean> getEditEnabled() {
        return editEnabled;
    }

    public MutableLiveData<Void> getFinishEvent() {
        return finishEvent;
    }

    public MutableLiveData<Void> getRedrawEvent() {
        return redrawEvent;
    }

    public MutableLiveData<Void> getUndoEvent() {
        return undoEvent;
    }

    public MutableLiveData<Canvas> getCanvasData() {
        return canvasData;
    }

    public MutableLiveData<Void> getPageRefresh() {
        return pageRefresh;
    }
}
