package us.zoom.core.data.emoji;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Comparator;

/**
 * Orders emoji search results by name, ignoring case; emoji without a name come last.
 */
public class EmojiDataComparator implements Comparator<EmojiData> {
    @Override
    public int compare(@NonNull EmojiData a, @NonNull EmojiData b) {
        return compareNames(a.getName(), b.getName());
    }

    private static int compareNames(@Nullable String a, @Nullable String b) {
        boolean aEmpty = a == null || a.isEmpty();
        boolean bEmpty = b == null || b.isEmpty();
        if (aEmpty || bEmpty) {
            return Boolean.compare(aEmpty, bEmpty);
        }
        return a.compareToIgnoreCase(b);
    }
}
