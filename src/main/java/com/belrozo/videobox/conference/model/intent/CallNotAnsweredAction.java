/*
 * Parcelable intent action that carries one callee name and, when performed on an activity, shows
 * a dialog whose message is a string resource formatted with that name. The name is the only
 * parcel field: writeToParcel writes it, and the parcel constructor or readFromParcel reads it
 * back, so the write and read sides must stay in step.
 */
package com.belrozo.videobox.conference.model.intent;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.belrozo.videobox.fragment.SimpleMessageDialog;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class CallNotAnsweredAction extends IntentAction {
    public static final Parcelable.Creator<CallNotAnsweredAction> CREATOR = new Parcelable.Creator<CallNotAnsweredAction>() {
        @Override
        public CallNotAnsweredAction createFromParcel(Parcel parcel) {
            return new CallNotAnsweredAction(parcel);
        }

        @Override
        public CallNotAnsweredAction[] newArray(int size) {
            return new CallNotAnsweredAction[size];
        }
    };
    private String calleeName;

    public CallNotAnsweredAction(String calleeName) {
        this.calleeName = calleeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        parcel.writeString(this.calleeName);
    }

    @Override
    public boolean perform(@NonNull ZMActivity zMActivity) {
        // A null name, including a null read back from the parcel, skips the dialog entirely.
        if (this.calleeName == null) {
            return false;
        }
        // The dialog is tagged with its class name in the activity's fragment manager.
        SimpleMessageDialog.newInstance(zMActivity.getString(R.string.zm_msg_xxx_did_not_answer_93541, new Object[]{this.calleeName}), true).show(zMActivity.getSupportFragmentManager(), SimpleMessageDialog.class.getName());
        // Returns false whether or not the dialog was shown, so callers cannot use the result to
        // tell the two cases apart.
        return false;
    }

    /**
     * Used by CREATOR; reads the single string in the same position writeToParcel wrote it.
     */
    protected CallNotAnsweredAction(Parcel parcel) {
        this.calleeName = parcel.readString();
    }

    public void readFromParcel(Parcel parcel) {
        this.calleeName = parcel.readString();
    }
}
