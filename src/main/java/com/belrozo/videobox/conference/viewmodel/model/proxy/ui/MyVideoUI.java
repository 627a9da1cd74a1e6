/*
 * Contract for the own-video view: title, rotation changes and stopping it.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.ui;

public interface MyVideoUI {
    void setMyVideoTitle(String title);
    void onMyVideoRotationChanged(int type);

    void stopRunning(boolean requestStop);
}
