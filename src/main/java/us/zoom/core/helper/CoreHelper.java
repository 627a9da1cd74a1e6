package us.zoom.core.helper;

import androidx.annotation.Nullable;

import us.zoom.libtools.utils.FileUtils;

public final class CoreHelper {
    private CoreHelper() {
    }

    /** The app's root folder (internal files), or null before the context is set. */
    @Nullable
    public static String getRootPath() {
        return FileUtils.getRootDirPath(ResourceHelper.getContext(), false, false);
    }
}
