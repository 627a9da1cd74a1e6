/*
 * Parcelable intent action that, when performed, asks ConfLayoutHelper to request a permission in
 * picture-in-picture mode, passing a target string and a request code. The parcel holds the target
 * and then the code. writeToParcel and readFromParcel must keep that order, because the parcel
 * constructor delegates to readFromParcel. Unlike the dialog actions, perform always returns true.
 */
package com.belrozo.videobox.conference.model.intent;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.helper.ConfLayoutHelper;

import us.zoom.core.helper.Logger2;
import us.zoom.uicommon.activity.ZMActivity;

public class RequestPermissionPipAction extends IntentAction {
    public static final Parcelable.Creator<RequestPermissionPipAction> CREATOR = new Parcelable.Creator<RequestPermissionPipAction>() {
        @Override
        public RequestPermissionPipAction createFromParcel(Parcel parcel) {
            return new RequestPermissionPipAction(parcel);
        }

        @Override
        public RequestPermissionPipAction[] newArray(int size) {
            return new RequestPermissionPipAction[size];
        }
    };
    private int requestCode;
    private String pipTarget;

    public RequestPermissionPipAction(String pipTarget, int requestCode) {
        this.pipTarget = pipTarget;
        this.requestCode = requestCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.pipTarget);
        // The order must match readFromParcel: string first, then int.
        parcel.writeInt(this.requestCode);
    }

    @Override
    public boolean perform(@NonNull ZMActivity zMActivity) {
        // Logs at error level on every call, and the target is appended without a separator.
        Logger2.e("ZmRequestPermissionPipAction", "do Action" + this.pipTarget);
        ConfLayoutHelper.requestPermissionInPip(zMActivity, this.pipTarget, this.requestCode);
        // Returns true unconditionally, even when pipTarget is null.
        return true;
    }

    protected RequestPermissionPipAction(Parcel parcel) {
        // Delegates to readFromParcel so that parcel reading is defined in one place.
        readFromParcel(parcel);
    }

    public void readFromParcel(Parcel parcel) {
        this.pipTarget = parcel.readString();
        this.requestCode = parcel.readInt();
    }
}
