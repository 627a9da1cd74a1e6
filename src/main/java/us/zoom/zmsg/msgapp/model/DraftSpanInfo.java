package us.zoom.zmsg.msgapp.model;

import androidx.annotation.Nullable;

/** An attachment a draft keeps beside its text, keyed by its local path; its id names the item it came from. */
public abstract class DraftSpanInfo {
    @Nullable
    public abstract String getId();
}
