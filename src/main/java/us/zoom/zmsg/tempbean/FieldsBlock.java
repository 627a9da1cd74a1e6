package us.zoom.zmsg.tempbean;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Template body block of type "fields": its keys are kept as read; "action_id" and the "options"
 * list are read for looking up a selected value (MessageTemplate.findValue).
 */
public class FieldsBlock extends RawJsonBlock {
    @Nullable
    private String actionId;
    @Nullable
    private List<FieldOption> options;

    @Nullable
    public static FieldsBlock fromJson(@Nullable JsonObject jsonObject, @Nullable MessengerInstance messengerInstance) {
        FieldsBlock ret = keep(jsonObject, new FieldsBlock());
        if (ret == null) {
            return null;
        }
        if (jsonObject.has("action_id")) {
            JsonElement v = jsonObject.get("action_id");
            if (v.isJsonPrimitive()) {
                ret.actionId = v.getAsString();
            }
        }
        if (jsonObject.has("options")) {
            JsonElement v = jsonObject.get("options");
            if (v.isJsonArray()) {
                List<FieldOption> list = new ArrayList<>();
                // Non-object elements are skipped; the others keep their order.
                for (JsonElement e : v.getAsJsonArray()) {
                    if (e.isJsonObject()) {
                        list.add(FieldOption.fromJson(e.getAsJsonObject()));
                    }
                }
                ret.options = list;
            }
        }
        return ret;
    }

    @Nullable
    public String getActionId() {
        return actionId;
    }

    @Nullable
    public List<FieldOption> getOptions() {
        return options;
    }
}
