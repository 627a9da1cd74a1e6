package us.zoom.libtools.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * Utilities to help get time zones info
 */
public class TimeZoneUtils {
	
	/**
	 * Parses the timezones XML resource on every call; nothing is cached here.
	 */
	public static List<HashMap<String, Object>> loadTimeZones(Context ctx) {
		return XmlListLoader.loadList(ctx, R.xml.timezones);
	}
}
