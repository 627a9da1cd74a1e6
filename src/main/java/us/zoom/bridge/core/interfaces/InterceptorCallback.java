package us.zoom.bridge.core.interfaces;

import androidx.annotation.NonNull;

import us.zoom.bridge.core.Fiche;

/** Told by an interceptor whether the route goes on or stops. */
public interface InterceptorCallback {
    void onContinued(@NonNull Fiche fiche);

    void onFailed(@NonNull Throwable exception);
}
