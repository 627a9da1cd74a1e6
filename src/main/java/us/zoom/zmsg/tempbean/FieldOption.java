/*
 * Reads one option object into a value string and a selected flag; a missing or non-primitive key
 * leaves null or false.
 */
package us.zoom.zmsg.tempbean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** One option of a FieldsBlock: its "value" and whether it is "selected". */
public class FieldOption {
    @Nullable
    private String value;
    private boolean selected;

    @NonNull
    public static FieldOption fromJson(@NonNull JsonObject o) {
        FieldOption option = new FieldOption();
        if (o.has("value")) {
            JsonElement v = o.get("value");
            if (v.isJsonPrimitive()) {
                option.value = v.getAsString();
            }
        }
        if (o.has("selected")) {
            JsonElement v = o.get("selected");
            if (v.isJsonPrimitive()) {
                // A primitive that is not a boolean counts as selected only if its text reads as
                // true under Boolean.parseBoolean, such as "TRUE".
                option.selected = v.getAsBoolean();
            }
        }
        return option;
    }

    @Nullable
    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }
}
