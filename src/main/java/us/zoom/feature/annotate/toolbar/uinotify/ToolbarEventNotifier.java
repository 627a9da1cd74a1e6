/*
 * Groups the LiveData channels the toolbar module publishes on. The Void-typed channels signal
 * reset, refresh, show, hide, dismiss and scroll, while the typed channels carry a bounds Rect, a
 * color, a tool state and annotation event info. The getters return the mutable instances
 * themselves, so any holder can both set values and observe them. ToolbarEventSinkImpl is one
 * writer: it fills the color and event channels from its sink callbacks.
 */
package us.zoom.feature.annotate.toolbar.uinotify;

import android.graphics.Rect;

import androidx.lifecycle.MutableLiveData;

import com.belrozo.annotate.protos.AnnotationProtos;

public class ToolbarEventNotifier {
    /**
     * A Void channel can only hold null, so observers learn only that the event fired. LiveData
     * re-delivers the last value it was set to when an observer attaches later, so a late observer
     * also sees an event that fired earlier.
     */
    private final MutableLiveData<Void> resetEvent = new MutableLiveData<>();
    private final MutableLiveData<Rect> rectData = new MutableLiveData<>();
    private final MutableLiveData<Void> refreshEvent = new MutableLiveData<>();
    private final MutableLiveData<Void> hideEvent = new MutableLiveData<>();
    private final MutableLiveData<Void> showEvent = new MutableLiveData<>();
    private final MutableLiveData<Integer> colorData = new MutableLiveData<>();
    private final MutableLiveData<Void> dismissEvent = new MutableLiveData<>();
    private final MutableLiveData<Void> scrollEvent = new MutableLiveData<>();
    private final MutableLiveData<ToolState> toolStateData = new MutableLiveData<>();
    private final MutableLiveData<AnnotationProtos.AnnoEventInfo> eventData = new MutableLiveData<>();

    public MutableLiveData<Void> getShowEvent() {
        return showEvent;
    }

    public MutableLiveData<Void> getHideEvent() {
        return hideEvent;
    }

    public MutableLiveData<AnnotationProtos.AnnoEventInfo> getEventData() {
        return eventData;
    }

    public MutableLiveData<Void> getDismissEvent() {
        return dismissEvent;
    }

    public MutableLiveData<ToolState> getToolStateData() {
        return toolStateData;
    }

    public MutableLiveData<Void> getResetEvent() {
        return resetEvent;
    }

    public MutableLiveData<Rect> getRectData() {
        return rectData;
    }

    public MutableLiveData<Void> getRefreshEvent() {
        return refreshEvent;
    }

    public MutableLiveData<Integer> getColorData() {
        return colorData;
    }

    public MutableLiveData<Void> getScrollEvent() {
        return scrollEvent;
    }

    /**
     * Pairs a tool type code with a color and a flag that says whether that color is valid.
     */
    public final record ToolState(int toolType, boolean colorValid, int color) {}
}
