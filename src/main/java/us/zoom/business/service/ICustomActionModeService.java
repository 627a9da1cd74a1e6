package us.zoom.business.service;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.bridge.template.ServiceTemplate;

/**
 * An optional service that copies message text, spans included, out of the app; the chat menus fall back to a plain
 * clipboard copy when none is registered.
 */
public interface ICustomActionModeService extends ServiceTemplate {
    void duplicateSpannableTextExternally(@NonNull Context context, @NonNull CharSequence text);
}
