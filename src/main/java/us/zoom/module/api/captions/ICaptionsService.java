/*
 * Captions start, setup and teardown; each call returns an untyped Object.
 */
package us.zoom.module.api.captions;

import android.content.Context;

/** Captions services. */
public interface ICaptionsService {
    Object autoStartCaptions();
    Object initialize(Context context);
    Object uninitialize(Context context);
}
