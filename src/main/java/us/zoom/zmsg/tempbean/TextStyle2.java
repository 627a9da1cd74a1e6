/*
 * Holds bold, italic and color styling for text. It reads and writes this styling as JSON and
 * applies it to an Android TextView. applyStyle picks one of four typeface styles from the two
 * flags. It then parses the color string with Color.parseColor and lets resolveColor replace white
 * and black with theme colors. When parseColor rejects the string, the error is logged, and the
 * name orange is mapped to an app color resource.
 */
package us.zoom.zmsg.tempbean;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;

public class TextStyle2 {
    private boolean bold;
    private boolean italic;
    private String color;

    public static TextStyle2 fromJson(JsonObject o) {
        TextStyle2 textStyle = null;
        if (o == null) return textStyle;
        textStyle = new TextStyle2();

        if (o.has("bold")) {
            JsonElement v = o.get("bold");
            if (v.isJsonPrimitive()) {
                textStyle.setBold(v.getAsBoolean());
            }
        }

        if (o.has("color")) {
            JsonElement v = o.get("color");
            if (v.isJsonPrimitive()) {
                textStyle.setColor(v.getAsString());
            }
        }

        if (o.has("italic")) {
            JsonElement v = o.get("italic");
            if (v.isJsonPrimitive()) {
                textStyle.setItalic(v.getAsBoolean());
            }
        }

        return textStyle;
    }

    public boolean getBold() {
        return bold;
    }

    public boolean getItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    /**
     * Both booleans are always written and color only when non-null. An empty color string is
     * therefore written even though applyStyle ignores it.
     */
    public void writeJson(JsonWriter writer) throws IOException {
        writer.beginObject();
        writer.name("bold").value(bold);
        if (color != null) {
            writer.name("color").value(color);
        }
        writer.name("italic").value(italic);
        writer.endObject();
    }

    /**
     * A null view is ignored. The typeface is always set, so a style with both flags false clears
     * bold or italic that was set on the view earlier.
     */
    public void applyStyle(TextView tv) {
        if (tv == null) return;

        // 设置粗体和斜体
        if (getBold() && getItalic()) {
            tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
        } else if (getBold()) {
            tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        } else if (getItalic()) {
            tv.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
        } else {
            tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        }

        // 设置文本颜色
        if (!TextUtils.isEmpty(getColor())) {
            // Color.parseColor accepts #RRGGBB, #AARRGGBB and a fixed set of names such as red or
            // white, and throws IllegalArgumentException for anything else.
            try {
                int parseColor = Color.parseColor(getColor());
                // Parsing comes first even for white and black, so a string that parseColor
                // rejects never reaches resolveColor.
                int color = resolveColor(tv.getContext(), parseColor); // 解析颜色
                tv.setTextColor(color);
            } catch (Exception e) {
                // orange is not a name parseColor knows, so it always lands here. The exception is
                // still logged after the color is set.
                if ("orange".equalsIgnoreCase(getColor())) {
                    Context context = ZmBaseApplication.getAppContext();
                    if (context != null) {
                        tv.setTextColor(ContextCompat.getColor(context, R.color.zm_v2_orange));
                    }
                }
                Logger2.error(TextStyle2.class.getName(), e.getMessage());
            }
        }
    }

    /**
     * defaultColor is the already parsed value. It is returned unchanged for every name except
     * white or black, which are compared ignoring case.
     */
    private int resolveColor(Context context, int defaultColor) {
        String colorString = getColor();
        if (colorString == null || colorString.isEmpty()) {
            return defaultColor;
        }
        
        // 如果是 white 或 black，根据主题选择颜色
        if ("white".equalsIgnoreCase(colorString) || "black".equalsIgnoreCase(colorString)) {
            // Both names map to the same resource: zm_v1_white in system night mode and
            // zm_v1_black otherwise. "black" therefore shows as white at night.
            int resId = UiUtils.isSystemNightMode() ?
                    R.color.zm_v1_white : R.color.zm_v1_black;
            return context.getColor(resId);
        }
        
        return defaultColor;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
