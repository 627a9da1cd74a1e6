/*
 * Reports whether a pinned launcher shortcut with the given id exists, scanning
 * ShortcutManager.getPinnedShortcuts() for an exact id match.
 */
package us.zoom.uicommon.utils;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;

public class ShortcutUtils {
    private static final String TAG = "ZmShortCutsUtils";

    public static boolean isShortcutPinned(Context context, String id) {
        if (StringUtils.isEmptyOrNull(id) || context == null) {
            return false;
        }
        // An empty or null id or a null context has already returned false; any failure here,
        // including a missing ShortcutManager, is logged and reported as not pinned.
        try {
            ShortcutManager shortcutManager =
                    context.getSystemService(ShortcutManager.class);
            List<ShortcutInfo> shortcutInfos = shortcutManager.getPinnedShortcuts();
            boolean pinnedShortcut = false;
            for (ShortcutInfo shortcutInfo : shortcutInfos) {
                if (shortcutInfo.getId().equals(id)) {
                    pinnedShortcut = true;
                    break;
                }
            }
            return pinnedShortcut;
        } catch (Exception e) {
            Logger2.error(TAG, "createPinnedShortCuts,error:" + e);
        }
        return false;
    }
}
