/*
 * Keeps a button's theme object whole and writes it back unchanged with Gson, so keys this client
 * does not model survive a round trip; a null object gives no theme.
 */
package us.zoom.zmsg.tempbean;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** The "theme" object of a template button; its keys are kept as read. */
public class TemplateTheme {
    private final JsonObject content;

    private TemplateTheme(JsonObject content) {
        this.content = content;
    }

    @Nullable
    public static TemplateTheme fromJson(@Nullable JsonObject jsonObject) {
        return jsonObject == null ? null : new TemplateTheme(jsonObject);
    }

    public void writeJson(JsonWriter writer) throws IOException {
        new Gson().toJson(content, writer);
    }
}
