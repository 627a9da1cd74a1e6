package us.zoom.zmsg.tempbean;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

/** Template body block of type "select", found by its action id. */
public class SelectBlock extends ActionIdBlock {

    @Nullable
    public static SelectBlock fromJson(@Nullable JsonObject jsonObject) {
        return keepWithActionId(jsonObject, new SelectBlock());
    }
}
