/*
 * Holds one choice of a checkbox block: the value it stands for, its display text and whether it
 * starts selected. fromJson and writeJson map these to the value, text and initial_selected keys.
 * equals and hashCode look only at text and value, so two options that differ only in
 * initialSelected count as equal.
 */
package us.zoom.zmsg.tempbean;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import us.zoom.libtools.utils.StringUtils;

public class CheckboxOption {
//“value” : 选择结果的值
    private String value;
//“text” : 选项文本
    private String text;

    /**
     * False when initial_selected is absent, and always written out, unlike text and value.
     */
    private boolean initialSelected = false;

    /**
     * Returns a new option for any non-null object. An object with none of the keys gives an
     * option whose text and value are null.
     */
    public static CheckboxOption fromJson(JsonObject o){
        CheckboxOption option = null;
        if (o==null) return option;
        option = new CheckboxOption();
        if (o.has("value")){
            JsonElement v = o.get("value");
            if (v.isJsonPrimitive()){
                option.setValue(v.getAsString());
            }
        }
        if (o.has("text")){
            JsonElement v = o.get("text");
            if (v.isJsonPrimitive()){
                option.setText(v.getAsString());
            }
        }

        if (o.has("initial_selected")){
            JsonElement v = o.get("initial_selected");
            if (v.isJsonPrimitive()){
                // On a string or numeric primitive, getAsBoolean is true only for the text "true"
                // in any letter case, so "yes" or 1 both read as false.
                option.setInitialSelected(v.getAsBoolean());
            }
        }
        return option;
    }

    public String getValue() {
        return value;
    }

    public boolean getInitialSelected(){
        return initialSelected;
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument fails the instanceof test, so the result is false.
        if (!(obj instanceof CheckboxOption)) return false;
        CheckboxOption op = (CheckboxOption)obj;
        return StringUtils.isSameString(this.text,op.text) && StringUtils.isSameString(this.value,op.value);
    }

    @Override
    public int hashCode() {
        // Uses text and value only, matching equals; null is hashed like an empty string.
        String t = text == null ? "" : text;
        String v = value == null ? "" : value;
        // For example, text "A" (hash 65) and value "B" (hash 66) give 31*65+66 = 2081.
        return 31 * t.hashCode() + v.hashCode();
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void writeJson(JsonWriter writer) throws IOException {
        if (writer==null) return;
        writer.beginObject();
        if (value!=null){
            writer.name("value").value(value);
        }
        if (text!=null){
            writer.name("text").value(text);
        }
        writer.name("initial_selected").value(initialSelected);
        writer.endObject();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setInitialSelected(boolean initialSelected) {
        this.initialSelected = initialSelected;
    }
}
