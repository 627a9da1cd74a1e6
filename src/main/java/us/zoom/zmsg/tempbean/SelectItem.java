/*
 * Reads a select choice from JSON, writes it back as an object holding only the keys that are set,
 * and compares choices by content. equals and hashCode both use text and value, so items equal by
 * content hash alike and a choice can be found again in a list or set after a trip through JSON.
 */
package us.zoom.zmsg.tempbean;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import us.zoom.libtools.utils.StringUtils;

/** One choice of a template select list (its shown text and its value), passed to the select screen as JSON. */
public class SelectItem {
    @Nullable
    private String text;
    @Nullable
    private String value;

    @Nullable
    public static SelectItem fromJson(@Nullable JsonObject o) {
        if (o == null) {
            return null;
        }
        SelectItem item = new SelectItem();
        if (o.has("text")) {
            JsonElement v = o.get("text");
            if (v.isJsonPrimitive()) {
                item.text = v.getAsString();
            }
        }
        if (o.has("value")) {
            JsonElement v = o.get("value");
            if (v.isJsonPrimitive()) {
                item.value = v.getAsString();
            }
        }
        return item;
    }

    public void writeJson(JsonWriter writer) throws IOException {
        writer.beginObject();
        if (text != null) {
            writer.name("text").value(text);
        }
        if (value != null) {
            writer.name("value").value(value);
        }
        writer.endObject();
    }

    /**
     * The shown text; the value has no getter here and travels only through writeJson.
     */
    @Nullable
    public String getDisplayName() {
        return text;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SelectItem)) return false;
        SelectItem other = (SelectItem) obj;
        return StringUtils.isSameString(text, other.text) && StringUtils.isSameString(value, other.value);
    }

    @Override
    public int hashCode() {
        // Example: text "A" and a null value give 65 * 31 + 0 = 2015, since "A".hashCode() is 65.
        return (text == null ? 0 : text.hashCode()) * 31 + (value == null ? 0 : value.hashCode());
    }
}
