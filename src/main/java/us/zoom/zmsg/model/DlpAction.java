package us.zoom.zmsg.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * The body of a data loss prevention notice (system message type 28): whose message the policy acted on and
 * how (the policy's action type, as DlpPolicyHelper reads it: 2 prompt, 3 block); loadFromString reads it.
 */
public class DlpAction {
    private int actionType;
    private String senderName;
    private boolean isSenderMe;

    /** Null for a null, empty or unreadable string. */
    @Nullable
    public static DlpAction loadFromString(@Nullable String json) {
        if (json == null || json.isEmpty()) return null;
        try {
            return new Gson().fromJson(json, DlpAction.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** "<sender>'s message was blocked ..." for a blocking policy, "... was flagged ..." for a prompting one. */
    @NonNull
    public CharSequence toMessage(@NonNull Context context, @Nullable MessengerInstance messengerInst) {
        String sender = isSenderMe ? context.getString(R.string.zm_lbl_content_you)
                : (senderName == null ? "" : senderName);
        return context.getString(actionType == 3 ? R.string.zm_msg_dlp_action_blocked : R.string.zm_msg_dlp_action_flagged, sender);
    }
}
