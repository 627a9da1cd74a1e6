package com.belrozo.videobox.util;

import android.content.Context;

/**
 * Implemented by an app's class (named to the share service, built with its no-arg constructor) that
 * shares a custom screen: its name in the share menu and the start of the share.
 */
public interface IShareCustomScreenHandler {
    String getShareCustomScreenName(Context context);

    void onStartedShareCustomScreen(Context context);
}
