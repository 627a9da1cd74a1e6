package us.zoom.zmsg.tempbean;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** A kept-JSON template block that a command response finds by its action id (select, radio buttons). */
public class ActionIdBlock extends RawJsonBlock {
    private String actionId;

    /** Like keep, and reads the block's "action_id" when it is a primitive. */
    @Nullable
    protected static <T extends ActionIdBlock> T keepWithActionId(@Nullable JsonObject jsonObject, T block) {
        T read = keep(jsonObject, block);
        if (read != null && jsonObject.has("action_id")) {
            JsonElement v = jsonObject.get("action_id");
            if (v.isJsonPrimitive()) {
                ((ActionIdBlock) read).actionId = v.getAsString();
            }
        }
        return read;
    }

    @Override
    protected void writeOwnKeys(JsonWriter writer) throws IOException {
        if (actionId != null) {
            writer.name("action_id").value(actionId);
        }
    }

    public String getActionId() {
        return actionId;
    }
}
