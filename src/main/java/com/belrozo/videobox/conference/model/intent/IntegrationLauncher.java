/*
 * Builds and starts an activity intent that carries an optional IntentAction extra, together with
 * an action string and optional intent flags. launch targets the class returned by
 * MeetingCommonUtils.getIntegrationClass and starts it. createIntent builds the same intent for a
 * caller-chosen class and returns it unstarted. Receivers read the action back under
 * ARG_INTEGRATION_KEY.
 */
package com.belrozo.videobox.conference.model.intent;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.utils.MeetingCommonUtils;

import us.zoom.libtools.utils.ActivityLauncher;

public class IntegrationLauncher {
    public static final String ARG_INTEGRATION_KEY = "ARG_INTEGRATION";
    /**
     * Sentinel meaning leave the intent's flags untouched; both builders skip setFlags only for
     * exactly -1.
     */
    public static final int NO_FLAGS = -1;
    private final String action;
    private final int flags;
    private final IntentAction integration;

    public IntegrationLauncher(int i, @NonNull String str, @Nullable IntentAction intentAction) {
        this.flags = i;
        this.action = str;
        this.integration = intentAction;
    }

    @NonNull
    public String getAction() {
        return this.action;
    }

    @Nullable
    public IntentAction getIntegration() {
        return this.integration;
    }

    public int getFlags() {
        return this.flags;
    }

    public void launch(@NonNull Context context) {
        // When no integration class is available, launch returns silently and nothing is started.
        Class integrationClass = MeetingCommonUtils.getIntegrationClass();
        if (integrationClass == null) {
            return;
        }
        Intent intent = new Intent(context, integrationClass);
        int i = this.flags;
        if (i != -1) {
            intent.setFlags(i);
        }
        intent.setAction(this.action);
        // The integration may be null; whatever is stored here, the receiver reads it under
        // ARG_INTEGRATION_KEY.
        intent.putExtra(ARG_INTEGRATION_KEY, this.integration);
        ActivityLauncher.startActivity(context, intent);
    }

    /**
     * Applies the same flag, action and extra rules as launch, but uses the given class and does
     * not start anything.
     */
    public Intent createIntent(@NonNull Context context, @NonNull Class<?> cls) {
        Intent intent = new Intent(context, cls);
        int i = this.flags;
        if (i != -1) {
            intent.setFlags(i);
        }
        intent.setAction(this.action);
        intent.putExtra(ARG_INTEGRATION_KEY, this.integration);
        return intent;
    }
}
