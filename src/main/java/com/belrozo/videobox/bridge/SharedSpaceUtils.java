/*
 * Looks up a shared space's display name through the messenger's shared space helper. It returns
 * null rather than failing when the messenger, the helper, the id or a matching record is absent.
 */
package com.belrozo.videobox.bridge;

import androidx.annotation.Nullable;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.msgapp.model.GroupInfo;
import us.zoom.zmsg.ptapp.mgr.SharedSpaceHelper;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class SharedSpaceUtils {

    @Nullable
    public static String getSharedSpaceName(@Nullable ZoomMessenger zoomMessenger,
                                            @Nullable String sharedSpaceId) {
        if (zoomMessenger == null) {
            return null;
        }
        SharedSpaceHelper helper = zoomMessenger.getSharedSpaceHelper();
        if (helper == null) {
            return null;
        }
        // A null or empty id skips the lookup and falls through to the null return, so callers
        // cannot tell it apart from an unknown space.
        if (!StringUtils.isEmptyOrNull(sharedSpaceId)) {
            GroupInfo groupInfo = helper.getSharedSpaceSearchableDataItem(sharedSpaceId);
            if (groupInfo != null) {
                return groupInfo.getName();
            }
        }
        return null;
    }
}
