package com.belrozo.videobox.confapp.meeting.premeeting.confIntent;

import android.os.Parcelable;

/** What a conference activity is asked to do next; passed in intents under "confintent". */
public abstract class ZMConfIntentWrapper implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
