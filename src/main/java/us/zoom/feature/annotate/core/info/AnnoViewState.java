package us.zoom.feature.annotate.core.info;

/**
 * Mutable per-instance view state. The flags start false, and the numeric fields start at 0.
 * Values are stored unchecked and without synchronization.
 */
public class AnnoViewState {

    private boolean visible = false;
    private boolean locked = false;
    private boolean ready = false;
    private boolean enabled = false;
    private int zoomLevel = 0;
    private long viewHandle;
    private long sourceId;
    private int pageIndex;
    private boolean dirty = false;
    private boolean editMode = false;
    private int annoMode = 0;
    private boolean surfaceDestroyed = false;

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public long getViewHandle() {
        return viewHandle;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setViewHandle(long viewHandle) {
        this.viewHandle = viewHandle;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isReady() {
        return ready;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public long getSourceId() {
        return sourceId;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setAnnoMode(int annoMode) {
        this.annoMode = annoMode;
    }

    public void setSurfaceDestroyed(boolean surfaceDestroyed) {
        this.surfaceDestroyed = surfaceDestroyed;
    }

    /** The viewer's annotation mode (3: feedback); the presenter side records none (0). */
    public int getMode() {
        return annoMode;
    }

    /** Touch reaches the annotation only in edit mode. */
    public boolean isTouchEnabled() {
        return editMode;
    }

    /** Feedback is on while the viewer's annotation mode is the feedback mode (3). */
    public boolean isFeedbackActive() {
        return annoMode == 3;
    }

    /**
     * Moves are throttled on the viewer side, the only side that records an annotation mode: its
     * strokes go over the network.
     */
    public boolean isMoveThrottled() {
        return annoMode != 0;
    }
}
