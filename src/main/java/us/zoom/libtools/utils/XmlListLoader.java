package us.zoom.libtools.utils;

import android.content.Context;
import android.content.res.XmlResourceParser;

import androidx.annotation.Nullable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * Reads list resources such as R.xml.timezones, and looks time zones up by id.
 */
public final class XmlListLoader {
    private XmlListLoader() {
    }

    /**
     * One map per child of the root element: its attributes by name, and its text under "name".
     * An unreadable resource gives the entries read so far.
     */
    public static List<HashMap<String, Object>> loadList(Context context, int xmlResId) {
        List<HashMap<String, Object>> list = new ArrayList<>();
        try (XmlResourceParser parser = context.getResources().getXml(xmlResId)) {
            HashMap<String, Object> item = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getDepth() == 2) {
                    item = new HashMap<>();
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        item.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                } else if (event == XmlPullParser.TEXT && item != null) {
                    item.put("name", parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG && parser.getDepth() == 2 && item != null) {
                    list.add(item);
                    item = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            return list;
        }
        return list;
    }

    /** The time zone of the id, or null for a null or unknown id. */
    public static TimeZone getTimeZone(@Nullable String id) {
        if (StringUtils.isEmptyOrNull(id)) return null;
        TimeZone zone = TimeZone.getTimeZone(id);
        return zone.getID().equals(id) ? zone : null;
    }

    /** The zone's current offset from UTC in milliseconds (daylight time included); 0 when unknown. */
    public static int getTimeZoneOffset(@Nullable String id) {
        TimeZone zone = getTimeZone(id);
        return zone == null ? 0 : zone.getOffset(System.currentTimeMillis());
    }
}
