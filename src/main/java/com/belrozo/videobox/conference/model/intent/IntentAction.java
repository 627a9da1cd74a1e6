/*
 * Base type for parcelable actions that an activity runs on itself through perform, returning a
 * boolean.
 */
package com.belrozo.videobox.conference.model.intent;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import us.zoom.uicommon.activity.ZMActivity;

public abstract class IntentAction implements Parcelable {
    public abstract boolean perform(@NonNull ZMActivity zMActivity);
}
