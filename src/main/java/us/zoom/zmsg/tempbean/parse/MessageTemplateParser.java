/*
 * Parses a JSON string into a MessageTemplate with Gson. It returns null for an empty string, for
 * JSON whose top level is not an object, and for any exception thrown while parsing or building
 * the template; such exceptions are logged under TAG.
 */
package us.zoom.zmsg.tempbean.parse;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import us.zoom.core.helper.Logger2;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.tempbean.MessageTemplate;

public class MessageTemplateParser {

    private static final String TAG = "MessageTemplateParse";

    public static MessageTemplate parseTemplate(String zml, MessengerInstance messenger) {
        if (TextUtils.isEmpty(zml)) {
            return null;
        }

        try {
            JsonParser parser = new JsonParser();
            JsonElement element = parser.parse(zml);
            if (!element.isJsonObject()) {
                return null;
            }

            JsonObject jsonObject = element.getAsJsonObject();
            MessageTemplate template = MessageTemplate.fromJson(jsonObject, messenger);
            return template;
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage());
        }
        return null;
    }
}
