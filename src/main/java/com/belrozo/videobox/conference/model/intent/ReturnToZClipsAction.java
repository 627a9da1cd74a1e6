/*
 * Parcelable intent action with no state; when performed, it asks the ZClipsProcessMgr singleton
 * to launch its clips activity. Because no fields exist, writeToParcel and readFromParcel do
 * nothing, and unparcelling yields an equivalent instance. perform ignores the activity it is
 * given and always returns true.
 */
package com.belrozo.videobox.conference.model.intent;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.ZClipsProcessMgr;

import us.zoom.uicommon.activity.ZMActivity;

public class ReturnToZClipsAction extends IntentAction {
    public static final Parcelable.Creator<ReturnToZClipsAction> CREATOR = new Parcelable.Creator<ReturnToZClipsAction>() {
        @Override
        public ReturnToZClipsAction createFromParcel(Parcel parcel) {
            return new ReturnToZClipsAction(parcel);
        }

        @Override
        public ReturnToZClipsAction[] newArray(int size) {
            return new ReturnToZClipsAction[size];
        }
    };

    public ReturnToZClipsAction() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }

    @Override
    public boolean perform(@NonNull ZMActivity zMActivity) {
        // The passed activity is not used; the launch goes through the process manager singleton.
        ZClipsProcessMgr.getInstance().launchZClipsActivity();
        return true;
    }

    protected ReturnToZClipsAction(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Intentionally consumes nothing, matching the empty writeToParcel.
     */
    public void readFromParcel(Parcel parcel) {
    }
}
