/*
 * Resolves an action id to the JsResponse returned for it.
 */
package us.zoom.zapp.onzoom.common;

import us.zoom.hybrid.safeweb.data.JsResponse;

public interface ResultProvider {
    JsResponse resolve(String actionId);
}
