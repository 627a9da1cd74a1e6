/*
 * Reads and writes a body block that carries an optional TextStyle3 under "style", alongside
 * whatever BaseBlock handles. fromJson and writeJson mirror each other's key, so a parsed divider
 * serializes back with the same style.
 */
package us.zoom.zmsg.tempbean;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class DividerBlock extends BaseBlock {

    @Nullable
    private TextStyle3 style;
    /**
     * Returns null on null input or when BaseBlock.fromJson rejects the fresh instance. A "style"
     * value that is not an object is ignored and style stays null.
     */
    @Nullable
    public static DividerBlock fromJson(@Nullable JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        DividerBlock ret = BaseBlock.fromJson(jsonObject, new DividerBlock());
        if (ret == null) {
            return null;
        }

        if (jsonObject.has("style")) {
            JsonElement jStyle = jsonObject.get("style");
            if (jStyle.isJsonObject()) {
                ret.setStyle(TextStyle3.fromJson(jStyle.getAsJsonObject()));
            }
        }
        return ret;
    }

    @Override
    public void writeJson(@Nullable JsonWriter writer) throws IOException {
        if (writer == null) {
            return;
        }
        writer.beginObject();
        super.writeJson(writer);

        if (this.style != null) {
            writer.name("style");
            this.style.writeTo(writer);
        }
        writer.endObject();
    }

    @Nullable
    public TextStyle3 getStyle() {
        return style;
    }

    public void setStyle(@Nullable TextStyle3 style) {
        this.style = style;
    }
}
