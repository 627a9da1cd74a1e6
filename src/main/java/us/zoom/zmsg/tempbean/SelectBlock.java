package us.zoom.zmsg.tempbean;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** Template body block of type "select", found by its action id. */
public class SelectBlock extends RawJsonBlock {
    private String actionId;

    @Nullable
    public static SelectBlock fromJson(@Nullable JsonObject jsonObject) {
        SelectBlock block = keep(jsonObject, new SelectBlock());
        if (block == null) {
            return null;
        }
        if (jsonObject.has("action_id")) {
            JsonElement v = jsonObject.get("action_id");
            if (v.isJsonPrimitive()) {
                block.setActionId(v.getAsString());
            }
        }
        return block;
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

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }
}
