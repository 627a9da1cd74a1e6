package us.zoom.module.api.navigation;

import android.net.Uri;

/** Builds UI URIs. */
public interface IUiUriAssembleService {
    Uri build(String arg0);
}
