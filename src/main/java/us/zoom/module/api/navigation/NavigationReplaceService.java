/*
 * Maps a path to its replacement path and arguments; setDelegate takes another instance of this
 * interface.
 */
package us.zoom.module.api.navigation;

import android.net.Uri;
import android.os.Bundle;

/** Replaces navigation paths. */
public interface NavigationReplaceService {
    void setDelegate(NavigationReplaceService service);
    String forPath(String path);
    Bundle forArgument(String path, Uri uri);
}
