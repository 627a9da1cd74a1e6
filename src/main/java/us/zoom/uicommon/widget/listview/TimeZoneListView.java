/*
 * Lists time zones by name, using the zone maps from TimeZoneUtils.loadTimeZones. Each constructor
 * loads the zones and wires the adapter through init. A tap looks up the zone at the tapped
 * position and passes its "id" value to the listener, if one is set.
 */
package us.zoom.uicommon.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.libtools.utils.TimeZoneUtils;

/**
 * The time zones of the app's time zone list by name; a tap reports the zone's identifier (such
 * as "America/New_York") to the listener.
 */
public class TimeZoneListView extends ListView {

    public interface Listener {
        void onTimeZoneSelected(String identifier);
    }

    @Nullable
    private Listener listener;

    public TimeZoneListView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public TimeZoneListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimeZoneListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    private void init(@NonNull Context context) {
        // The zones list is kept by the click lambda, so a row's position indexes straight into
        // it. This works because the adapter's names are built in the same order and the list adds
        // no header rows.
        List<HashMap<String, Object>> zones = TimeZoneUtils.loadTimeZones(context);
        List<String> names = new ArrayList<>();
        for (HashMap<String, Object> zone : zones) {
            // String.valueOf turns a missing name into the text "null" rather than failing.
            names.add(String.valueOf(zone.get("name")));
        }
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onTimeZoneSelected((String) zones.get(position).get("id"));
            }
        });
    }
}
