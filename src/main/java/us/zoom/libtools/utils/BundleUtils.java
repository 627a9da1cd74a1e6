package us.zoom.libtools.utils;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.Objects;
import java.util.Set;

/** Bundle comparisons. */
public final class BundleUtils {
    private BundleUtils() {
    }

    /**
     * Whether both bundles are null, or hold the same keys with equal values (arrays by content,
     * nested bundles compared the same way).
     */
    @SuppressWarnings("deprecation")
    public static boolean areEqual(@Nullable Bundle first, @Nullable Bundle second) {
        if (first == second) {
            return true;
        }
        if (first == null || second == null) {
            return false;
        }
        Set<String> keys = first.keySet();
        if (!keys.equals(second.keySet())) {
            return false;
        }
        for (String key : keys) {
            Object a = first.get(key);
            Object b = second.get(key);
            if (a instanceof Bundle && b instanceof Bundle) {
                if (!areEqual((Bundle) a, (Bundle) b)) {
                    return false;
                }
            } else if (!Objects.deepEquals(a, b)) {
                return false;
            }
        }
        return true;
    }
}
