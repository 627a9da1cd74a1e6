/*
 * Reroutes whiteboard deep links when no usable activity is in front. For a fiche whose extras
 * name the whiteboard fragment path and carry the deep-link flag, the interceptor relaunches the
 * integration activity from the application context, or fails if there is no context. Every other
 * request continues unchanged.
 */
package com.belrozo.videobox.interceptor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import us.zoom.bridge.core.Fiche;
import us.zoom.bridge.core.ServiceLocator;
import us.zoom.bridge.core.interfaces.InterceptorCallback;
import us.zoom.bridge.template.ICustomInterceptor;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.uicommon.activity.ZMActivity;

public class IntegrationFrontActivityInterceptor implements ICustomInterceptor {
    @Override
    public void proceed(@NonNull Fiche fiche, @NonNull InterceptorCallback callback) {
        ZMActivity activity = ZMActivity.getFrontActivity();
        fiche.getPath();
        Bundle bundle = fiche.getExtras();
        // Bundle.getBoolean returns false for a missing key, so requests without the flag always
        // continue.
        boolean isFromDeepLink = bundle.getBoolean("is_from_common_deep_link");
        String fragmentPath = bundle.getString("bridgeCore/fragmentPath");
        if (ExportablePageEnum.WHITEBOARD.getUiVal().equals(fragmentPath) && isFromDeepLink) {
            // An activity that is in front but active lets the whiteboard request continue
            // normally.
            if (activity == null || !activity.isActive()) {
                Context context = ZmBaseApplication.getAppContext();
                if (context != null) {
                    // The original extras are passed on with is_from_zmrouter set; NEW_TASK is
                    // needed because the start comes from an application context, not an activity.
                    ServiceLocator.build("/vodeobox/activity/integration")
                            .withExtras(bundle)
                            .withBoolean("is_from_zmrouter", true)
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigate(context);
                } else {
                    callback.onFailed(new RuntimeException("Application is not existing."));
                }

                // Ends handling here after either the relaunch or the failure, so onContinued is
                // not called as well.
                return;
            }
        }

        callback.onContinued(fiche);
    }
}
