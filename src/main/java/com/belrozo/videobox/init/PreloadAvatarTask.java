/*
 * Warms the Glide cache with the built-in no-avatar drawable. start calls preloadDefaultAvatar,
 * which passes that drawable id to preloadAvatar; preloadAvatar wraps the id in AvatarParams and
 * calls GlideHelper.preload with the application context.
 */
package com.belrozo.videobox.init;

import us.zoom.libtools.avatar.AvatarParams;
import us.zoom.libtools.glide.GlideHelper;
import us.zoom.core.helper.ResourceHelper;
import us.zoom.videomeetings.R;

public class PreloadAvatarTask {
    private static final String TAG = "ZmPreloadTask";

    public PreloadAvatarTask() {
    }

    private void preloadDefaultAvatar() {
        int defaultAvatarId = R.drawable.icon_no_avatar;
        preloadAvatar(defaultAvatarId, Integer.MIN_VALUE, Integer.MIN_VALUE, 0, defaultAvatarId);
    }

    public void start() {
        preloadDefaultAvatar();
    }

    private void preloadAvatar(int defaultAvatarId, int targetWidth, int targetHeight,
                               int cacheStrategy, int defaultResId) {
        // On Android, 0 is never a valid resource id, so a zero id skips the preload completely.
        if (defaultAvatarId == 0) {
            return;
        }

        AvatarParams params =
                new AvatarParams(null, null, 0, defaultAvatarId, cacheStrategy, null);
        // defaultResId is passed in both of the two id slots after the size arguments; the context
        // comes from ResourceHelper rather than from a caller.
        GlideHelper.preload(ResourceHelper.getContext(), params, targetWidth, targetHeight, defaultResId, defaultResId, null, null, null);
    }
}
