/*
 * Calendar entry points for other modules: two fragments and two ways to open an event's detail.
 */
package us.zoom.module.api.zcalendar;

import androidx.fragment.app.Fragment;
import android.content.Context;

/** Calendar services, for the other modules. */
public interface IZCalendarService {
    Fragment getCalendarFragment();
    Fragment getSurvivabilityFragment();
    /**
     * The first form takes an untyped object, and the _v2 form takes a string.
     */
    void openCalendarEventDetail(Context context, Object arg1);
    void openCalendarEventDetail_v2(Context context, String arg1);
}
