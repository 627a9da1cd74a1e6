package us.zoom.business.common;

import androidx.annotation.NonNull;

/** Process-wide business flags that the native app holds. */
public class CommonBusinessHelper {
    private static final CommonBusinessHelper INSTANCE = new CommonBusinessHelper();

    private CommonBusinessHelper() {
    }

    @NonNull
    public static CommonBusinessHelper getInstance() {
        return INSTANCE;
    }

    /** Whether emoji panels fetch the emoji categories again each time instead of keeping their copy. */
    public native boolean useLatestEmojiCategories();

    /** How many conference processes are connected to this one. */
    public native int getConfConnectionCount();
}
