package us.zoom.feature.annotate.core.info;

/**
 * Per-instance refresh switch of the view: the presenter turns it on while a canvas is attached,
 * and refresh ticks are skipped while it is off. Starts off.
 */
public class AnnoViewTransform {

    private boolean refreshEnabled = false;

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }
}
