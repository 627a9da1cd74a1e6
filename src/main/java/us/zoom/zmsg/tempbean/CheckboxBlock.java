/*
 * Parses a checkbox or toggle-switch block of a message template and writes it back as JSON.
 * fromJson first has BaseBlock.fromJson fill the shared block fields on a new instance. It then
 * copies each optional key it recognises, skipping any key whose value is the wrong JSON kind.
 * Option entries and selected entries are both built through CheckboxOption.fromJson. writeJson
 * writes the superclass fields and then this block's own fields inside a single JSON object.
 */
package us.zoom.zmsg.tempbean;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.CollectionUtils;

public class CheckboxBlock extends  BaseBlock{
//    “action_id” : 可选字段，交互行为类型
    private String actionId;

    private String eventId;
//“min_selected”, “max_selected”
    private int minSelected = 0;
    private int maxSelected = 0;

//“style” : checkbox 或 toggle_switch
    private String style;

//“options” : 可选项列表

private List<CheckboxOption> options;


    /**
     * Stays null unless the JSON holds a selected_item or selected_items array. Null therefore
     * means the array was not given, while an empty list means the array was present but held no
     * usable objects.
     */
    private List<CheckboxOption> selectedItems = null;

    /**
     * Returns null for a null input or when BaseBlock.fromJson returns null. Otherwise every field
     * the JSON does not set keeps its default.
     */
    public static CheckboxBlock fromJson(JsonObject o){
        CheckboxBlock retBlock = null;
        if (o==null) return retBlock;
        BaseBlock b1 = BaseBlock.fromJson(o,new CheckboxBlock());
        if (b1==null) return null;
        retBlock = (CheckboxBlock)b1;

        if (o.has("action_id")){
            JsonElement v = o.get("action_id");
            // A key holding JSON null, an array or an object is skipped, and a numeric primitive
            // is stored in its string form.
            if (v.isJsonPrimitive()){
                retBlock.setActionId(v.getAsString());
            }
        }

        if (o.has("event_id")){
            JsonElement v = o.get("event_id");
            if (v.isJsonPrimitive()){
                retBlock.setEventId(v.getAsString());
            }
        }

        if (o.has("min_selected")){
            JsonElement v = o.get("min_selected");
            // getAsInt throws NumberFormatException for a non-numeric string, and that exception
            // escapes fromJson, so nothing is returned.
            if (v.isJsonPrimitive()){
                retBlock.setMinSelected(v.getAsInt());
            }
        }

        if (o.has("max_selected")){
            JsonElement v = o.get("max_selected");
            if (v.isJsonPrimitive()){
                retBlock.setMaxSelected(v.getAsInt());
            }
        }

        if (o.has("style")){
            JsonElement v = o.get("style");
            if (v.isJsonPrimitive()){
                retBlock.setStyle(v.getAsString());
            }
        }

        if (o.has("options")){
            JsonElement v = o.get("options");
            if (v.isJsonArray()){
                // Elements that are not objects, or that CheckboxOption.fromJson turns into null,
                // are dropped, so the list can be shorter than the JSON array. An empty array
                // still sets an empty list rather than null.
                List<CheckboxOption> optionList = new ArrayList<>();
                for (JsonElement e:v.getAsJsonArray()){
                    if (e.isJsonObject()){
                        CheckboxOption option = CheckboxOption.fromJson(e.getAsJsonObject());
                        if (option!=null) optionList.add(option);
                    }
                }
                retBlock.setOptions(optionList);
            }
        }

        // "selected_item" 优先，否则读取 "selected_items"
        if (o.has("selected_item")){
            // If selected_item exists but is not an array, selected_items is never consulted and
            // selectedItems stays null.
            JsonElement v = o.get("selected_item");
            if (v.isJsonArray()){
                List<CheckboxOption> optionList = new ArrayList<>();
                for (JsonElement e:v.getAsJsonArray()){
                    if (e.isJsonObject()){
                        CheckboxOption option = CheckboxOption.fromJson(e.getAsJsonObject());
                        if (option!=null) optionList.add(option);
                    }
                }
                retBlock.setSelectedItems(optionList);
            }
        }   else if (o.has("selected_items")){
            JsonElement v = o.get("selected_items");
            if (v.isJsonArray()){
                List<CheckboxOption> optionList = new ArrayList<>();
                for (JsonElement e:v.getAsJsonArray()){
                    if (e.isJsonObject()){
                        CheckboxOption option = CheckboxOption.fromJson(e.getAsJsonObject());
                        if (option!=null) optionList.add(option);
                    }
                }
                retBlock.setSelectedItems(optionList);
            }
        }


        return retBlock;

    }

    public void setSelectedItems(List<CheckboxOption> items) {
        this.selectedItems = items;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setMinSelected(int minSelected) {
        this.minSelected = minSelected;
    }

    public String getActionId() {
        return actionId;
    }

    public String getEventId() {
        return eventId;
    }

    public int getMaxSelected() {
        return maxSelected;
    }

    public int getMinSelected() {
        return minSelected;
    }

    public List<CheckboxOption> getOptions() {
        return options;
    }

    public List<CheckboxOption> getSelectedItems() {
        return selectedItems;
    }

    public String getStyle() {
        return style;
    }

    public void setMaxSelected(int maxSelected) {
        this.maxSelected = maxSelected;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public final static  String TOGGLE_SWITCH_STYLE = "toggle_switch";

    public  final static String CHECKBOX_STYLE = "checkbox";

    @Override
    public void writeJson(JsonWriter writer) throws IOException {
        // A null writer produces no output, not even an empty object.
        if (writer==null) return;
        writer.beginObject();
        // Called between beginObject and endObject so the shared fields land in the same JSON
        // object as this block's fields.
        super.writeJson(writer);
        if (actionId!=null){
            writer.name("action_id").value(actionId);
        }
        if (eventId!=null){
            writer.name("event_id").value(eventId);
        }
        // Both bounds are always written, even when they are still 0, unlike the null-checked
        // string fields.
        writer.name("min_selected").value(minSelected);
        writer.name("max_selected").value(maxSelected);
        if (style!=null){
            writer.name("style").value(style);
        }

        // The options key is left out when CollectionUtils.isEmpty holds for the list. Otherwise
        // each option is written as its own object inside one array.
        if (!CollectionUtils.isEmpty(options)){
            writer.name("options");
            writer.beginArray();
            for (CheckboxOption o:options){
                o.writeJson(writer);
            }
            writer.endArray();
        }

        writer.endObject();

    }

    public void setOptions(List<CheckboxOption> options) {
        this.options = options;
    }
}
