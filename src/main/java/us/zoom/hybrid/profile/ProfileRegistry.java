/*
 * Looks up, creates, lists and deletes named web profiles, each exposed as an IProfile.
 */
package us.zoom.hybrid.profile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface ProfileRegistry {
    boolean deleteProfile(@NonNull String profileName);

    @NonNull
    List<String> getAllProfileNames();

    @Nullable
    IProfile getOrCreateProfile(@NonNull String profileName);

    @Nullable
    IProfile getProfile(@NonNull String name);
}
