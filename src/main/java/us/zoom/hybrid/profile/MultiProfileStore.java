/*
 * Backs named profiles with the androidx.webkit ProfileStore and wraps each returned Profile in a
 * WrappedProfile. Every call catches any exception and falls back to false, an empty list or null,
 * so callers see a failure as an absent result rather than an exception. The single instance is
 * reached through its holder class.
 */
package us.zoom.hybrid.profile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.webkit.Profile;
import androidx.webkit.ProfileStore;

import java.util.ArrayList;
import java.util.List;

final class MultiProfileStore implements ProfileRegistry {
    public static class MultiProfileStoreHolder {
        private static final MultiProfileStore INSTANCE = new MultiProfileStore();

        public static MultiProfileStore getInstance() {
            return INSTANCE;
        }
    }

    private MultiProfileStore() {

    }

    @Override
    public boolean deleteProfile(@NonNull String profileName) {
        try {
            return ProfileStore.getInstance().deleteProfile(profileName);
        } catch (Exception ignored) {
            return false;
        }
    }

    @NonNull
    @Override
    public List<String> getAllProfileNames() {
        try {
            return ProfileStore.getInstance().getAllProfileNames();
        } catch (Exception ignored) {
            // A new empty list keeps the @NonNull contract when the store throws.
            return new ArrayList<>();
        }
    }

    @Nullable
    @Override
    public IProfile getOrCreateProfile(@NonNull String profileName) {
        try {
            Profile profile = ProfileStore.getInstance().getOrCreateProfile(profileName);
            return new WrappedProfile(profile);
        } catch (Exception ignored) {
            return null;
        }
    }

    @Nullable
    @Override
    public IProfile getProfile(@NonNull String name) {
        try {
            Profile profile = ProfileStore.getInstance().getProfile(name);
            // A name that does not exist yet comes back as null, and that null is passed through
            // rather than wrapped.
            if (profile != null) {
                return new WrappedProfile(profile);
            }
        } catch (Exception ignored) {

        }
        return null;
    }
}
