/*
 * Fixed bundle of an activity result: its result code, request code and returned Intent, stored as
 * given.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

import android.content.Intent;

public class ActivityResultInfo {

    private Intent data;
    private int resultCode;
    private int requestCode;

    /**
     * The result code comes before the request code. Both are ints, so swapping them still
     * compiles.
     */
    public ActivityResultInfo(int resultCode, int requestCode, Intent data) {
        this.resultCode = resultCode;
        this.requestCode = requestCode;
        this.data = data;
    }

    public Intent getData() {
        return data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
