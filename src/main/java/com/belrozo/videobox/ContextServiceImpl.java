/*
 * Implements IContextService by reading the context from ZmBaseApplication on each call; nothing
 * is cached here.
 */
package com.belrozo.videobox;

import android.content.Context;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.module.api.IContextService;

/** Answers with the application context the app registered at start-up. */
public class ContextServiceImpl implements IContextService {
    @Override
    public Context getApplicationContext() {
        return ZmBaseApplication.getAppContext();
    }

    @Override
    public String getString(int resId) {
        Context context = ZmBaseApplication.getAppContext();
        // When no application context is registered yet, this returns null instead of throwing.
        return context == null ? null : context.getString(resId);
    }
}
