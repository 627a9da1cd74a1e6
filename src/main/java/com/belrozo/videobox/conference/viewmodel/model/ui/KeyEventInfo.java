/*
 * Immutable pair of a key code and its KeyEvent; the code is stored as passed rather than read
 * from the event, so the two values are set independently.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

import android.view.KeyEvent;

public class KeyEventInfo {
    private final int keyCode;
    private final KeyEvent keyEvent;

    public KeyEventInfo(int keyCode, KeyEvent keyEvent) {
        this.keyCode = keyCode;
        this.keyEvent = keyEvent;
    }

    public KeyEvent getKeyEvent() {
        return keyEvent;
    }

    public int getKeyCode() {
        return keyCode;
    }
}
