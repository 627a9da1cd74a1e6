/*
 * Declares the activate and deactivate callbacks that a conference-state listener implements.
 */
package com.belrozo.videobox.conference.state;

public interface ConfStateCallback {
    void onActivate();

    void onDeactivate();
}
