package us.zoom.module.api.pbo;

import android.content.Context;

/** Personal breakout room services. */
public interface IZmPBOService {
    void onConfUIStarted(Context context);
}
