/*
 * Parcelable intent action that carries a callee name and, when performed, shows a dialog built
 * from a string resource formatted with that name. writeToParcel stores only the name, and both
 * the parcel constructor and readFromParcel restore it, so adding a field means updating all three
 * in the same order. getCalleeName exposes the stored name without performing the action.
 */
package com.belrozo.videobox.conference.model.intent;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.belrozo.videobox.fragment.SimpleMessageDialog;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class CallTimeoutDeclineAction extends IntentAction {
    public static final Parcelable.Creator<CallTimeoutDeclineAction> CREATOR = new Parcelable.Creator<CallTimeoutDeclineAction>() {
        @Override
        public CallTimeoutDeclineAction createFromParcel(Parcel parcel) {
            return new CallTimeoutDeclineAction(parcel);
        }

        @Override
        public CallTimeoutDeclineAction[] newArray(int size) {
            return new CallTimeoutDeclineAction[size];
        }
    };
    private String calleeName;

    public CallTimeoutDeclineAction(String calleeName) {
        this.calleeName = calleeName;
    }

    public String getCalleeName() {
        return this.calleeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.calleeName);
    }

    @Override
    public boolean perform(@NonNull ZMActivity zMActivity) {
        // A null name, for example one that was unparcelled as null, returns early and no dialog
        // appears.
        if (this.calleeName == null) {
            return false;
        }
        SimpleMessageDialog.newInstance(zMActivity.getString(R.string.zm_msg_xxx_is_timeout_decline_134181, new Object[]{this.calleeName}), true).show(zMActivity.getSupportFragmentManager(), SimpleMessageDialog.class.getName());
        // Always returns false, both after showing the dialog and on the null path.
        return false;
    }

    /**
     * Mirrors writeToParcel: one string, read in the same position.
     */
    protected CallTimeoutDeclineAction(Parcel parcel) {
        this.calleeName = parcel.readString();
    }

    public void readFromParcel(Parcel parcel) {
        this.calleeName = parcel.readString();
    }
}
