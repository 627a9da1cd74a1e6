/*
 * Holds a text style of an optional color string and bold and dotted flags, read from and written
 * to JSON. fromJson and writeTo use the same keys, so a parsed style serializes back with the same
 * values.
 */
package us.zoom.zmsg.tempbean;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class TextStyle3 {
    private String color;
    private boolean bold;
    private boolean dotted;

    @Nullable
    public static TextStyle3 fromJson(@Nullable JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        TextStyle3 ret = new TextStyle3();
        if (jsonObject.has("color")) {
            JsonElement je = jsonObject.get("color");
            if (je.isJsonPrimitive()) {
                ret.setColor(je.getAsString());
            }
        }
        if (jsonObject.has("bold")) {
            JsonElement je = jsonObject.get("bold");
            if (je.isJsonPrimitive()) {
                ret.setBold(je.getAsBoolean());
            }
        }

        if (jsonObject.has("dotted")) {
            JsonElement je = jsonObject.get("dotted");
            if (je.isJsonPrimitive()) {
                ret.setDotted(je.getAsBoolean());
            }
        }
        return ret;
    }

    @Nullable
    public String getColor() {
        return color;
    }

    public boolean getBold() {
        return bold;
    }

    public boolean getDotted() {
        return dotted;
    }

    public void setColor(@Nullable String color) {
        this.color = color;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setDotted(boolean dotted) {
        this.dotted = dotted;
    }

    /**
     * A null writer writes nothing. Color is written only when set, while bold and dotted are
     * always written. Example: a style parsed from an empty object writes back as bold false and
     * dotted false with no color key.
     */
    public void writeTo(@Nullable JsonWriter writer) throws IOException {
        if (writer == null) {
            return;
        }
        writer.beginObject();
        if (this.color != null) {
            writer.name("color").value(this.color);
        }
        writer.name("bold").value(this.bold);
        writer.name("dotted").value(this.dotted);
        writer.endObject();
    }
}
