/*
 * Holds one ActiveUserInfo object and a ready flag; release empties that object in place and drops
 * the flag.
 */
package com.belrozo.videobox.conference.module.status;

import com.belrozo.videobox.conference.model.data.ActiveUserInfo;

public class DataStatus implements StatusComponent {
    private ActiveUserInfo data = new ActiveUserInfo();
    private boolean dataReady = false;

    public ActiveUserInfo getData() {
        return this.data;
    }

    public boolean isDataReady() {
        return this.dataReady;
    }

    @Override
    public void release() {
        // Clears the object currently held, so any holder of a reference from getData or passed to
        // setData sees it emptied; after setData(null) this line throws NullPointerException.
        this.data.clear();
        this.dataReady = false;
    }

    public void setData(ActiveUserInfo activeUserInfo) {
        this.data = activeUserInfo;
    }

    public void setDataReady(boolean dataReady) {
        this.dataReady = dataReady;
    }
}
