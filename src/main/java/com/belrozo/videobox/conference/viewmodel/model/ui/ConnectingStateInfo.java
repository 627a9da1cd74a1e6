/*
 * Mutable flags for a connecting overlay: visible, recording, connecting, and a title. The
 * booleans start false and the title starts null.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class ConnectingStateInfo {
    private boolean visible;
    private boolean recording;
    private boolean connecting;
    private String title;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public String getTitle() {
        return title;
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
