/*
 * Queries the host application for readiness and sign-in flags, class lookup by int type, a
 * permission list, strings by key, object deserialization from bytes, page icon drawables and the
 * app version.
 */
package us.zoom.core.interfaces;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 *  Collects the capabilities of the host
 */
public interface ZmHostApi {

    boolean isSdkReady();

    boolean isSignedIn();

    boolean hasZoomMessenger();

    boolean isMainBoardInitialized();

    boolean isFilterTWEmojiEnabled();

    @Nullable Class<?> getClassForType(int type);

    String[] getPermissionList();

    String getStringForKey(int type, boolean defMode);

    Object deserialize(byte[] key);

    @Nullable
    Drawable getIconDrawable(int itemHeight, @NonNull ThemedPageInfo pageInfo);

    String getAppVersion();
}
