package com.belrozo.videobox.conference.viewmodel.model.ui;

/** What the far-end camera control panel shows: the panel itself and its camera controls. */
public class FeccUiInfo {

    private boolean showPanel;

    private boolean showControls;

    public boolean isShowPanel() {
        return showPanel;
    }

    public void setShowPanel(boolean showPanel) {
        this.showPanel = showPanel;
    }

    public boolean isShowControls() {
        return showControls;
    }

    public void setShowControls(boolean showControls) {
        this.showControls = showControls;
    }

    @Override
    public String toString() {
        return "FeccUiInfo{showPanel=" + showPanel + ", showControls=" + showControls + '}';
    }
}
