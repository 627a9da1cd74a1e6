package us.zoom.libtools.utils;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.Nullable;

/** Resource reads by resource name. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    /** The string resource called name in packageName, or null when there is none. */
    @Nullable
    public static String getStringByName(Context context, @Nullable String name, String packageName) {
        if (context == null || name == null || name.isEmpty()) {
            return null;
        }
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "string", packageName);
        if (id == 0) {
            return null;
        }
        return resources.getString(id);
    }
}
