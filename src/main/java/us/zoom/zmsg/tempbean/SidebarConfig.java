/*
 * Holds a template's sidebar settings: split and form flags, a default color, a disable flag and a
 * fallback JSON object. fromJson copies each key onto a new instance when its value has the
 * expected JSON kind, and anything else keeps its default of false or null. writeJson always
 * writes the three booleans and writes the color only when it is non-empty. The fallback object is
 * held in memory for getFallbackContent and is not written.
 */
package us.zoom.zmsg.tempbean;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class SidebarConfig {

//    "sidebar_config": sidebar 配置
//        "is_split_sidebar": 可选字段

    private boolean splitSidebar;
//        "default_sidebar_color": 可选字段，颜色值
    private String defaultSidebarColor;
//        "form": 可选字段
    private boolean form;


//        "disable_sidebar": 可选字段
    private boolean disableSidebar;
//    "fallback_content": 可选字段，JSON 对象
    private JsonObject fallbackContent;

    /**
     * Returns null only for a null argument. An empty object gives all flags false and a null
     * color and fallback.
     */
    public static SidebarConfig fromJson(JsonObject optional){
        SidebarConfig sidebar = null;
        if (optional==null) return sidebar;
        sidebar = new SidebarConfig();

        if (optional.has("is_split_sidebar")){
            JsonElement v = optional.get("is_split_sidebar");
            if (v.isJsonPrimitive()){
               // On a string or numeric primitive, getAsBoolean is true only for the text "true"
               // in any letter case, so 1 or "yes" read as false.
               sidebar.setSplitSidebar(v.getAsBoolean());
            }
        }

        if (optional.has("default_sidebar_color")){
            JsonElement v = optional.get("default_sidebar_color");
            if (v.isJsonPrimitive()){
                sidebar.setDefaultSidebarColor(v.getAsString());
            }
        }

        if (optional.has("form")){
            JsonElement v = optional.get("form");
            if (v.isJsonPrimitive()){
                sidebar.setForm(v.getAsBoolean());
            }
        }

        if (optional.has("disable_sidebar")){
            JsonElement v = optional.get("disable_sidebar");
            if (v.isJsonPrimitive()){
                sidebar.setDisableSidebar(v.getAsBoolean());
            }
        }

        if (optional.has("fallback_content")){
            JsonElement v = optional.get("fallback_content");
            if (v.isJsonObject()){
                // getAsJsonObject returns the element itself, so this field shares the parsed tree
                // rather than holding a copy.
                sidebar.setFallbackContent(v.getAsJsonObject());
            }
        }

        return sidebar;
    }

public void setForm(boolean form){
    this.form = form;
}

public void setSplitSidebar(boolean splitSidebar){
    this.splitSidebar = splitSidebar;
}

public boolean getForm(){
    return form;
}

public boolean getSplitSidebar(){
    return splitSidebar;
}

public JsonObject getFallbackContent(){
    return fallbackContent;
}

public boolean getDisableSidebar(){
    return disableSidebar;
}

public void setFallbackContent(JsonObject content){
    this.fallbackContent = content;
}

/**
 * The writer must be non-null, since beginObject is called on it directly.
 */
public void writeJson(JsonWriter writer) throws IOException {
    writer.beginObject();
     writer.name("is_split_sidebar").value(splitSidebar);
     // TextUtils.isEmpty is true for both null and "", so an empty color is left out and reads
     // back as null.
     if (!TextUtils.isEmpty(defaultSidebarColor)){
         writer.name("default_sidebar_color").value(defaultSidebarColor);
     }
     writer.name("form").value(form);
     writer.name("disable_sidebar").value(disableSidebar);
    writer.endObject();
}

    public String getDefaultSidebarColor() {
        return defaultSidebarColor;
    }

    public void setDefaultSidebarColor(String defaultSidebarColor) {
        this.defaultSidebarColor = defaultSidebarColor;
    }

    public void setDisableSidebar(boolean disableSidebar) {
    this.disableSidebar = disableSidebar;
}
}
