package us.zoom.zmsg.tempbean;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** Template body block of type "select", found by its action id. */
public class SelectBlock extends BaseBlock {
    private String actionId;
    @Nullable
    private JsonObject content;

    @Nullable
    public static SelectBlock fromJson(@Nullable JsonObject jsonObject) {
        SelectBlock block = BaseBlock.fromJson(jsonObject, new SelectBlock());
        if (block == null) {
            return null;
        }
        block.content = jsonObject;
        if (jsonObject.has("action_id")) {
            JsonElement v = jsonObject.get("action_id");
            if (v.isJsonPrimitive()) {
                block.setActionId(v.getAsString());
            }
        }
        return block;
    }

    /** Writes the block as it was read. */
    @Override
    public void writeJson(@Nullable JsonWriter writer) throws IOException {
        if (writer == null) {
            return;
        }
        if (content != null) {
            new Gson().toJson(content, writer);
            return;
        }
        writer.beginObject();
        super.writeJson(writer);
        if (actionId != null) {
            writer.name("action_id").value(actionId);
        }
        writer.endObject();
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }
}
