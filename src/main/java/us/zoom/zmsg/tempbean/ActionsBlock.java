package us.zoom.zmsg.tempbean;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

/** Template body block of type "actions"; its keys are kept as read. */
public class ActionsBlock extends RawJsonBlock {
    @Nullable
    public static ActionsBlock fromJson(@Nullable JsonObject jsonObject) {
        return keep(jsonObject, new ActionsBlock());
    }
}
