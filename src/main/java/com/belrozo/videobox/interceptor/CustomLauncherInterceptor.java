/*
 * Holds back navigation until the app is ready, sending the user through the launcher when it is
 * not. A null application instance is initialized first and then redirected. A null mainboard
 * fails the callback. A mainboard that is not yet initialized also redirects. Only an initialized
 * mainboard lets the original navigation continue.
 */
package com.belrozo.videobox.interceptor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;

import us.zoom.bridge.core.Fiche;
import us.zoom.bridge.core.ServiceLocator;
import us.zoom.bridge.core.interfaces.InterceptorCallback;
import us.zoom.bridge.template.ICustomInterceptor;

public class CustomLauncherInterceptor implements ICustomInterceptor {
    /**
     * The launcher receives the IM action and the original extras under extrasForIMActivity;
     * CLEAR_TOP removes activities above an existing launcher instance.
     */
    private void gotoLauncherActivity(@NonNull Context context, @Nullable Bundle bundle) {
        ServiceLocator.build("/videobox/activity/launcher").withString("actionForIMActivity", IMActivity.ACTION_SHOW_UNREAD_MESSAGE_MM).withBundle("extrasForIMActivity", bundle).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigate(context);
    }

    @Override
    public void proceed(@NonNull Fiche fiche, @NonNull InterceptorCallback callback) {
        // After initialization the request is redirected rather than continued, and the callback
        // is not called.
        if (VideoBoxApplication.getInstance() == null) {
            VideoBoxApplication.initialize(fiche.getContext().getApplicationContext(), false, 0);
            gotoLauncherActivity(fiche.getContext(), fiche.getExtras());
            return;
        }

        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        if (mainboard == null) {
            // The only path that reports failure: the callback receives an exception with a fixed
            // message.
            callback.onFailed(new RuntimeException("mainboard is null."));
            return;
        }

        if (!mainboard.isInitialized()) {
            // As on the uninitialized-application path, the redirect replaces the navigation
            // without a callback.
            gotoLauncherActivity(fiche.getContext(), fiche.getExtras());
        } else {
            callback.onContinued(fiche);
        }
    }
}
