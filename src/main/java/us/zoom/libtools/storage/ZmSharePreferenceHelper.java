package us.zoom.libtools.storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.ZmBaseApplication;

/**
 * The app's private shared preferences file of a given name; null while there is no app context.
 */
public final class ZmSharePreferenceHelper {
    private ZmSharePreferenceHelper() {
    }

    @Nullable
    public static SharedPreferences getSharedPreferences(@NonNull String name) {
        Context context = ZmBaseApplication.getAppContext();
        return context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
