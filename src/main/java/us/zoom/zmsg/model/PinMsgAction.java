package us.zoom.zmsg.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import us.zoom.videomeetings.R;

/**
 * The body of a pin notice system message: who pinned or unpinned a message; loadFromString
 * reads it.
 */
public class PinMsgAction {
    private String operatorName;
    private boolean pinned;

    /** Null for a null, empty or unreadable string. */
    @Nullable
    public static PinMsgAction loadFromString(@Nullable String json) {
        if (json == null || json.isEmpty()) return null;
        try {
            return new Gson().fromJson(json, PinMsgAction.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** "<name> pinned a message" or "<name> unpinned a message". */
    @NonNull
    public CharSequence toMessage(@NonNull Context context) {
        String name = operatorName == null ? "" : operatorName;
        return context.getString(pinned ? R.string.zm_msg_pinned_by_name : R.string.zm_msg_unpinned_by_name, name);
    }
}
