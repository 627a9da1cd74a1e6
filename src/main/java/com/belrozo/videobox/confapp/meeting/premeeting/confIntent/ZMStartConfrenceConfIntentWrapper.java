/*
 * Holds no data: writeToParcel writes nothing and createFromParcel reads nothing and returns a new
 * instance. The wrapper's type alone tells the receiving activity what to do.
 */
package com.belrozo.videobox.confapp.meeting.premeeting.confIntent;

import android.os.Parcel;

/** Starts a conference. */
public class ZMStartConfrenceConfIntentWrapper extends ZMConfIntentWrapper {

    public static final Creator<ZMStartConfrenceConfIntentWrapper> CREATOR = new Creator<ZMStartConfrenceConfIntentWrapper>() {
        @Override
        public ZMStartConfrenceConfIntentWrapper createFromParcel(Parcel in) {
            return new ZMStartConfrenceConfIntentWrapper();
        }

        @Override
        public ZMStartConfrenceConfIntentWrapper[] newArray(int size) {
            return new ZMStartConfrenceConfIntentWrapper[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
