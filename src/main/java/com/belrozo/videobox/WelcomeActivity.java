// Stand-in: sign-in is not rebuilt here (see README); the pre-sign-in welcome page is never opened.
package com.belrozo.videobox;

import android.content.Context;

import androidx.annotation.Nullable;

import us.zoom.module.data.model.ZmWelcomeCustomizedModel;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * The welcome page shown before sign-in. The events join helper opens it with the events join data
 * when it cannot join the lobby directly; here the opener does nothing.
 */
public class WelcomeActivity extends ZMActivity {

    public static void show(@Nullable Context context, boolean option1, boolean option2,
                            @Nullable ZmWelcomeCustomizedModel.ZoomEventsModel zoomEventsModel) {
    }
}
