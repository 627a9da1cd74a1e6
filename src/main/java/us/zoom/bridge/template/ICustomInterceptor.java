package us.zoom.bridge.template;

import androidx.annotation.NonNull;

import us.zoom.bridge.core.Fiche;
import us.zoom.bridge.core.interfaces.InterceptorCallback;

/** Runs before a route opens; calls the callback to let it go on or to stop it. */
public interface ICustomInterceptor {
    void proceed(@NonNull Fiche fiche, @NonNull InterceptorCallback callback);
}
