package us.zoom.zmsg.util;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/** Copies of lists that callers iterate while the original may change. */
public class ListSnapshotUtils {
    private ListSnapshotUtils() {}

    /** A new list with the current elements of list, in its order; later changes to list do not reach it. */
    @NonNull
    public static <T> List<T> snapshot(@NonNull List<T> list) {
        return new ArrayList<>(list);
    }
}
