/*
 * Moves an InvitationItem across a Parcel as its serialized byte array. writeToParcel writes those
 * bytes, or null when there is no item, and the parcel constructor reads them back and parses
 * them. A null item therefore survives the round trip as null.
 */
package com.belrozo.videobox.confapp.meeting.premeeting.confIntent;

import android.os.Parcel;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTAppProtos.InvitationItem;

/** Shows the incoming call of an invitation; the invitation travels as its serialized bytes. */
public class ZMNewIncomingCallConfIntentWrapper extends ZMConfIntentWrapper {

    @Nullable
    private InvitationItem minvitationItem;

    public ZMNewIncomingCallConfIntentWrapper(@Nullable InvitationItem invitationItem) {
        minvitationItem = invitationItem;
    }

    protected ZMNewIncomingCallConfIntentWrapper(Parcel in) {
        byte[] bytes = in.createByteArray();
        // A null array means the sender had no item. A parse failure also leaves the field null,
        // so the getter can return null even when the sender held an invitation.
        if (bytes != null) {
            try {
                minvitationItem = InvitationItem.parseFrom(bytes);
            } catch (Exception e) {
                minvitationItem = null;
            }
        }
    }

    public static final Creator<ZMNewIncomingCallConfIntentWrapper> CREATOR = new Creator<ZMNewIncomingCallConfIntentWrapper>() {
        @Override
        public ZMNewIncomingCallConfIntentWrapper createFromParcel(Parcel in) {
            return new ZMNewIncomingCallConfIntentWrapper(in);
        }

        @Override
        public ZMNewIncomingCallConfIntentWrapper[] newArray(int size) {
            return new ZMNewIncomingCallConfIntentWrapper[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeByteArray(null) writes a marker that createByteArray reads back as null,
        // which the parcel constructor checks for.
        dest.writeByteArray(minvitationItem == null ? null : minvitationItem.toByteArray());
    }

    @Nullable
    public InvitationItem getMinvitationItem() {
        return minvitationItem;
    }
}
