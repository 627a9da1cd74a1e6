package us.zoom.zmsg.tempbean;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** Template body block of type "radio_buttons", found by its action id; failed marks a failed command response. */
public class RadioButtonsBlock extends RawJsonBlock {
    private String actionId;
    private boolean failed;

    @Nullable
    public static RadioButtonsBlock fromJson(@Nullable JsonObject jsonObject) {
        RadioButtonsBlock block = keep(jsonObject, new RadioButtonsBlock());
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

    /** Set when the block's command response fails; a view state, not written to JSON. */
    public void setFailed(boolean failed) {
        this.failed = failed;
    }
}
