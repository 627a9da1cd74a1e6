/*
 * Serves named-profile requests when only one profile exists. Every lookup returns the shared
 * DefaultProfile whatever name is given, deletion always reports false, and the name list holds
 * only that profile's name.
 */
package us.zoom.hybrid.profile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

final class SingleProfileStore implements ProfileRegistry {
    public static class SingleProfileStoreHolder {
        private static final SingleProfileStore INSTANCE = new SingleProfileStore();

        public static SingleProfileStore getInstance() {
            return INSTANCE;
        }
    }

    private SingleProfileStore() {

    }

    /**
     * Set when this instance is built, so it is the same DefaultProfile instance that the other
     * classes use.
     */
    private final IProfile profile = DefaultProfile.DefaultProfileHolder.getInstance();

    @Override
    public boolean deleteProfile(@NonNull String profileName) {
        return false;
    }

    @NonNull
    @Override
    public List<String> getAllProfileNames() {
        // Arrays.asList gives a fixed-size, one-element list.
        return Arrays.asList(profile.getName());
    }

    @Nullable
    @Override
    public IProfile getOrCreateProfile(@NonNull String profileName) {
        return profile;
    }

    @Nullable
    @Override
    public IProfile getProfile(@NonNull String name) {
        return profile;
    }

}
