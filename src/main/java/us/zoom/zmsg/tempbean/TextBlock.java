/*
 * Holds one optional text string and maps it to and from a JSON object with a single "text" key.
 * AppLink uses it for its title.
 */
package us.zoom.zmsg.tempbean;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class TextBlock {
    private String text;

    /**
     * Always writes an object, so a null text gives {} instead of nothing.
     */
    public void writeJson(JsonWriter writer) throws IOException {
        writer.beginObject();
        if (this.text != null) {
            writer.name("text").value(this.text);
        }
        writer.endObject();
    }

    /**
     * Returns null only for a null argument. A missing or non-primitive "text" still gives an
     * instance whose text is null.
     */
    public static TextBlock fromJson(JsonObject jobj) {
        if (jobj == null) {
            return null;
        }

        TextBlock obj = new TextBlock();
        JsonElement jele = null;
        if (jobj.has("text")) {
            jele = jobj.get("text");
            if (jele.isJsonPrimitive()) {
                obj.setText(jele.getAsString());
            }
        }
        return obj;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
