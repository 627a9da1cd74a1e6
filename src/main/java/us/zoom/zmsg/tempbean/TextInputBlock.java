/*
 * Parses a text input block: action and event ids, text, length limits, a multiline flag, a
 * placeholder and a value. fromJson takes the shared fields from BaseBlock.fromJson. It overrides
 * each default only when its key holds a JSON primitive. A missing key or a JSON null therefore
 * keeps min length 1, max length 500 and single-line input.
 */
package us.zoom.zmsg.tempbean;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class TextInputBlock extends  BaseBlock{
//    “action_id” : 可选字段，交互行为类型
    private  String actionId;

    private  String eventId;
//“text” : 输入框的文本
    private String text;
//“min_length” : 1
    private int minLength = 1;
//“max_length” : 500
    private int maxLength = 500;
//“multiline” : false
    private boolean multiline = false;
//“placeholder” : 可选字段，输入框的提示或者占位内容
    private String placeholder;
// “value” : 可选字段
    private String value;

    /**
     * Returns null for a null input or when BaseBlock.fromJson returns null.
     */
    public static TextInputBlock fromJson(JsonObject o){
        TextInputBlock textInputBlock = null;
        if (o==null) return textInputBlock;
        BaseBlock b = BaseBlock.fromJson(o,new TextInputBlock());
        if (b==null) return null;
        textInputBlock = (TextInputBlock)b;

        if (o.has("action_id")){
            JsonElement v = o.get("action_id");
            if (v.isJsonPrimitive()){
                textInputBlock.setActionId(v.getAsString());
            }
        }

        if (o.has("event_id")){
            JsonElement v = o.get("event_id");
            if (v.isJsonPrimitive()){
                textInputBlock.setEventId(v.getAsString());
            }
        }

        if (o.has("text")){
            JsonElement v = o.get("text");
            if (v.isJsonPrimitive()){
                // getAsString turns a numeric primitive into its text, so "text": 12 is stored as
                // "12".
                textInputBlock.setText(v.getAsString());
            }
        }

        if (o.has("min_length")){
            JsonElement v = o.get("min_length");
            if (v.isJsonPrimitive()){
                // A non-numeric min_length or max_length string makes getAsInt throw
                // NumberFormatException, which ends the whole parse.
                textInputBlock.setMinLength(v.getAsInt());
            }
        }

        if (o.has("max_length")){
            JsonElement v = o.get("max_length");
            if (v.isJsonPrimitive()){
                textInputBlock.setMaxLength(v.getAsInt());
            }
        }

        if (o.has("multiline")){
            JsonElement v = o.get("multiline");
            if (v.isJsonPrimitive()){
                // A string or numeric primitive counts as true only when it reads "true" in any
                // letter case, so "yes" or 1 leave multiline false.
                textInputBlock.setMultiline(v.getAsBoolean());
            }
        }
        if (o.has("placeholder")){
            JsonElement v = o.get("placeholder");
            if (v.isJsonPrimitive()){
                textInputBlock.setPlaceholder(v.getAsString());
            }
        }

        if (o.has("value")){
            JsonElement v = o.get("value");
            if (v.isJsonPrimitive()){
                // value is stored apart from text and placeholder. An empty string is kept as
                // given and not treated as absent.
                textInputBlock.setValue(v.getAsString());
            }
        }

        return  textInputBlock;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getActionId() {
        return actionId;
    }

    public String getEventId() {
        return eventId;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public int getMinLength() {
        return minLength;
    }

    public boolean getMultiline() {
        return multiline;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setMultiline(boolean multiline) {
        this.multiline = multiline;
    }
}
