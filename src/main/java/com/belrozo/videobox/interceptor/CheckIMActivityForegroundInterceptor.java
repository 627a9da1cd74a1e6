/*
 * Intercepts navigation so that the IM activity exists before the requested page is opened. For
 * the mmChatInIM path, launch flags are added depending on whether IMActivity is in front. If any
 * in-process activity on the stack is an IMActivity, navigation continues unchanged. Otherwise
 * IMActivity is opened first, and a reset, secondary clone of the request is navigated once it
 * resumes.
 */
package com.belrozo.videobox.interceptor;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.belrozo.videobox.IMActivity;

import us.zoom.bridge.core.Fiche;
import us.zoom.bridge.core.ServiceLocator;
import us.zoom.bridge.core.interfaces.InterceptorCallback;
import us.zoom.bridge.core.interfaces.SimpleNavigationCallback;
import us.zoom.bridge.template.ICustomInterceptor;
import us.zoom.uicommon.activity.ZMActivity;

public class CheckIMActivityForegroundInterceptor implements ICustomInterceptor {
    @Override
    public void proceed(@NonNull Fiche fiche, @NonNull InterceptorCallback callback) {
        ZMActivity activity = ZMActivity.getFrontActivity();
        String path = fiche.getPath();
        // Example: with an IMActivity in front, the flags are SINGLE_TOP | CLEAR_TASK; with any
        // other activity in front, or none, they are SINGLE_TOP | REORDER_TO_FRONT. Other paths
        // get no extra flags.
        if ("/videobox/activity/mmChatInIM" .equals(path)) {
            if (activity instanceof IMActivity) {
                fiche.withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                int flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
                fiche.withFlags(flags);
            }
        }
        int count = ZMActivity.getInProcessActivityCountInStack();
        // Scans from index 0 up to count - 1 and continues on the first IMActivity found. An empty
        // stack (count 0) falls through to the chained launch.
        for (int i = 0; i < count; i++) {
            ZMActivity zmActivity = ZMActivity.getInProcessActivityInStackAt(i);
            if (zmActivity instanceof IMActivity) {
                callback.onContinued(fiche);
                return;
            }
        }

        // No IMActivity in the stack: open it first, then replay the original navigation once it resumes
        Fiche secondaryFiche = fiche.clone();
        secondaryFiche.reset();
        secondaryFiche.setSecondary(true);
        // The original fiche supplies only the context used to start IMActivity.
        ServiceLocator.build("/videobox/activity/mmChatInIM").navigate(fiche.getContext(), -1, new SimpleNavigationCallback() {
            @Override
            public void onResume(Activity activity, Fiche fiche) {
                ServiceLocator.navigate(secondaryFiche, activity);
            }
        });
    }
}
